package androidx.base;

/** A bus event: a type (6: a search result), b payload. */
public class j40 {
    public final int a;
    public final Object b;

    public j40(int a, Object b) {
        this.a = a;
        this.b = b;
    }
}

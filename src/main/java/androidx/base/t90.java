package androidx.base;

/** A site: a key, b name, c search api, e searchable (0: not searched). */
public class t90 {
    public String a, b, c;
    public int e;
}

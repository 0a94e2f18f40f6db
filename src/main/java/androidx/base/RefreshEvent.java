/*
 * Immutable pairing of an event type with its payload; both fields are final, so a posted event
 * cannot change afterwards.
 */
package androidx.base;

/** A bus event; type 6 carries a search result. */
public class RefreshEvent {
    public final int type;
    public final Object data;

    public RefreshEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}

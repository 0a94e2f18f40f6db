/*
 * Wrapper holding one xx whose videoList collects one site's search hits; w90 posts it as the
 * payload of a type-6 event.
 */
package androidx.base;

public class l {
    public xx movie = new xx();
}

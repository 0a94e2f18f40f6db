/*
 * Plain mutable record that SiteConfig fills from one tab-separated line per site.
 */
package androidx.base;

/** A site: searchable 0 is not searched. */
public class Site {
    public String key, name, api;
    public int searchable;
}

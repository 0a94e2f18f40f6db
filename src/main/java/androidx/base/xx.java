/*
 * Search result container: videoList holds one entry per video found, with its name, the key of
 * the site that found it, and its URL.
 */
package androidx.base;

import java.util.ArrayList;
import java.util.List;

public class xx {
    public List<a> videoList = new ArrayList<>();

    public static class a {
        public String name, sourceKey, url;
    }
}

/*
 * Loads the site list eagerly when the class initializes, then serves it by position or by key.
 * The constructor reads the bundled sites.txt resource line by line and builds one Site per line
 * into a single list. getHomeSite and getSite both read that same list, which is never reloaded.
 */
package androidx.base;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The sites in sites.txt: key, name, api, searchable a line; the first is home. */
public class SiteConfig {
    private static final SiteConfig INSTANCE = new SiteConfig();
    private final List<Site> sites = new ArrayList<>();

    private SiteConfig() {
        // Any failure here happens during class initialization: a missing resource, a line with
        // fewer than four tab-separated fields, or a non-numeric fourth field.
        Scanner scanner = new Scanner(SiteConfig.class.getResourceAsStream("/sites.txt"), "UTF-8");
        while (scanner.hasNextLine()) {
            String[] f = scanner.nextLine().split("\t");
            Site site = new Site();
            site.key = f[0];
            site.name = f[1];
            site.api = f[2];
            site.searchable = Integer.parseInt(f[3]);
            sites.add(site);
        }
    }

    public static SiteConfig get() {
        return INSTANCE;
    }

    public List<Site> getSites() {
        // Returns the live list rather than a copy, so a caller that changes it changes the
        // configuration for everyone.
        return sites;
    }

    public Site getHomeSite() {
        // Throws IndexOutOfBoundsException when sites.txt has no lines.
        return sites.get(0);
    }

    /**
     * Scans in file order, so with duplicate keys the first one wins; an unknown key gives null,
     * which y70 passes straight on to w90.search.
     */
    public Site getSite(String key) {
        for (Site site : sites) {
            if (site.key.equals(key)) {
                return site;
            }
        }
        return null;
    }
}

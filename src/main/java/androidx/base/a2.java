package androidx.base;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The sites in sites.txt: key, name, api, searchable a line; the first is home. */
public class a2 {
    private static final a2 INSTANCE = new a2();
    private final List<t90> sites = new ArrayList<>();

    private a2() {
        Scanner scanner = new Scanner(a2.class.getResourceAsStream("/sites.txt"), "UTF-8");
        while (scanner.hasNextLine()) {
            String[] f = scanner.nextLine().split("\t");
            t90 site = new t90();
            site.a = f[0];
            site.b = f[1];
            site.c = f[2];
            site.e = Integer.parseInt(f[3]);
            sites.add(site);
        }
    }

    public static a2 h() {
        return INSTANCE;
    }

    public List<t90> n() {
        return sites;
    }

    public t90 j() {
        return sites.get(0);
    }

    public t90 m(String key) {
        for (t90 site : sites) {
            if (site.a.equals(key)) {
                return site;
            }
        }
        return null;
    }
}

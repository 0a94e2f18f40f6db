/*
 * Reports whether the context's current configuration is portrait; square or undefined
 * orientations count as not portrait.
 */
package androidx.base;

import android.content.Context;
import android.content.res.Configuration;

public class zj0 {
    public static boolean d(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}

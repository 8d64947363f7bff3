/*
 * Stand-in for the JS app engine's core utilities: colours, and dip to pixels at the display's
 * density.
 */
package com.uzmap.pkg.uzcore;

import android.content.res.Resources;

import com.uzmap.pkg.uzkit.UZUtility;

public class UZCoreUtil {

    public static int parseColor(String color) {
        return UZUtility.parseCssColor(color);
    }

    public static int dipToPix(int dip) {
        return UZUtility.dipToPix(dip);
    }

    public static int pixToDip(int pix) {
        return Math.round(pix / Resources.getSystem().getDisplayMetrics().density);
    }
}

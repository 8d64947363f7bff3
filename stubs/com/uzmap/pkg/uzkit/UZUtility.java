/*
 * Stand-in for the JS app engine's kit utilities: CSS colours, dip to pixels, and a local image
 * decoded from its file.
 */
package com.uzmap.pkg.uzkit;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

public class UZUtility {

    /** #RGB, #RRGGBB, #AARRGGBB, rgb(r,g,b) and rgba(r,g,b,a); anything else is 0 (transparent). */
    public static int parseCssColor(String color) {
        String css = color == null ? "" : color.trim().toLowerCase();
        try {
            if (css.startsWith("#") && css.length() == 4) {
                css = "#" + css.charAt(1) + css.charAt(1) + css.charAt(2) + css.charAt(2) + css.charAt(3) + css.charAt(3);
            }
            if (css.startsWith("#")) {
                return Color.parseColor(css);
            }
            if (css.startsWith("rgb")) {
                String[] parts = css.substring(css.indexOf('(') + 1, css.indexOf(')')).split(",");
                int alpha = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
                return Color.argb(alpha, Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
            }
        } catch (RuntimeException e) {
            return 0;
        }
        return 0;
    }

    public static int dipToPix(int dip) {
        return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
    }

    public static Bitmap getLocalImage(String path) {
        return BitmapFactory.decodeFile(path);
    }
}

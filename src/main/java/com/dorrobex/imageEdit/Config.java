/*
 * Reads the arguments of open into public fields, which other code may change afterwards.
 */
package com.dorrobex.imageEdit;

import android.content.res.Resources;

import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

/**
 * The arguments of open. The rect is in dip; left out, the editor fills the screen.
 */
public class Config {

    public String path;
    public int x;
    public int y;
    public int w;
    public int h;
    public String bgColor;
    public String fixedOn;
    public boolean fixed;

    public Config(UZModuleContext uzContext) {
        path = uzContext.optString("path");
        JSONObject rect = uzContext.optJSONObject("rect");
        if (rect == null) {
            rect = new JSONObject();
        }
        // x and y default to 0 when missing.
        x = rect.optInt("x");
        y = rect.optInt("y");
        // A missing w or h takes the screen's pixel size converted to dip, so an open without a
        // rect spans the whole screen from 0,0.
        w = rect.optInt("w", UZCoreUtil.pixToDip(Resources.getSystem().getDisplayMetrics().widthPixels));
        h = rect.optInt("h", UZCoreUtil.pixToDip(Resources.getSystem().getDisplayMetrics().heightPixels));
        bgColor = uzContext.optString("bgColor");
        fixedOn = uzContext.optString("fixedOn");
        fixed = uzContext.optBoolean("fixed");
    }
}

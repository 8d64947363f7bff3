/*
 * Reads the arguments of open once, in the constructor, into final fields that the getters hand
 * back unchanged.
 */
package com.dorrobex.floatbutton.zhaofei;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

/**
 * The arguments of open: btnPic, lineColor, rect {x, y, w, h} in dip (w and h 50 when left out),
 * inImmerseState and overAll.
 */
public class FloatConfig {

    private final String btnPic;
    private final String lineColor;
    private final int viewX;
    private final int viewY;
    private final int viewW;
    private final int viewH;
    private final boolean inImmerseState;
    private final boolean overAll;

    public FloatConfig(UZModuleContext uzContext) {
        // The picture path is resolved at construction, so every getter returns an already
        // resolved path.
        btnPic = uzContext.makeRealPath(uzContext.optString("btnPic"));
        lineColor = uzContext.optString("lineColor");
        JSONObject rect = uzContext.optJSONObject("rect");
        // A missing rect becomes an empty object so that the optInt defaults apply. For example,
        // rect {"x":100} gives x 100, y 0, w 50 and h 50.
        if (rect == null) {
            rect = new JSONObject();
        }
        viewX = rect.optInt("x");
        viewY = rect.optInt("y");
        viewW = rect.optInt("w", 50);
        viewH = rect.optInt("h", 50);
        // These are read straight from the call, outside rect.
        inImmerseState = uzContext.optBoolean("inImmerseState");
        overAll = uzContext.optBoolean("overAll");
    }

    public String getBtnPic() {
        return btnPic;
    }

    public String getLineColor() {
        return lineColor;
    }

    public int getViewX() {
        return viewX;
    }

    public int getViewY() {
        return viewY;
    }

    public int getViewW() {
        return viewW;
    }

    public int getViewH() {
        return viewH;
    }

    public boolean isInImmerseState() {
        return inImmerseState;
    }

    public boolean isOverAll() {
        return overAll;
    }
}

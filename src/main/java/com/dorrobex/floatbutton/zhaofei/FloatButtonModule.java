/*
 * Passes each floatButton call from JS to the FloatService that FloatService.obtain() returns,
 * calling obtain() afresh inside every method. open turns the call's arguments into a FloatConfig,
 * addEventListener hands the call context itself to the service, and the methods that answer put
 * the service's return value under one key with answer. The calls open, setIsMove and
 * addEventListener send no answer of their own here.
 */
package com.dorrobex.floatbutton.zhaofei;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

/**
 * The float button module (JS name floatButton): hands each call to FloatService.
 */
public class FloatButtonModule extends UZModule {

    public FloatButtonModule(UZWebView webView) {
        super(webView);
    }

    /**
     * The context is read only for its arguments here, and nothing is answered.
     */
    public void jsmethod_open(UZModuleContext uzContext) {
        FloatService.obtain().initFloatView(context(), new FloatConfig(uzContext));
    }

    public void jsmethod_close(UZModuleContext uzContext) {
        answer(uzContext, "status", FloatService.obtain().removeFloatView());
    }

    public void jsmethod_update(UZModuleContext uzContext) {
        // btnPic goes through makeRealPath before it reaches the service, just as FloatConfig
        // resolves it for open.
        answer(uzContext, "status", FloatService.obtain().updateFloatView(uzContext.makeRealPath(uzContext.optString("btnPic"))));
    }

    public void jsmethod_addEventListener(UZModuleContext uzContext) {
        // Names other than click and move are ignored and get no answer. The kept context is the
        // one later events are answered through, so those answers arrive as addEventListener
        // callbacks.
        String name = uzContext.optString("name");
        if ("click".equals(name)) {
            FloatService.obtain().setClickListenerContext(uzContext);
        }
        if ("move".equals(name)) {
            FloatService.obtain().setCoordinateListenerContext(uzContext);
        }
    }

    public void jsmethod_hide(UZModuleContext uzContext) {
        answer(uzContext, "status", FloatService.obtain().onPause());
    }

    public void jsmethod_show(UZModuleContext uzContext) {
        answer(uzContext, "status", FloatService.obtain().onResume());
    }

    public void jsmethod_startAnimation(UZModuleContext uzContext) {
        answer(uzContext, "status", FloatService.obtain().startAnimation());
    }

    public void jsmethod_stopAnimation(UZModuleContext uzContext) {
        answer(uzContext, "status", FloatService.obtain().stopAnimation());
    }

    public void jsmethod_setIsMove(UZModuleContext uzContext) {
        FloatService.obtain().setIsMove(uzContext.optBoolean("isMove"));
    }

    public void jsmethod_getLineColor(UZModuleContext uzContext) {
        answer(uzContext, "lineColor", FloatService.obtain().getLineColor());
    }

    /**
     * Builds a one-key object through the service's setJSONObject, e.g. key status and value true
     * give {"status":true}.
     */
    private void answer(UZModuleContext uzContext, String key, Object value) {
        JSONObject ret = new JSONObject();
        FloatService.obtain().setJSONObject(ret, key, value);
        uzContext.success(ret, false);
    }
}

/*
 * Stand-in for the JS app engine's module base class: the module's Activity, and views inserted
 * into or removed from its window, placed by the pixels of their layout params. The stand-in has
 * one window and no scrolling page, so fixedOn and fixed change nothing.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
        webView.addCleaner(this::onClean);
    }

    public Activity context() {
        return webView.getActivity();
    }

    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String fixedOn, boolean fixed) {
        webView.getWindow().addView(view, params);
    }

    public void removeViewFromCurWindow(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    protected void onClean() {
    }
}

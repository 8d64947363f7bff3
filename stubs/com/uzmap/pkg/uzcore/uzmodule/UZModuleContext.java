/*
 * Stand-in for the JS app engine's call context: one JS call's arguments and its callback.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.uzcore.UZWebView;

import org.json.JSONObject;

import java.io.File;
import java.util.function.Consumer;

public class UZModuleContext {

    private final UZWebView webView;
    private final JSONObject args;
    private final Consumer<JSONObject> callback;

    public UZModuleContext(UZWebView webView, JSONObject args, Consumer<JSONObject> callback) {
        this.webView = webView;
        this.args = args;
        this.callback = callback;
    }

    public String optString(String name) {
        return args.optString(name);
    }

    public String optString(String name, String defaultValue) {
        return args.optString(name, defaultValue);
    }

    public int optInt(String name) {
        return args.optInt(name);
    }

    public boolean optBoolean(String name) {
        return args.optBoolean(name);
    }

    public JSONObject optJSONObject(String name) {
        return args.optJSONObject(name);
    }

    /** widget://, fs:// and cache:// to their folders; other paths unchanged. */
    public String makeRealPath(String path) {
        if (path.startsWith("widget://")) {
            return new File(webView.getWidgetDir(), path.substring(9)).getPath();
        }
        if (path.startsWith("fs://")) {
            return new File(webView.getActivity().getFilesDir(), path.substring(5)).getPath();
        }
        if (path.startsWith("cache://")) {
            return new File(webView.getActivity().getCacheDir(), path.substring(8)).getPath();
        }
        return path;
    }

    /**
     * This stub ignores the delete flag and passes every result to the callback; in the engine,
     * delete says whether the JS callback is dropped after this result.
     */
    public void success(JSONObject ret, boolean delete) {
        callback.accept(ret);
    }
}

/*
 * Stand-in for the JS app engine's window (the engine is no registry's package): it holds the
 * Activity and the view group that modules insert into, the folders that widget://, fs:// and
 * cache:// name, and, when closed, calls onClean() of its modules as the engine does.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UZWebView {

    private final Activity activity;
    private final RelativeLayout window;
    private final File widgetDir;
    private final List<Runnable> cleaners = new ArrayList<>();

    public UZWebView(Activity activity, File widgetDir) {
        this.activity = activity;
        this.widgetDir = widgetDir;
        window = new RelativeLayout(activity);
        activity.setContentView(window);
        UZResourcesIDFinder.context = activity.getApplicationContext();
    }

    public Activity getActivity() {
        return activity;
    }

    public RelativeLayout getWindow() {
        return window;
    }

    public File getWidgetDir() {
        return widgetDir;
    }

    public void addCleaner(Runnable onClean) {
        cleaners.add(onClean);
    }

    public void close() {
        for (Runnable onClean : cleaners) {
            onClean.run();
        }
    }
}

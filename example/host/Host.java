/*
 * The start: plays the part of the JS app engine that loads these modules, and no more. It
 * makes an Activity and a UZWebView (stubs/), makes each module by its JS name on its first
 * call, and runs the lines of a calls file:
 *   module.method {json args}   calls jsmethod_method with a UZModuleContext of those args
 *   touch x,y x,y ...           a finger on the window, in its pixels: down at the first point,
 *                               moves, up at the last (one point is a tap)
 *   close                       closes the window: each module's onClean()
 * Every callback is printed as it comes; after each line the main looper runs a while, so
 * animations end and image loads land.
 */
package host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorrobex.floatbutton.zhaofei.FloatButtonModule;
import com.dorrobex.imageEdit.ImageEditModule;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Host {

    private static final Map<String, Class<? extends UZModule>> MODULES = Map.of(
            "imageEdit", ImageEditModule.class, "floatButton", FloatButtonModule.class);

    public final Activity activity;
    public final UZWebView webView;
    public final Map<String, UZModule> modules = new HashMap<>();
    /** Every callback so far, as "module.method {json}". */
    public final List<String> callbacks = new ArrayList<>();

    public Host(File widgetDir) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new UZWebView(activity, widgetDir);
        settle();
    }

    public void run(String line) throws Exception {
        line = line.trim();
        if (line.equals("close")) {
            webView.close();
        } else if (line.startsWith("touch ")) {
            String[] points = line.substring(6).trim().split("\\s+");
            dispatch(MotionEvent.ACTION_DOWN, points[0]);
            for (int i = 1; i < points.length; i++) {
                dispatch(MotionEvent.ACTION_MOVE, points[i]);
            }
            dispatch(MotionEvent.ACTION_UP, points[points.length - 1]);
        } else if (!line.isEmpty() && !line.startsWith("#")) {
            int space = line.indexOf(' ');
            String call = space < 0 ? line : line.substring(0, space);
            JSONObject args = new JSONObject(space < 0 ? "{}" : line.substring(space + 1));
            String[] names = call.split("\\.");
            if (!modules.containsKey(names[0])) {
                modules.put(names[0], MODULES.get(names[0]).getConstructor(UZWebView.class).newInstance(webView));
            }
            UZModule module = modules.get(names[0]);
            module.getClass().getMethod("jsmethod_" + names[1], UZModuleContext.class).invoke(module,
                    new UZModuleContext(webView, args, ret -> {
                        System.out.println(call + " -> " + ret);
                        callbacks.add(call + " " + ret);
                    }));
        }
        settle();
    }

    /** Runs the main looper for a second of its time, giving background image loads time to land. */
    public void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void writePng(File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void dispatch(int action, String point) {
        String[] xy = point.split(",");
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
    }
}

/*
 * Hosts an image editor inside the app's web-view window. open decodes an image from a path, puts
 * it in a PaintView inside a RelativeLayout container, and inserts that container at the
 * configured dip rectangle. Later calls work on the shared container, paintView and config fields:
 * setBrush picks the drawing tool, addEventListener forwards click and drag events to stored
 * script contexts, save writes the edited image and can copy it into the camera album, and
 * resetRect resizes the container and reloads the image. Text is entered through an inflated
 * overlay on the image; clicking the overlay hands the text to the PaintView and removes the
 * overlay. onClean takes the container off the window and recycles the bitmap.
 */
package com.dorrobex.imageEdit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageEditModule extends UZModule {

    /**
     * Root view inserted into the window. While it is non-null, open does nothing and resetRect
     * has something to resize.
     */
    private RelativeLayout container;
    /**
     * Drawing surface; setBrush, addEventListener, save and clearCache do nothing while it is
     * null.
     */
    private PaintView paintView;

    /**
     * Text-entry overlay currently on the container; a new one is inflated each time text input or
     * text selection starts.
     */
    View inputLayout;
    /**
     * Context from the last addEventListener call named "click"; click events are reported to it.
     */
    private UZModuleContext clickModuleContext;
    /**
     * Context from the last addEventListener call named "drag"; drag start, move and end are
     * reported to it.
     */
    private UZModuleContext dragModuleContext;
    /**
     * Replaced by every open call, even one that builds nothing, so resetRect reloads the path
     * from the most recent open.
     */
    private Config config;
    /**
     * Bitmap shown by the PaintView; onClean recycles it.
     */
    private Bitmap localBmp;
    InputEdit inputEdit;
    /**
     * Pixel position of the text being entered, read by the overlay click handlers when they draw
     * the text.
     */
    private int startX;
    private int startY;


    public ImageEditModule(UZWebView webView) {
        super(webView);
    }

    /**
     * Reads the options into a Config, then builds the container and PaintView only when no editor
     * exists and a path is given. It reports status true once the view is inserted, or false if
     * the image cannot be decoded.
     */
    public void jsmethod_open(UZModuleContext uzContext){
        config = new Config(uzContext);

        // Once an open has shown an image, later open calls take the else branch until onClean
        // clears the container. A second open therefore sends no callback.
        if(null == container && !TextUtils.isEmpty(config.path)){
            Log.i("debug", "recreate");
            // Config sizes and offsets are in dip and are converted to pixels for the layout and
            // the PaintView.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UZUtility.dipToPix(config.w), UZUtility.dipToPix(config.h));
            params.leftMargin = UZUtility.dipToPix(config.x);
            params.topMargin = UZUtility.dipToPix(config.y);
            container = new RelativeLayout(context());
            container.setBackgroundColor(UZUtility.parseCssColor(config.bgColor));
            paintView = new PaintView(context(), UZUtility.dipToPix(config.w), UZUtility.dipToPix(config.h));
            if(!TextUtils.isEmpty(config.path) && config.path.startsWith("widget://")){
                localBmp = UZUtility.getLocalImage(uzContext.makeRealPath(config.path));
            }else {
                localBmp = BitmapFactory.decodeFile(uzContext.makeRealPath(config.path));
            }
            if(localBmp != null) {
                paintView.setImageBitmap(localBmp);
                RelativeLayout.LayoutParams paintViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                container.addView(paintView, paintViewParams);
                paintView.setOnTextInputListener(new PaintView.OnTextInputListener() {
                    @Override
                    public void onTextInput(int startX, int startY, int textSize, final int textColor) {
                        int inputLayoutId = UZResourcesIDFinder.getResLayoutID("mo_image_edit_input_layout");
                        inputLayout = View.inflate(context(), inputLayoutId, null);
                        RelativeLayout.LayoutParams inputLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        inputLayout.setLayoutParams(inputLayoutParams);

                        int inputEditId = UZResourcesIDFinder.getResIdID("input");
                        // The field is looked up by the id "input" in the
                        // "mo_image_edit_input_layout" layout.
                        inputEdit = inputLayout.findViewById(inputEditId);

                        ImageEditModule.this.startX = startX;
                        ImageEditModule.this.startY = startY;
                        container.addView(inputLayout);
                        // The cast requires the field's parent in that layout to be a FrameLayout;
                        // any other parent throws ClassCastException. Margins are in pixels, taken
                        // straight from the touch point.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) inputEdit.getLayoutParams();
                        params.topMargin = startY;
                        params.leftMargin = startX;

                        inputEdit.setFocusable(true);
                        inputEdit.setFocusableInTouchMode(true);
                        inputEdit.requestFocus();
                        inputEdit.setTextColor(textColor);
                        inputLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes null as the shape, unlike the selected-text path, which
                                // passes the existing Shape to be rewritten.
                                paintView.setPaintText(inputEdit.getText().toString(), ImageEditModule.this.startX, ImageEditModule.this.startY, textColor, null);
                                container.removeView(inputLayout);
                            }
                        });
                    }
                });
                paintView.setOnTextSelectedListener(new PaintView.OnTextSelectedListener() {
                    @Override
                    public void onTextSelected(final Shape shape) {
                        Log.i("debug", "shape text : " + shape.text + " shape text size : " + shape.textSize);
                        shape.isSelected = true;
                        if (shape.isSelected) {
                            shape.isEdit = true;
                        }

                        int inputLayoutId = UZResourcesIDFinder.getResLayoutID("mo_image_edit_input_layout");
                        inputLayout = View.inflate(context(), inputLayoutId, null);
                        RelativeLayout.LayoutParams inputLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        inputLayout.setLayoutParams(inputLayoutParams);

                        int inputEditId = UZResourcesIDFinder.getResIdID("input");
                        inputEdit = inputLayout.findViewById(inputEditId);

                        ImageEditModule.this.startX = shape.startX;
                        ImageEditModule.this.startY = shape.startY;
                        container.addView(inputLayout);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) inputEdit.getLayoutParams();
                        params.topMargin = shape.startY;
                        params.leftMargin = shape.startX;

                        inputEdit.setFocusable(true);
                        inputEdit.setFocusableInTouchMode(true);
                        inputEdit.requestFocus();
                        inputEdit.setText(shape.text);
                        // Copied into a final local so the click handler below can use the shape's
                        // color as it was when selected.
                        final int txColor = shape.color;
                        Log.i("debug", "shape.textSize : " + shape.textSize);

                        // While the overlay is up, the shape's text is cleared and endX collapsed
                        // to startX. The click handler writes the new text back into the same
                        // shape.
                        shape.text = "";
                        shape.endX = shape.startX;

                        inputEdit.setTextColor(shape.color);
                        inputLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shape.text = inputEdit.getText().toString();
                                // startX and startY here are the module fields, since this
                                // listener has no such parameters; they were set from the shape
                                // above.
                                paintView.setPaintText(inputEdit.getText().toString(), startX, startY, txColor, shape);
                                container.removeView(inputLayout);
                            }
                        });

                        inputEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });
                    }
                });
                // This params is the RelativeLayout one built from config, not the input-margin
                // params inside the listeners.
                insertViewToCurWindow(container, params,config.fixedOn, config.fixed);
                cb(uzContext, true);
            }else {
                // The image did not decode: nothing is shown, the caller is told, and a later
                // open builds the editor again.
                container = null;
                paintView = null;
                cb(uzContext, false);
            }
        }else {
            Log.i("debug", "container not null");
        }
    }


    /**
     * Reports an open result to the script as {"status": true|false}.
     */
    public void cb(UZModuleContext uzContext, boolean status){
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", status);
            uzContext.success(ret, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every call runs startPaint first, then color, stroke width and text size. The color defaults
     * to "#FFF"; width and size are dip values turned into pixels.
     */
    public void jsmethod_setBrush(final UZModuleContext uzContext){
        int color = UZUtility.parseCssColor(uzContext.optString("color", "#FFF"));
        int width = uzContext.optInt("width");
        String type = uzContext.optString("type");

        if(null != paintView){
            paintView.startPaint();
            paintView.setPaintColor(color);
            paintView.setPaintStrokeWidth(UZUtility.dipToPix(width));
            if("line".equals(type)){
                paintView.setDrawType(1);
            }
            if("rectangle".equals(type)){
                paintView.setDrawType(2);
            }
            if("circular".equals(type)){
                paintView.setDrawType(3);
            }
            if("text".equals(type)){
                paintView.setDrawType(5);
            }
            if("arrow".equals(type)){
                paintView.setDrawType(4);
            }

            paintView.setDrawedTextSize(UZUtility.dipToPix(uzContext.optInt("size")));
        }
    }

    /**
     * Only the names "click" and "drag" store a context and enable that event on the PaintView.
     * Any call with an editor open installs a new listener, which reads the context fields, so
     * registering both events keeps both.
     */
    public void jsmethod_addEventListener(UZModuleContext uzContext){
        String eventName = uzContext.optString("name");
        if("click".equals(eventName) && paintView != null){
            clickModuleContext = uzContext;
            paintView.enableClickEvent();
        }
        if("drag".equals(eventName) && paintView != null){
            dragModuleContext = uzContext;
            paintView.enableDragEvent();
        }

        if(null != paintView){
            paintView.setOnEventListener(new PaintView.OnEventListener() {
                @Override
                public void onDragStart() {
                    ImageEditModule.this.cb(dragModuleContext, "starting");
                }
                @Override
                public void onDragEnd() {
                    ImageEditModule.this.cb(dragModuleContext, "ending");
                }
                @Override
                public void onClick(int color, int strokeWidth, int type, int textSize) {
                    // Keys match the setBrush option names, but color is an int and type is the
                    // numeric draw code, not the CSS string or type name.
                    JSONObject brushObj = new JSONObject();
                    try {
                        brushObj.put("color", color);
                        brushObj.put("width", strokeWidth);
                        brushObj.put("type", type);
                        brushObj.put("size", textSize);
                        ImageEditModule.this.cb(clickModuleContext, "click", brushObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onDraging() {
                    ImageEditModule.this.cb(dragModuleContext, "dragging");
                }
            });
        }
    }

    /**
     * Sends {"eventType": ..., "brush": {...}}; the brush key is left out when brush is null.
     */
    public void cb(UZModuleContext uzContext, String eventType, JSONObject brush){
        JSONObject ret = new JSONObject();
        try {
            ret.put("eventType", eventType);
            if(null != brush){
                ret.put("brush", brush);
            }
            uzContext.success(ret, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void cb(UZModuleContext uzContext, String eventType){
        cb(uzContext, eventType, null);
    }

    /**
     * With no editor open this sends no callback. Otherwise it always answers through saveCallback
     * with the saved path, adding albumPath only when the album copy succeeded.
     */
    public void jsmethod_save(UZModuleContext uzContext){
        String path = uzContext.optString("path");
        if(null != paintView){
            String savePath = paintView.save(uzContext.makeRealPath(path));
            boolean copyToAlbum = uzContext.optBoolean("copyToAlbum");
            if(copyToAlbum){
                String realPath = uzContext.makeRealPath(path);
                // The album file keeps the saved file's name, e.g. savePath "/data/out/edit.png"
                // gives "<external storage>/DCIM/Camera/edit.png". The copy's source is the
                // resolved request path.
                String albumPath = Environment.getExternalStorageDirectory()+"/DCIM/Camera/" + savePath.substring(savePath.lastIndexOf("/") + 1, savePath.length());
                try {
                    if(copy(new FileInputStream(realPath), new File(albumPath))){
                        saveCallback(uzContext, savePath, albumPath);
                        if(!TextUtils.isEmpty(albumPath)){
                            // Asks the media scanner to index the new file so gallery apps list
                            // it.
                            context().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(albumPath))));
                        }
                    }else{
                        saveCallback(uzContext, savePath, null);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    saveCallback(uzContext, savePath, null);
                } catch (IOException e) {
                    e.printStackTrace();
                    saveCallback(uzContext, savePath, null);
                }
            }else{
                saveCallback(uzContext, savePath, null);
            }
        }

    }

    /**
     * Resizes the container using whichever params type it was inserted with. AbsoluteLayout
     * params are not MarginLayoutParams, so at most one branch applies. Rect keys that are missing
     * keep their current values, converted back to dip first; e.g. {w:200} changes only the width.
     */
    public void jsmethod_resetRect(final UZModuleContext uzContext){
        if(null != container){
            JSONObject rectObj = uzContext.optJSONObject("rect");
            if(null != rectObj){
                if(container.getLayoutParams() instanceof AbsoluteLayout.LayoutParams){
                    AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams)container.getLayoutParams();
                    int x1 = rectObj.optInt("x", UZCoreUtil.pixToDip(params.x));
                    int y1 = rectObj.optInt("y", UZCoreUtil.pixToDip(params.y));
                    int w1 = rectObj.optInt("w", UZCoreUtil.pixToDip(params.width));
                    int h1 = rectObj.optInt("h", UZCoreUtil.pixToDip(params.height));
                    params.width = UZUtility.dipToPix(w1);
                    params.height = UZUtility.dipToPix(h1);
                    params.x = UZUtility.dipToPix(x1);
                    params.y = UZUtility.dipToPix(y1);
                    container.setLayoutParams(params);
                }
                if(container.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)container.getLayoutParams();
                    int x1 = rectObj.optInt("x", UZCoreUtil.pixToDip(params.leftMargin));
                    int y1 = rectObj.optInt("y", UZCoreUtil.pixToDip(params.topMargin));
                    int w1 = rectObj.optInt("w", UZCoreUtil.pixToDip(params.width));
                    int h1 = rectObj.optInt("h", UZCoreUtil.pixToDip(params.height));
                    params.width = UZUtility.dipToPix(w1);
                    params.height = UZUtility.dipToPix(h1);
                    params.leftMargin = UZUtility.dipToPix(x1);
                    params.topMargin = UZUtility.dipToPix(y1);
                    container.setLayoutParams(params);
                }
            }
            // Even without a rect this runs and reloads the image, discarding anything drawn.
            container.requestLayout();
            // Posted rather than run inline, so the reset and reload run on a later turn of the UI
            // message queue, after the layout request.
            paintView.post(new Runnable() {
                @Override
                public void run() {
                    // The bitmap is reloaded from config.path through the local-image helper
                    // whatever the path's scheme, and PaintView is reset only if loading succeeds.
                    Bitmap localBmp = UZUtility.getLocalImage(uzContext.makeRealPath(config.path));
                    if(localBmp != null) {
                        paintView.reset();
                        paintView.setImageBitmap(localBmp);
                    }
                }
            });
        }
    }

    /**
     * Sends {"realPath", "albumPath"}, leaving out either key when its value is null or empty.
     */
    public void saveCallback(UZModuleContext uzContext, String realPath, String albumPath){
        JSONObject ret = new JSONObject();
        try {
            if(!TextUtils.isEmpty(realPath)){
                ret.put("realPath", realPath);
            }
            if(!TextUtils.isEmpty(albumPath)){
                ret.put("albumPath", albumPath);
            }
            uzContext.success(ret, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Copies the stream into the file; returns false on a read/write error, both streams are closed either way
    public boolean copy(InputStream inputStream, File output) throws IOException {
        OutputStream out = null;
        try {
            // A missing target gets its parent directories and an empty file created first.
            if (!output.exists()) {
                output.getParentFile().mkdirs();
                output.createNewFile();
            }
            out = new FileOutputStream(output);
            byte cache[] = new byte[1024];
            int nRead = 0;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((nRead = inputStream.read(cache)) != -1) {
                out.write(cache, 0, nRead);
            }
        } catch (IOException e) {
            return false;
        } finally {
            // Nested finally: the output stream is closed even if closing the input throws. An
            // exception from either close still leaves the method.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }
        return true;
    }

    /**
     * Delegates to the PaintView, and does nothing when no editor is open.
     */
    public void jsmethod_clearCache(UZModuleContext uzContext){
        if(null != paintView){
            paintView.clearCache();
        }
    }

    @Override
    protected void onClean() {
        super.onClean();
        removeViewFromCurWindow(container);
        container = null;
        paintView = null;
        if(null != localBmp){
            localBmp.recycle();
            localBmp = null;
        }
        Log.i("Debug", "onClean");
    }
}

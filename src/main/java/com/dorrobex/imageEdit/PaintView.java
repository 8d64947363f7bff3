/*
 * Keeps an image and a list of committed shapes. onDraw paints the image scaled to fit and
 * centred, then each shape in list order, then the one being dragged. onTouchEvent tells taps from
 * drags by the slop around the down point. While painting, a drag builds current and the up
 * commits it, and a tap with type 5 either selects a text it hits or asks for new input, which the
 * caller later commits with setPaintText. save renders the view off screen and crops it to the
 * image area; it and onDraw's imageRect need an image set first.
 */
package com.dorrobex.imageEdit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the image fitted into the view and draws shapes over it: a finger drag draws the brush's
 * type (1 line, 2 rectangle, 3 circular, 4 arrow) and, with type 5, a tap places or selects text.
 */
public class PaintView extends View {

    public interface OnTextInputListener {
        void onTextInput(int startX, int startY, int textSize, int textColor);
    }

    public interface OnTextSelectedListener {
        void onTextSelected(Shape shape);
    }

    public interface OnEventListener {
        void onClick(int color, int strokeWidth, int type, int textSize);

        void onDragStart();

        void onDraging();

        void onDragEnd();
    }

    /**
     * Committed shapes in drawing order, so a later shape paints over an earlier one.
     */
    private final List<Shape> shapes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private int width;
    private int height;
    private Bitmap image;
    /**
     * False until startPaint, and until then touches make no shape and no text.
     */
    private boolean painting;
    /**
     * These two flags gate the onEventListener calls, so that listener only has to be set once one
     * of them is enabled.
     */
    private boolean clickEvent;
    private boolean dragEvent;
    private boolean dragging;
    private int color;
    private int strokeWidth;
    /**
     * Defaults to 1, a line.
     */
    private int drawType = 1;
    private int textSize;
    private int downX;
    private int downY;
    /**
     * The shape under the finger during a drag, or null when no drag or no paintable drag is in
     * progress.
     */
    private Shape current;
    private OnTextInputListener onTextInputListener;
    private OnTextSelectedListener onTextSelectedListener;
    private OnEventListener onEventListener;

    /**
     * These are starting values only, and onSizeChanged replaces them after layout.
     */
    public PaintView(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        invalidate();
    }

    public void startPaint() {
        painting = true;
    }

    public void setPaintColor(int color) {
        this.color = color;
    }

    public void setPaintStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public void setDrawedTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void enableClickEvent() {
        clickEvent = true;
    }

    public void enableDragEvent() {
        dragEvent = true;
    }

    public void setOnEventListener(OnEventListener listener) {
        onEventListener = listener;
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        onTextInputListener = listener;
    }

    public void setOnTextSelectedListener(OnTextSelectedListener listener) {
        onTextSelectedListener = listener;
    }

    /** Adds a text at x, y, or, given a shape, draws that shape again with its new text. */
    public void setPaintText(String text, int x, int y, int color, Shape shape) {
        // A new text is made only when no shape is given, and empty new text is dropped. A given
        // shape is updated even with empty text.
        if (shape == null) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            shape = new Shape();
            shape.type = 5;
            // The size is copied from the brush when the text is created, so later brush changes
            // do not resize it.
            shape.textSize = textSize;
            shapes.add(shape);
        }
        shape.text = text;
        shape.startX = x;
        shape.startY = y;
        shape.color = color;
        paint.setTextSize(shape.textSize);
        // endX spans the measured width at the shape's own size, and tapText uses it as the right
        // edge for hits. For example, x 30 with text measuring 25 px gives an endX of 55.
        shape.endX = x + (int) paint.measureText(text);
        shape.isSelected = false;
        shape.isEdit = false;
        invalidate();
    }

    /** Forgets the drawings. */
    public void clearCache() {
        shapes.clear();
        current = null;
        invalidate();
    }

    /** Forgets the image and its drawings, before another image is set. */
    public void reset() {
        image = null;
        clearCache();
    }

    /** Writes the image with its drawings to path (PNG for .png, else JPEG); null when it can't. */
    public String save(String path) {
        // Draws at full view size, including the letterbox around the image, before cropping.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        onDraw(new Canvas(bitmap));
        Rect area = imageRect();
        // Cropping to imageRect leaves out the empty bands, so the saved size is the fitted image
        // size.
        Bitmap out = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
        File file = new File(path).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // The format comes from the path's ending, ignoring case, so ".PNG" is written as PNG
            // and ".jpg" or anything else as JPEG.
            out.compress(path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, stream);
            // The absolute path is returned on success.
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Keeps width and height matched to the laid-out size, which both imageRect and save
        // depend on.
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image != null) {
            // A null source rectangle draws the whole bitmap, stretched into the fitted area.
            canvas.drawBitmap(image, null, imageRect(), null);
        }
        for (Shape shape : shapes) {
            drawShape(canvas, shape);
        }
        // The shape being dragged is drawn last, on top of the committed ones.
        if (current != null) {
            drawShape(canvas, current);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The slop is tested only until dragging starts, so the drag then follows the
                // finger everywhere, even back near the start.
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                    // onDragStart fires before the move that crossed the slop reports onDraging.
                    if (dragEvent) {
                        onEventListener.onDragStart();
                    }
                    if (painting && drawType != 5) {
                        current = new Shape();
                        current.type = drawType;
                        current.color = color;
                        current.strokeWidth = strokeWidth;
                        // The shape starts at the down point rather than where the slop was
                        // crossed, so the stroke has no gap at its start.
                        current.startX = downX;
                        current.startY = downY;
                    }
                }
                if (dragging) {
                    if (dragEvent) {
                        onEventListener.onDraging();
                    }
                    moveCurrent(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Commits only when a shape was being dragged, which is never the case while
                    // not painting or with type 5.
                    if (moveCurrent(x, y)) {
                        shapes.add(current);
                        current = null;
                    }
                    if (dragEvent) {
                        onEventListener.onDragEnd();
                    }
                } else {
                    if (clickEvent) {
                        // Reports the brush as it is at the time of the tap.
                        onEventListener.onClick(color, strokeWidth, drawType, textSize);
                    }
                    if (painting && drawType == 5) {
                        tapText(x, y);
                    }
                }
                break;
        }
        return true;
    }

    private boolean moveCurrent(int x, int y) {
        if (current == null) {
            return false;
        }
        current.endX = x;
        current.endY = y;
        invalidate();
        return true;
    }

    private void tapText(int x, int y) {
        for (Shape shape : shapes) {
            // The hit box runs from startX to endX and from startY down by textSize, and the first
            // match in list order wins. A text at (30,30) with size 20 and endX 55 is hit by a tap
            // at (45,45).
            if (shape.type == 5 && x >= shape.startX && x <= shape.endX && y >= shape.startY && y <= shape.startY + shape.textSize) {
                onTextSelectedListener.onTextSelected(shape);
                return;
            }
        }
        // A tap that hits no text asks for new input at the tap point with the brush's size and
        // colour.
        onTextInputListener.onTextInput(x, y, textSize, color);
    }

    private Rect imageRect() {
        // The smaller ratio fits the whole image inside the view. For a 192 by 128 view and a 100
        // by 100 image, the scale is min(1.92, 1.28) = 1.28, so w and h are 128, left is
        // (192-128)/2 = 32, top is 0, and the rect is (32,0,160,128).
        float scale = Math.min((float) width / image.getWidth(), (float) height / image.getHeight());
        int w = Math.round(image.getWidth() * scale);
        int h = Math.round(image.getHeight() * scale);
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    private void drawShape(Canvas canvas, Shape shape) {
        paint.setColor(shape.color);
        paint.setStrokeWidth(shape.strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        RectF box = new RectF(shape.startX, shape.startY, shape.endX, shape.endY);
        // Sorting keeps the box's width and height positive when the drag went up or to the left,
        // for rectangles and ovals.
        box.sort();
        switch (shape.type) {
            case 1:
                canvas.drawLine(shape.startX, shape.startY, shape.endX, shape.endY, paint);
                break;
            case 2:
                canvas.drawRect(box, paint);
                break;
            case 3:
                canvas.drawOval(box, paint);
                break;
            case 4:
                canvas.drawLine(shape.startX, shape.startY, shape.endX, shape.endY, paint);
                // Each head stroke runs back from the tip at 0.5 radians either side of the line,
                // with a length of 10 + 3 × strokeWidth. A width of 4 gives 22 px.
                double angle = Math.atan2(shape.endY - shape.startY, shape.endX - shape.startX);
                float head = 10 + 3 * shape.strokeWidth;
                for (double side : new double[]{-0.5, 0.5}) {
                    canvas.drawLine(shape.endX, shape.endY, (float) (shape.endX - head * Math.cos(angle + side)), (float) (shape.endY - head * Math.sin(angle + side)), paint);
                }
                break;
            case 5:
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(shape.textSize);
                // startY is the text's top, so the baseline sits at startY minus the ascent, which
                // is negative, matching the top-down hit box in tapText.
                canvas.drawText(shape.text, shape.startX, shape.startY - paint.ascent(), paint);
                break;
        }
    }
}

/*
 * Splits a touch sequence on the float button into a tap or a drag, using the platform touch slop.
 * ACTION_DOWN records where the finger went down, both inside the view and on the screen.
 * ACTION_MOVE latches moved once the finger has gone past the slop and then reports every later
 * move. ACTION_UP fires the tap listener only when no drag happened.
 */
package com.dorrobex.floatbutton.zhaofei;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * The float button's image: a tap calls OnSpeakListener; a drag calls OnMoveListener with the
 * finger's screen position, less the status height, and where it went down inside the view.
 */
public class ImageViewPlus extends ImageView {

    public interface OnSpeakListener {
        void onSpeakListener();
    }

    public interface OnMoveListener {
        void updateViewPosition(float x, float y, float mTouchStartX, float mTouchStartY);
    }

    private final int touchSlop;
    /**
     * Stays 0 until setStatusHeight is called, and in that case the y sent to the move listener is
     * the raw screen y.
     */
    private int statusHeight;
    private float mTouchStartX;
    private float mTouchStartY;
    private float downRawX;
    private float downRawY;
    private boolean moved;
    private OnSpeakListener onSpeakListener;
    private OnMoveListener onMoveListener;

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setStatusHeight(int statusHeight) {
        this.statusHeight = statusHeight;
    }

    public void setOnSpeakListener(OnSpeakListener listener) {
        onSpeakListener = listener;
    }

    public void setOnMoveListener(OnMoveListener listener) {
        onMoveListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured in raw screen coordinates, so the view moving under the
                // finger does not change it. Once true, it stays true until the next down. With a
                // slop of 16, a down at (110,260) followed by a move to (150,300) is about 56.6
                // away, which counts as a drag.
                moved = moved || Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY) > touchSlop;
                if (moved) {
                    // The down offset inside the view is passed along, so the listener can keep
                    // the same grab point under the finger. The move listener must be set before
                    // any drag.
                    onMoveListener.updateViewPosition(event.getRawX(), event.getRawY() - statusHeight, mTouchStartX, mTouchStartY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // The speak listener must be set before the first tap.
                    onSpeakListener.onSpeakListener();
                }
                break;
        }
        // Every event is consumed, so the view goes on receiving the moves and the up of a
        // sequence it started.
        return true;
    }
}

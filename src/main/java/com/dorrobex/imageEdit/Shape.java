package com.dorrobex.imageEdit;

/**
 * One drawn item of a PaintView: a line, rectangle, circle, arrow or text, in view pixels.
 */
public class Shape {

    public int type;
    public int color;
    public int strokeWidth;
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public String text;
    public int textSize;
    public boolean isSelected;
    public boolean isEdit;
}

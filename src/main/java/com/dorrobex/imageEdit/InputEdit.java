package com.dorrobex.imageEdit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text brush's input box, in layout mo_image_edit_input_layout.
 */
public class InputEdit extends EditText {

    public InputEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Text is drawn thicker by turning on fake bold on the view's own paint in the constructor, so
 * text given through any setter is drawn that way.
 */
package com.a26c.android.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose paint draws fake bold, which also thickens fonts without a bold face (such as
 * Chinese text).
 */
public class FakeBoldTextView extends TextView {

    public FakeBoldTextView(Context context) {
        this(context, null);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * All constructors end here; the flag is set after super, on the paint the TextView already
     * holds.
     */
    public FakeBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setFakeBoldText(true);
    }

    /**
     * Same as setText; the thickness comes from the paint flag, not from this call.
     */
    public void setBoldText(CharSequence text) {
        setText(text);
    }
}

/*
 * Builds a settings-style row in code: a horizontal LinearLayout holding the title, a right text
 * and an arrow image. The title comes from android:text in XML. The right text and its colour are
 * set at run time, and setRightImage resizes the arrow. dp converts every size to pixels for the
 * current screen.
 */
package com.a26c.android.frame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Clickable row: the title (android:text) on the left, then a text and an arrow image on the
 * right.
 */
public class CommonItem extends LinearLayout {
    private static final int TITLE_COLOR = 0xFF333333;
    private static final int RIGHT_TEXT_COLOR = 0xFF868686;
    private static final int ARROW_COLOR = 0xFFBBBBBB;

    private final TextView titleTextView;
    private final TextView rightTextView;
    private final ImageView rightImageView;

    public CommonItem(Context context) {
        this(context, null);
    }

    public CommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centres the children vertically in a row at least 50 dp high with 15 dp padding on each
        // side.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(50));
        setPadding(dp(15), 0, dp(15), 0);

        // Reads only android:text. With null attrs, as from the one-argument constructor, no value
        // is found and the title stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        // Returns the TypedArray to the system once the text has been read.
        a.recycle();

        titleTextView = new TextView(context);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleTextView.setTextColor(TITLE_COLOR);
        titleTextView.setText(title);
        // Zero width with weight 1 gives the title all the leftover width, pushing the right text
        // and arrow to the right edge.
        addView(titleTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTextView.setTextColor(RIGHT_TEXT_COLOR);
        // Aligns the text to the end when its view is given more width than the text needs.
        rightTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rightImageView = new ImageView(context);
        rightImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        rightImageView.setImageDrawable(createArrow());
        // An 8 × 14 dp image, 6 dp from the right text.
        LayoutParams imageParams = new LayoutParams(dp(8), dp(14));
        imageParams.leftMargin = dp(6);
        addView(rightImageView, imageParams);
    }

    /**
     * The default right image: a plain grey triangle pointing right.
     */
    private ShapeDrawable createArrow() {
        // A triangle in an 8 × 14 box: the two left corners and a tip at (8, 7), halfway down the
        // right side, so it points right.
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(8, 7);
        path.lineTo(0, 14);
        path.close();
        // PathShape treats the path as drawn in an 8 × 14 space and scales it to the drawable's
        // bounds.
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 8, 14));
        drawable.getPaint().setColor(ARROW_COLOR);
        // Intrinsic sizes let FIT_CENTER scale the arrow from a known size.
        drawable.setIntrinsicWidth(dp(8));
        drawable.setIntrinsicHeight(dp(14));
        return drawable;
    }

    /**
     * The cast drops any fraction. For example, 15 dp at density 1.5 is 22.5 px, which becomes 22.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    /**
     * Sets the right image's size in dp; 0 and 0 leave no image.
     */
    public void setRightImage(float widthDp, float heightDp) {
        // The 6 dp left margin stays, so with 0 and 0 the image takes no room but the gap before
        // it remains.
        LayoutParams params = (LayoutParams) rightImageView.getLayoutParams();
        params.width = dp(widthDp);
        params.height = dp(heightDp);
        rightImageView.setLayoutParams(params);
    }
}

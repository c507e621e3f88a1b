/*
 * Draws a light grey one-pixel line below each list item. getItemOffsets reserves one pixel under
 * every child, and onDraw fills that strip across the RecyclerView's width inside its left and
 * right padding.
 */
package com.a26c.android.frame.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One-pixel light grey divider for a RecyclerView list.
 */
public class MutiItemDecoration extends RecyclerView.ItemDecoration {

    public enum Type {
        /**
         * A line under every item, the last one included.
         */
        ALL
    }

    private static final int DIVIDER_COLOR = 0xFFE5E5E5;
    private static final int DIVIDER_SIZE = 1;

    private final Paint paint = new Paint();

    public MutiItemDecoration(Type type) {
        paint.setColor(DIVIDER_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last included, gets one pixel of bottom space, and onDraw paints into
        // it.
        outRect.set(0, 0, 0, DIVIDER_SIZE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just below the child's bottom margin, so it falls in the reserved
            // offset and not over the child.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + DIVIDER_SIZE, paint);
        }
    }
}

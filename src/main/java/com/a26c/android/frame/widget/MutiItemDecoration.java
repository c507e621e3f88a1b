package com.a26c.android.frame.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One-pixel light grey divider for a RecyclerView.
 */
public class MutiItemDecoration extends RecyclerView.ItemDecoration {

    public enum Type {
        /**
         * A line under every item, the last one included; in a grid also one right of every item.
         */
        ALL
    }

    private static final int DIVIDER_COLOR = 0xFFE5E5E5;
    private static final int DIVIDER_SIZE = 1;

    private final Type type;
    private final Paint paint = new Paint();

    public MutiItemDecoration(Type type) {
        this.type = type;
        paint.setColor(DIVIDER_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean isGrid(RecyclerView parent) {
        return parent.getLayoutManager() instanceof GridLayoutManager
                && ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() > 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == Type.ALL) {
            outRect.set(0, 0, isGrid(parent) ? DIVIDER_SIZE : 0, DIVIDER_SIZE);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (type != Type.ALL) {
            return;
        }
        boolean grid = isGrid(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = grid ? child.getLeft() - params.leftMargin : parent.getPaddingLeft();
            int right = grid ? child.getRight() + params.rightMargin + DIVIDER_SIZE : parent.getWidth() - parent.getPaddingRight();
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + DIVIDER_SIZE, paint);
            if (grid) {
                int x = child.getRight() + params.rightMargin;
                c.drawRect(x, child.getTop() - params.topMargin, x + DIVIDER_SIZE, top, paint);
            }
        }
    }
}

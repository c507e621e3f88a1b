/*
 * Stand-in for the BaseRecyclerViewAdapterHelper library's listener.OnItemClickListener, which no
 * registry serves: added with recyclerView.addOnItemTouchListener, it turns a single tap on a row
 * of a BaseQuickAdapter into SimpleOnItemClick, or into onItemChildClick when the tap lands on a
 * child view the row registered with BaseViewHolder.addOnClickListener. Written from this app's
 * callers; only what they use.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    /**
     * A tap on a row outside its registered child views. view is the row's item view.
     */
    public abstract void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * A tap on a child view registered with addOnClickListener. view is that child. Does nothing
     * unless overridden.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null || recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent event) {
                            dispatchTap(event.getX(), event.getY());
                            return true;
                        }
                    });
        }
        gestureDetector.onTouchEvent(e);
        // Never takes the gesture over, so scrolling and the rows' own touch handling go on.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatchTap(float x, float y) {
        if (!(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter<?> adapter = (BaseQuickAdapter<?>) recyclerView.getAdapter();
        View itemView = recyclerView.findChildViewUnder(x, y);
        if (itemView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (holder instanceof BaseViewHolder) {
            for (Integer id : ((BaseViewHolder) holder).getChildClickViewIds()) {
                View child = itemView.findViewById(id);
                if (child != null && child.isShown() && isInside(child, x, y)) {
                    onItemChildClick(adapter, child, position);
                    return;
                }
            }
        }
        SimpleOnItemClick(adapter, itemView, position);
    }

    /**
     * Whether the point, in the RecyclerView's coordinates, lies on the view.
     */
    private boolean isInside(View view, float x, float y) {
        float left = 0;
        float top = 0;
        View current = view;
        while (current != recyclerView) {
            left += current.getLeft() + current.getTranslationX();
            top += current.getTop() + current.getTranslationY();
            ViewParent parent = current.getParent();
            if (!(parent instanceof View)) {
                return false;
            }
            current = (View) parent;
            left -= current.getScrollX();
            top -= current.getScrollY();
        }
        return x >= left && x < left + view.getWidth() && y >= top && y < top + view.getHeight();
    }
}

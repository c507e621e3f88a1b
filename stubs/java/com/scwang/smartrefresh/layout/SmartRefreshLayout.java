/*
 * Stand-in for the SmartRefreshLayout library's SmartRefreshLayout, which no registry serves: a
 * pull-to-refresh container around one content view. Pulling down past the header height while
 * the content is scrolled to its top (or autoRefresh()) starts refreshing and calls the
 * OnRefreshListener; finishRefresh ends it. A plain text header shows the state. Written from this
 * app's callers; only what they use.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /**
     * The content moves half as far as the finger.
     */
    private static final float DRAG_RATE = 0.5f;

    private final TextView headerView;
    private final int headerHeight;
    private final int touchSlop;

    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downX;
    private float downY;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(Color.DKGRAY);
        headerView.setText("下拉刷新");
        headerView.setVisibility(INVISIBLE);
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    @Override
    public void autoRefresh() {
        if (!refreshing) {
            startRefresh();
        }
    }

    @Override
    public void finishRefresh() {
        finishRefresh(true);
    }

    /**
     * Both outcomes hide the header and put the content back; success false only differs in
     * meaning.
     */
    @Override
    public void finishRefresh(boolean success) {
        refreshing = false;
        dragging = false;
        setOffset(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                if (!dragging && dy > touchSlop && dy > Math.abs(dx) && !canContentScrollUp(ev.getX(), ev.getY())) {
                    dragging = true;
                    downY += touchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) {
                    if (dy > touchSlop && !canContentScrollUp(ev.getX(), ev.getY())) {
                        dragging = true;
                        downY += touchSlop;
                        dy -= touchSlop;
                    } else {
                        return true;
                    }
                }
                setOffset(Math.min(Math.max(0, dy * DRAG_RATE), headerHeight * 3));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = dragging && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && offset >= headerHeight;
                dragging = false;
                if (release) {
                    startRefresh();
                } else {
                    setOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        refreshing = true;
        setOffset(headerHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    /**
     * Moves the content down by the given distance and slides the header in above it.
     */
    private void setOffset(float offset) {
        this.offset = offset;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        headerView.setTranslationY(offset - headerHeight);
        headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        if (refreshing) {
            headerView.setText("正在刷新...");
        } else {
            headerView.setText(offset >= headerHeight ? "释放立即刷新" : "下拉刷新");
        }
    }

    /**
     * The one child view besides the header.
     */
    private View getContentView() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Whether the content, or a view of it under the touch point, can still scroll up, in which
     * case the pull scrolls it instead of refreshing.
     */
    private boolean canContentScrollUp(float x, float y) {
        View content = getContentView();
        return content != null && canScrollUp(content, x - content.getLeft() - content.getTranslationX(),
                y - content.getTop() - content.getTranslationY());
    }

    private boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x + group.getScrollX();
            float localY = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float childX = localX - child.getLeft() - child.getTranslationX();
                float childY = localY - child.getTop() - child.getTranslationY();
                if (childX >= 0 && childX < child.getWidth() && childY >= 0 && childY < child.getHeight()) {
                    return canScrollUp(child, childX, childY);
                }
            }
        }
        return false;
    }
}

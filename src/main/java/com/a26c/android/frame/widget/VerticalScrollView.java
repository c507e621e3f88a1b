/*
 * Holds one child per list item, built by the InflateView callback in start(), and lets
 * ViewFlipper cycle through them on a timer; the slide effect comes from the in and out animations
 * set in the constructor.
 */
package com.a26c.android.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticker: shows one view per item of the list at a time, and every few seconds the next one slides
 * in from below while the current one leaves upwards. Set the list, the inflater and the time,
 * then call start().
 */
public class VerticalScrollView<T> extends ViewFlipper {
    /**
     * In milliseconds, for both the entering and the leaving row.
     */
    private static final int ANIMATION_DURATION = 500;

    private List<T> mList = new ArrayList<>();
    private InflateView<T> inflateView;

    public VerticalScrollView(Context context) {
        this(context, null);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(createAnimation(1f, 0f));
        setOutAnimation(createAnimation(0f, -1f));
    }

    private Animation createAnimation(float fromY, float toY) {
        // Offsets are fractions of the view's own height: 1 starts one full height below, -1 ends
        // one full height above; x never moves.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }

    public void setmList(List<T> mList) {
        // Only the reference is stored; the rows change on the next start().
        this.mList = mList;
    }

    public void setInflateView(InflateView<T> inflateView) {
        this.inflateView = inflateView;
    }

    /**
     * Seconds each item stays on screen.
     */
    public void setTime(int seconds) {
        // For example 3 gives a 3000 ms flip interval.
        setFlipInterval(seconds * 1000);
    }

    /**
     * Rebuilds the rows from the list and starts scrolling; a single item just stays in place.
     */
    public void start() {
        // Stopping and clearing first lets start() be called again after the list changes without
        // duplicating rows.
        stopFlipping();
        removeAllViews();
        for (T item : mList) {
            // inflateView must be set before start() when the list has items, or this throws
            // NullPointerException.
            addView(inflateView.inflate(item), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // An empty list shows nothing; a single item is shown without flipping.
        if (mList.size() > 1) {
            startFlipping();
        }
    }

    public interface InflateView<T> {
        View inflate(T t);
    }
}

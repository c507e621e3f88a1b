/*
 * Draws a centred row of dots that marks the current position: setPointNumber rebuilds the dots
 * with the first one highlighted, and setSelected moves the highlight.
 */
package com.peldevia.withdraw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldevia.withdraw.R;
import com.peldevia.withdraw.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  标示当前选中位置的小圆点
 */

public class SelectedPointLayout extends LinearLayout {
    private Context context;
    private List<ImageView> list = new ArrayList<>();
    /**
     * Dot size and gap start in dp and are converted to pixels once, in the constructor.
     */
    private int width = 15;
    private int spacing = 8;
    public SelectedPointLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setGravity(Gravity.CENTER);
        width = DensityUtils.dp2px(width);
        spacing = DensityUtils.dp2px(spacing);
    }

    public void setPointNumber(int number) {
        list.clear();
        removeAllViews();
        // Example: number 3 gives three 15dp dots, the second and third with an 8dp left margin,
        // 61dp wide in all; zero leaves the row empty.
        for (int i = 0; i < number; i++) {
            ImageView img = new ImageView(context);
            img.setImageResource(i == 0 ? R.mipmap.point_white : R.mipmap.point_grey);
            LayoutParams lp = new LayoutParams(width, width);
            if (i != 0) {
                lp.leftMargin = spacing;
            }
            img.setLayoutParams(lp);
            addView(img);
            list.add(img);
        }
    }

    /**
     * position must be between 0 and the dot count minus one, or list.get throws
     * IndexOutOfBoundsException. Every dot is reset to grey before the chosen one turns white.
     */
    public void setSelected(int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setImageResource(R.mipmap.point_grey);
        }
        list.get(position).setImageResource(R.mipmap.point_white);
    }
}

/*
 * Static converters between dp, sp and pixels that use the display metrics of the MyApplication
 * instance, so they need that instance to exist before they are called.
 */
package com.peldevia.withdraw.util;

import android.util.TypedValue;

import com.peldevia.withdraw.MyApplication;

public class DensityUtils {

    /**
     * Throwing here also blocks creation through reflection.
     */
    private DensityUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * dp转px
     */
    public static int dp2px(float dpVal) {
        // The cast truncates toward zero. For example, 10 dp at density 2.625 gives 26.25, which
        // becomes 26 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, MyApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * sp转px
     */
    public static int sp2px(float spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, MyApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * px转dp
     */
    public static float px2dp(float pxVal) {
        final float scale = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        return pxVal / scale;
    }

    /**
     * px转sp
     */
    public static float px2sp(float pxVal) {
        // scaledDensity includes the user's font scale, so the same pixel value can give a
        // different sp than dp.
        return pxVal / MyApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
    }


}

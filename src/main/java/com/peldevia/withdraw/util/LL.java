/*
 * Wraps android.util.Log so every call is dropped unless Constants.SHOW_LOG is set; the
 * one-argument i uses the tag withdraw.
 */
package com.peldevia.withdraw.util;

import android.util.Log;

import com.peldevia.withdraw.Constants;

/**
 * 日志工具，仅在 Constants.SHOW_LOG 为 true 时输出
 */
public class LL {
    private static final String TAG = "withdraw";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (Constants.SHOW_LOG) {
            // String.valueOf turns a null message into the text null instead of handing null to
            // Log.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (Constants.SHOW_LOG) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (Constants.SHOW_LOG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}

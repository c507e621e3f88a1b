/*
 * Tinker log sink. Each level formats msg with String.format when objects is non-null and prefixes
 * the tag with a fixed label before writing it out. Levels i, w, d and e write straight to
 * android.util.Log, while v and printErrStackTrace pass through LL.
 */
package com.peldevia.withdraw.tinker;

import android.util.Log;

import com.peldevia.withdraw.util.LL;
import com.tencent.tinker.lib.util.TinkerLog;

public class MyLogImp implements TinkerLog.TinkerLogImp {

    private static final String tinkerTag = "Tinker热更新";

    @Override
    public void v(String tag, String msg, Object... objects) {
        // A varargs call with no extra arguments gets an empty array, not null, so msg is still
        // run through String.format and any literal percent sign in it must be escaped.
        String message = objects == null ? msg : String.format(msg, objects);
        LL.v(tinkerTag + tag, message);
    }

    @Override
    public void i(String tag, String msg, Object... objects) {
        String message = objects == null ? msg : String.format(msg, objects);
        Log.i(tinkerTag + tag, message);
    }

    @Override
    public void w(String tag, String msg, Object... objects) {
        String message = objects == null ? msg : String.format(msg, objects);
        Log.w(tinkerTag + tag, message);
    }

    @Override
    public void d(String tag, String msg, Object... objects) {
        String message = objects == null ? msg : String.format(msg, objects);
        Log.d(tinkerTag + tag, message);
    }

    @Override
    public void e(String tag, String msg, Object... objects) {
        String message = objects == null ? msg : String.format(msg, objects);
        Log.e(tinkerTag + tag, message);
    }

    @Override
    public void printErrStackTrace(String tag, Throwable tr, String s, Object... objects) {
        String message = objects == null ? s : String.format(s, objects);
        // A null format string becomes empty, so the stack trace is still written.
        if (message == null) {
            message = "";
        }

        // Log.getStackTraceString returns an empty string for a null throwable, so a missing tr
        // leaves only the message and two trailing spaces.
        message = message + "  " + Log.getStackTraceString(tr);

        LL.e(tinkerTag + tag, message);
    }

}

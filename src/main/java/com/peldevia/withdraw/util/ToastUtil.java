/*
 * Shows toasts through one shared Toast instance. Each call inflates a fresh TextView from
 * toast_layout with a black background and long duration. show leaves the gravity unset, while
 * showBottom centers the toast horizontally at the bottom.
 */
package com.peldevia.withdraw.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevia.withdraw.MyApplication;
import com.peldevia.withdraw.R;

/**
 * Toast工具类
 */
public class ToastUtil {
    /**
     * Shared by every call, so a new message reuses this one Toast object.
     */
    private static Toast toast = null;

    /**
     * 显示Toast
     */
    public static void show(String msg) {
        showToast(MyApplication.getInstance(), msg, Toast.LENGTH_LONG, R.drawable.bg_toast_black,
                Gravity.NO_GRAVITY);
    }

    /**
     * 水平居中显示Toast
     */
    public static void showBottom(String msg) {
        showToast(MyApplication.getInstance(), msg, Toast.LENGTH_LONG, R.drawable.bg_toast_black,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }

    private static void showToast(Context context, String msg, int toastTime,
                                  int bgResource, int gravity) {
        if (toast == null) {
            // The Toast is created once, lazily, from the application context, so it never holds
            // an Activity.
            toast = new Toast(context.getApplicationContext());
        }

        //inflate view
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        // A new view is inflated on every call because the text and background are set on the view
        // itself. With a null parent, the root's layout params are not applied.
        TextView textView = (TextView) inflater.inflate(R.layout.toast_layout, null, false);
        toast.setView(textView);

        //set text
        textView.setBackgroundResource(bgResource);
        textView.setText(msg);
        toast.setDuration(toastTime);

        //show toast
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

}

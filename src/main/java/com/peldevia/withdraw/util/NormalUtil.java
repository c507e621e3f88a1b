/*
 * Gathers small stateless helpers for starting activities, checking the network, masking and
 * trimming numbers, showing or hiding the keyboard, reading the version code and ending the
 * process.
 */
package com.peldevia.withdraw.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.a26c.android.frame.util.CommonUtils;

public class NormalUtil {

    /**
     * Extras are copied from bundle only when it is not null, so null starts the activity with
     * none.
     */
    public static void goActivity(Activity activity, Class cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * The result comes back to the activity's onActivityResult with the same requestCode.
     */
    public static void goActivityForResult(Activity activity, Class cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 是否有可用的网络连接
     */
    public static boolean checkNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 隐藏手机号中间四位，如 13812345678 显示为 138****5678
     */
    public static String changePhone(String phone) {
        // Every run of three, four and four digits is masked. Input with fewer than eleven digits
        // in a row is returned unchanged, and a null phone throws NullPointerException.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 卡号的后四位（不足四位时返回全部）
     */
    public static String getLast4Number(String number) {
        // Math.max keeps the start at 0 for short input: "123" stays "123", and "6222021234567890"
        // gives "7890".
        return number.substring(Math.max(0, number.length() - 4));
    }

    public static void showSoftInput(Activity activity, EditText editText) {
        // Focus is requested first because the input method shows only for the focused view;
        // SHOW_IMPLICIT marks the request as implicit, which the system may ignore.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Activity activity, EditText editText) {
        CommonUtils.hideKeyboard(activity, editText);
    }

    /**
     * 当前安装包的 versionCode，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 结束当前进程；下次启动时加载已安装的补丁
     */
    public static void restartProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

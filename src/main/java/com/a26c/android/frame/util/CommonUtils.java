/*
 * Static helpers that share no state: they hide the soft keyboard, hash text to hex, format a
 * double with two decimals and read the app's version name.
 */
package com.a26c.android.frame.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Only static methods; nothing is kept between calls.
 */
public class CommonUtils {

    /**
     * Hides the soft keyboard that view's window shows.
     */
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits.
     */
    public static String MD5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Encodes as UTF-8, so the same text gives the same hash whatever the device's default
            // charset.
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff gives the unsigned value 0–255, printed as exactly two digits. For
                // example, byte -1 gives 255, which prints as ff, and 10 prints as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new RuntimeException(e);
        }
    }

    /**
     * The number with exactly two decimals, rounded half up: 3 gives "3.00", 2.345 gives "2.35".
     */
    public static String getTwoPointNumber(double number) {
        // String.valueOf gives the double's shortest decimal form, so 2.345 rounds as written to
        // 2.35. Built from the double itself, its binary value 2.34499… would round to 2.34. NaN
        // or infinity makes the BigDecimal constructor throw NumberFormatException.
        return new BigDecimal(String.valueOf(number)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * The versionName of this app, or "" when the package can't be read.
     */
    public static String getVerName(Context context) {
        try {
            // versionName comes from the manifest and can itself be null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}

/*
 * Converts an HTML string to plain text, using the legacy-mode overload from API 24 onward and the
 * older one-argument overload below it.
 */
package com.peldevia.withdraw.util;

import android.os.Build;
import android.text.Html;

public class CompatUtil {

    @SuppressWarnings("deprecation")
    public static String getFromHtml(String string) {
        String result;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            result = Html.fromHtml(string).toString();
        } else {
            result = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY).toString();
        }
        return result;
    }

}

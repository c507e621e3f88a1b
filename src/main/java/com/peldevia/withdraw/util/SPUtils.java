/*
 * Keeps small app settings in one private preferences file. Boolean values are stored and read as
 * booleans, and every other value as a string; the type of the value or default passed in picks
 * which accessor is used.
 */
package com.peldevia.withdraw.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldevia.withdraw.MyApplication;

/**
 * SharedPreferences 存取：布尔值按布尔读写，其余按字符串
 */
public class SPUtils {
    private static final String FILE_NAME = "withdraw_share_data";

    private static SharedPreferences getSp() {
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Any value that is not a Boolean is cast to String here, so a value of another type
            // fails with a ClassCastException.
            editor.putString(key, (String) object);
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }
}

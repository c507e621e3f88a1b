/*
 * Keeps login state, flags and settings for the whole app in key-value storage through SPUtils.
 * The user and config objects are stored as Gson JSON strings and cached on the singleton after
 * the first read, so later reads skip parsing. Setters write storage and the cache together, so
 * both stay in step. The patch getters read the package config that Tinker loaded, reached through
 * MyApplication.
 */
package com.peldevia.withdraw;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.peldevia.withdraw.data.MyConfigData;
import com.peldevia.withdraw.data.UserInfoData;
import com.peldevia.withdraw.util.SPUtils;

import java.util.UUID;

public class AppConfig {
    private static AppConfig appConfig;
    private static String imei;

    private static final String LAST_LOAD_PHONE = "LAST_LOAD_PHONE_12311ss22312asg3";
    private static final String FIRST_IN = "FIRST_IN";
    private static final String USER_LOGIN_DATA = "user_login_data_kye123ds0-40";
    private static final String MY_CONFIG_DATA = "myconfig_data_kye123ds0-40";
    private static final String LOGIN_FAIL_DIALOG_SHOW = "LOGIN_FAIL_DIALOG_SHOW";

    private UserInfoData userInfoData;
    private MyConfigData myConfigData;

    /**
     * Returns a per-install random identifier, not a device id. It checks the static field first,
     * then the stored value, and only then creates a UUID and saves it, so later launches reuse
     * the same value.
     */
    public static String getIMEI(){
        if (TextUtils.isEmpty(imei)){
            imei = (String) SPUtils.get("caipiao_imei", "");
            if (TextUtils.isEmpty(imei)){
                imei = UUID.randomUUID().toString();
                SPUtils.put("caipiao_imei", imei);
            }
        }
        return imei;
    }

    /**
     * Creates the single instance with double-checked locking; that instance holds the cached user
     * and config objects.
     */
    public static AppConfig getInstance() {
        if (appConfig == null) {
            synchronized (AppConfig.class) {
                if (appConfig == null) {
                    appConfig = new AppConfig();
                }
            }
        }
        return appConfig;
    }

    public static void setLastLoadPhone(String phoneNum) {
        SPUtils.put(LAST_LOAD_PHONE, phoneNum);
    }

    public static String getLastLoadPhone() {
        return (String) SPUtils.get(LAST_LOAD_PHONE, "");
    }

    public static void setFirstIn(boolean in) {
        SPUtils.put(FIRST_IN, in);
    }

    /**
     * Returns true until setFirstIn(false) has been stored.
     */
    public static boolean isFirstIn() {
        return (boolean) SPUtils.get(FIRST_IN, true);
    }

    /**
     * Parses the stored JSON only when nothing is cached. If nothing is stored, Gson returns null
     * for the empty string, so the cache stays null and storage is read again on the next call.
     */
    public static UserInfoData getUserInfo() {
        if (getInstance().userInfoData == null) {
            String login = (String) SPUtils.get(USER_LOGIN_DATA, "");
            getInstance().userInfoData = new Gson().fromJson(login, UserInfoData.class);
        }
        return getInstance().userInfoData;
    }

    /**
     * Saves the JSON before updating the cache, so a later getUserInfo returns this object without
     * parsing.
     */
    public static void setLoginData(UserInfoData userInfoData) {
        SPUtils.put(USER_LOGIN_DATA, new Gson().toJson(userInfoData));
        getInstance().userInfoData = userInfoData;
    }

    /**
     * Returns an empty string only when there is no user; a stored user's token is passed on as it
     * is.
     */
    public static String getToken(){
        UserInfoData userInfo = getUserInfo();
        if (userInfo == null){
            return "";
        }
        return userInfo.getToken();
    }

    /**
     * Counts as logged in only when a user is stored and its token is non-empty.
     */
    public static boolean isLogin(){
        UserInfoData userInfo = getUserInfo();
        return userInfo != null && !TextUtils.isEmpty(userInfo.getToken());
    }

    /**
     * Reads the "patchMessage" entry from the package config of the loaded patch.
     */
    public static String getPatchInfo(){
        return MyApplication.getTinker().getTinkerLoadResultIfPresent().getPackageConfigByName("patchMessage");
    }
    /**
     * 补丁版本，未设置时为 "0"
     */
    public static String getPatchVersion(){
        String patchVersion = MyApplication.getTinker().getTinkerLoadResultIfPresent().getPackageConfigByName("patchVersion");
        if (TextUtils.isEmpty(patchVersion)){
            patchVersion = "0";
        }
        return patchVersion;
    }

    public static String getPatchPlatform(){
        return MyApplication.getTinker().getTinkerLoadResultIfPresent().getPackageConfigByName("platform");
    }

    /**
     * Returns false if the flag was never set.
     */
    public static boolean isLoginFailDialogShow(){
        return (boolean) SPUtils.get(LOGIN_FAIL_DIALOG_SHOW, false);
    }

    public static void setLoginFailDialogShow(boolean show){
        SPUtils.put(LOGIN_FAIL_DIALOG_SHOW, show);
    }

    /**
     * Uses the same lazy parse-and-cache steps as getUserInfo, under its own key.
     */
    public static MyConfigData getMyConfigData() {
        if (getInstance().myConfigData == null) {
            String json = (String) SPUtils.get(MY_CONFIG_DATA, "");
            getInstance().myConfigData = new Gson().fromJson(json, MyConfigData.class);
        }
        return getInstance().myConfigData;
    }

    public static void setMyConfigData(MyConfigData myConfigData) {
        SPUtils.put(MY_CONFIG_DATA, new Gson().toJson(myConfigData));
        getInstance().myConfigData = myConfigData;
    }
}

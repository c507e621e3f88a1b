/*
 * Holds app-wide settings: the log switch, server base URL, share and pay app ids, theme colors
 * and the recharge amount.
 */
package com.peldevia.withdraw;

public class Constants {
    public static boolean SHOW_LOG = true;
    /**
     * Card types: 信用卡 (credit) and 储蓄卡 (debit). The switch below also takes them, with TEST,
     * as server selectors.
     */
    public static final int Xinyongka = 0;
    public static final int Chuxuka = 1;
    public static final int TEST = 2;
    public static String URL = "";
    static {
        // The selector is the TEST constant, so only the TEST branch runs. It reads the
        // "withdraw.url" system property and falls back to the built-in default.
        switch (TEST){
            case Xinyongka:
                URL = "";
                break;
            case Chuxuka:
                URL = "";
                break;
            case TEST:
                URL = System.getProperty("withdraw.url", "http://203.0.113.10/");
                break;
        }
    }

    //微信 app id
    public static String WECHAT_SHARE_APP_ID = "YOUR_WECHAT_APP_ID";
    public static String WECHAT_PAY_APP_ID = "YOUR_WECHAT_APP_ID";


    /**
     * ARGB values; the leading 0xff makes each color fully opaque.
     */
    public static final int COLOR_BLACK = 0xff313131;
    public static final int COLOR_GREY = 0xff868686;
    public static final int COLOR_RED = 0xffe3393c;
    public static final int COLOR_PRIMARY = 0xffe3393c;
    public static final int COLOR_PRIMARY_DARK = 0xffd64e4a;

    public static final String APP_ID_WECHAT = "";

    //充值10元
    public static final float RECHARGE_MONEY = 10.00f;

    //借款详情
    public static String H5_JIEKUAN = "";



}

package com.peldevia.withdraw;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.peldevia.withdraw";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "channel_1";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";

  public static final String TINKER_ID = "abcdefa_1";
  public static final String PLATFORM = "all";
  public static final String MESSAGE = "I am the base apk";
  public static final String MI_APP_ID = "YOUR_MI_APP_ID";
  public static final String MI_KEY = "YOUR_MI_APP_KEY";
  public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
}

/*
 * Generated permission name strings, each prefixed with the application id.
 */
package com.peldevia.withdraw;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.peldevia.withdraw.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.peldevia.withdraw.permission.MIPUSH_RECEIVE";
  }
}

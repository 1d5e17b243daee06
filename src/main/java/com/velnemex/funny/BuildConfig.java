package com.velnemex.funny;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velnemex.yxzc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yxzc";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "1.0.2.2018.05.22";
}

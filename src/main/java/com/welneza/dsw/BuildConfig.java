package com.welneza.dsw;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.gamehollywood.bombertank";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wing";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "1.0.30";
}

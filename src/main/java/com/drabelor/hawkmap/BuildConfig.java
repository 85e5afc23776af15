package com.drabelor.hawkmap;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.drabelor.hawkmap";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 202060;

  public static final String VERSION_NAME = "2.2.6";
}

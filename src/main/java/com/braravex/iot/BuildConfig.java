package com.braravex.iot;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.braravex.iot";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 36;

  public static final String VERSION_NAME = "V1.12.15";

  public static final boolean DEBUG_IS = false;
}

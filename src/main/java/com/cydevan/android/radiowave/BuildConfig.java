package com.cydevan.android.radiowave;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL = "https://radiowave-host.example/radiowave";
  public static final String APPLICATION_ID = "com.cydevan.android.radiowave";
  public static final int VERSION_CODE = 301;
  public static final String VERSION_NAME = "3.0.1";
}

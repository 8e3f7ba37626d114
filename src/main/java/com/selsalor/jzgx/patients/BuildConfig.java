package com.selsalor.jzgx.patients;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selsalor.gilgamesh.patients";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "高心健康正式版";
  public static final String FLAVOR_channel = "高心健康";
  public static final String FLAVOR_environment = "正式版";
  public static final int VERSION_CODE = 208;
  public static final String VERSION_NAME = "2.0.8";
}

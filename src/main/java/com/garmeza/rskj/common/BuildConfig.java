/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.garmeza.rskj.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.garmeza.rskj.common";
  public static final String BUILD_TYPE = "release";
  // Field from build type: release
  public static final boolean ENVIRONMENT = true;
}

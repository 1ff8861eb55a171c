package com.tortarex.main.tortarex;

/**
 * Build constants of the app, in the shape the Android build generates them.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.tortarex.main.tortarex";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 352;
    public static final String VERSION_NAME = "1.0";

    private BuildConfig() {
    }
}

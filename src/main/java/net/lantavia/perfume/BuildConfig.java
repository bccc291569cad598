package net.lantavia.perfume;

public final class BuildConfig {
    public static final String APPLICATION_ID = "net.lantavia.perfume";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 26;
    public static final String VERSION_NAME = "1.26";
    public static final String BASE_URL = "http://127.0.0.1:8089/";
}

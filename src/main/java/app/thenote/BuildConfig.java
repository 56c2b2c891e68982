package app.thenote;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.thenote";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 39;
  public static final String VERSION_NAME = "2022.01.1";
  public static final String VERSION_NAME_SUFFIX = "";
  public static final String TAG = "APP_LOG_RELEASE";
  public static final String PATH_LOCAL = "/data/data/app.thenote/";
  public static final String URL_MAIN = "https://site.example";
  public static final boolean SEND_TO_LOG = false;
}

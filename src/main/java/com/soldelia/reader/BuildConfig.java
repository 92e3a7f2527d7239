package com.soldelia.reader;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.soldelia.reader";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "readerProd";

  public static final int VERSION_CODE = 230010375;

  public static final String VERSION_NAME = "1.0.0";

  public static final String BASE_URL = System.getProperty("soldelia.baseUrl", "https://app.shop.example/");

  public static final String DOWNLOAD_URL = System.getProperty("soldelia.downloadUrl", "https://reader.bookstore.example");
}

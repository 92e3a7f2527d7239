package com.soldelia.reader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return providOkHttpClient();
  }

  public static AppModule_ProvidOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient providOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providOkHttpClient());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidOkHttpClientFactory INSTANCE = new AppModule_ProvidOkHttpClientFactory();
  }
}

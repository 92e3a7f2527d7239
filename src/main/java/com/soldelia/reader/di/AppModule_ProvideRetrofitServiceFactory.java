/*
 * Supplies the ApiService binding from an OkHttpClient through AppModule.provideRetrofitService.
 * get fetches the client from its provider each time it is called. The static method passes the
 * client to the module and rejects a null result with an exception.
 */
package com.soldelia.reader.di;

import com.soldelia.reader.data.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideRetrofitServiceFactory implements Factory<ApiService> {
  // The HTTP client is held behind a provider so it is resolved only when an ApiService is
  // requested.
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideRetrofitServiceFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiService get() {
    return provideRetrofitService(okHttpClientProvider.get());
  }

  public static AppModule_ProvideRetrofitServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideRetrofitServiceFactory(okHttpClientProvider);
  }

  public static ApiService provideRetrofitService(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofitService(okHttpClient));
  }
}

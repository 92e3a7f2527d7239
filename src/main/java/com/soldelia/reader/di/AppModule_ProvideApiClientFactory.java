/*
 * Supplies an ApiClient built from an ApiService and a FirebaseAuthRepository by delegating to the
 * AppModule singleton. get resolves both dependencies from their providers at call time,
 * ApiService first, and hands them to the static provideApiClient, which can also be called
 * directly without a factory instance.
 */
package com.soldelia.reader.di;

import com.soldelia.reader.data.api.ApiClient;
import com.soldelia.reader.data.api.ApiService;
import com.soldelia.reader.repositories.FirebaseAuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideApiClientFactory implements Factory<ApiClient> {
  // Providers are held instead of values, so nothing is resolved until get is called.
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<FirebaseAuthRepository> firebaseAuthRepositoryProvider;

  public AppModule_ProvideApiClientFactory(Provider<ApiService> apiServiceProvider,
      Provider<FirebaseAuthRepository> firebaseAuthRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.firebaseAuthRepositoryProvider = firebaseAuthRepositoryProvider;
  }

  @Override
  public ApiClient get() {
    return provideApiClient(apiServiceProvider.get(), firebaseAuthRepositoryProvider.get());
  }

  public static AppModule_ProvideApiClientFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<FirebaseAuthRepository> firebaseAuthRepositoryProvider) {
    return new AppModule_ProvideApiClientFactory(apiServiceProvider, firebaseAuthRepositoryProvider);
  }

  public static ApiClient provideApiClient(ApiService apiService,
      FirebaseAuthRepository firebaseAuthRepository) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // ApiClient from this path.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiClient(apiService, firebaseAuthRepository));
  }
}

/*
 * Supplies the AuthRepository binding by combining an ApiClient with a FirebaseAuthRepository
 * through AppModule. get asks apiClientProvider before firebaseAuthRepositoryProvider, so any
 * failure in obtaining the ApiClient happens before the auth repository is requested. The static
 * provideAuthRepository holds the module call and its null check.
 */
package com.soldelia.reader.di;

import com.soldelia.reader.data.api.ApiClient;
import com.soldelia.reader.repositories.AuthRepository;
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
public final class AppModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<FirebaseAuthRepository> firebaseAuthRepositoryProvider;

  public AppModule_ProvideAuthRepositoryFactory(Provider<ApiClient> apiClientProvider,
      Provider<FirebaseAuthRepository> firebaseAuthRepositoryProvider) {
    this.apiClientProvider = apiClientProvider;
    this.firebaseAuthRepositoryProvider = firebaseAuthRepositoryProvider;
  }

  // This class keeps no instance, so each call to get reaches the module method again with freshly
  // requested dependencies.
  @Override
  public AuthRepository get() {
    return provideAuthRepository(apiClientProvider.get(), firebaseAuthRepositoryProvider.get());
  }

  public static AppModule_ProvideAuthRepositoryFactory create(
      Provider<ApiClient> apiClientProvider,
      Provider<FirebaseAuthRepository> firebaseAuthRepositoryProvider) {
    return new AppModule_ProvideAuthRepositoryFactory(apiClientProvider, firebaseAuthRepositoryProvider);
  }

  public static AuthRepository provideAuthRepository(ApiClient apiClient,
      FirebaseAuthRepository firebaseAuthRepository) {
    // A null result from the module is rejected here with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthRepository(apiClient, firebaseAuthRepository));
  }
}

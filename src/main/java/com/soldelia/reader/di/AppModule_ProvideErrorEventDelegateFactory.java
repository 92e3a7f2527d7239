/*
 * Supplies an ErrorEventDelegate that AppModule builds from a RemoteConfigRepository. get fetches
 * the repository from its provider at call time and hands it to the static
 * provideErrorEventDelegate, which calls the module and throws if the module returns null.
 */
package com.soldelia.reader.di;

import com.soldelia.reader.delegates.ErrorEventDelegate;
import com.soldelia.reader.repositories.RemoteConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideErrorEventDelegateFactory implements Factory<ErrorEventDelegate> {
  // Held as a provider so the remote config repository is obtained only when get is called.
  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  public AppModule_ProvideErrorEventDelegateFactory(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public ErrorEventDelegate get() {
    return provideErrorEventDelegate(remoteConfigRepositoryProvider.get());
  }

  public static AppModule_ProvideErrorEventDelegateFactory create(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    // Returns a new factory on each call; instances are not shared between calls.
    return new AppModule_ProvideErrorEventDelegateFactory(remoteConfigRepositoryProvider);
  }

  public static ErrorEventDelegate provideErrorEventDelegate(
      RemoteConfigRepository remoteConfigRepository) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideErrorEventDelegate(remoteConfigRepository));
  }
}

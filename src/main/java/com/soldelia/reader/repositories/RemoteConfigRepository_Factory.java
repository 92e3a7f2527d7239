/*
 * Builds a RemoteConfigRepository by calling its constructor directly with a FirebaseRemoteConfig
 * taken from the stored provider; create wraps a provider, and get resolves the provider and
 * constructs.
 */
package com.soldelia.reader.repositories;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteConfigRepository_Factory implements Factory<RemoteConfigRepository> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public RemoteConfigRepository_Factory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfigRepository get() {
    // Each call resolves the provider again and constructs a new repository.
    return newInstance(remoteConfigProvider.get());
  }

  public static RemoteConfigRepository_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RemoteConfigRepository_Factory(remoteConfigProvider);
  }

  // Skips the providers, so a caller that already holds a FirebaseRemoteConfig can build the
  // repository directly.
  public static RemoteConfigRepository newInstance(FirebaseRemoteConfig remoteConfig) {
    return new RemoteConfigRepository(remoteConfig);
  }
}

/*
 * Supplies RemoteConfigRepository instances for injection by passing a FirebaseRemoteConfig from
 * the stored provider to AppModule's providesRemoteConfigRepository method and rejecting a null
 * result.
 */
package com.soldelia.reader.di;

import com.soldelia.reader.repositories.RemoteConfigRepository;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesRemoteConfigRepositoryFactory implements Factory<RemoteConfigRepository> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public AppModule_ProvidesRemoteConfigRepositoryFactory(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfigRepository get() {
    // Resolves the config from the provider on every call and caches nothing, so whether callers
    // share one repository depends on the provider and the module method.
    return providesRemoteConfigRepository(remoteConfigProvider.get());
  }

  public static AppModule_ProvidesRemoteConfigRepositoryFactory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new AppModule_ProvidesRemoteConfigRepositoryFactory(remoteConfigProvider);
  }

  public static RemoteConfigRepository providesRemoteConfigRepository(
      FirebaseRemoteConfig remoteConfig) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesRemoteConfigRepository(remoteConfig));
  }
}

/*
 * Supplies Dagger with the FirebaseRemoteConfig built by AppModule.INSTANCE and rejects a null
 * result, while sharing one stateless factory instance.
 */
package com.soldelia.reader.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidesRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  @Override
  public FirebaseRemoteConfig get() {
    return providesRemoteConfig();
  }

  public static AppModule_ProvidesRemoteConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseRemoteConfig providesRemoteConfig() {
    // checkNotNullFromProvides throws if the module returns null, so callers never get null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesRemoteConfig());
  }

  // The JVM initializes this holder on the first create() call, which yields one shared instance
  // without locking.
  private static final class InstanceHolder {
    private static final AppModule_ProvidesRemoteConfigFactory INSTANCE = new AppModule_ProvidesRemoteConfigFactory();
  }
}

/*
 * Fills MainActivity's readiumManager field after the activity already exists, either through
 * injectMembers with the stored provider or through the static injectReadiumManager with a
 * resolved value.
 */
package com.soldelia.reader;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.readium.r2.testapp.ReadiumManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ReadiumManager> readiumManagerProvider;

  public MainActivity_MembersInjector(Provider<ReadiumManager> readiumManagerProvider) {
    this.readiumManagerProvider = readiumManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ReadiumManager> readiumManagerProvider) {
    return new MainActivity_MembersInjector(readiumManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is queried on every injection, so whether the same ReadiumManager is reused
    // depends on how the graph scopes it.
    injectReadiumManager(instance, readiumManagerProvider.get());
  }

  // Writes the field directly, so readiumManager must not be private.
  public static void injectReadiumManager(MainActivity instance, ReadiumManager readiumManager) {
    instance.readiumManager = readiumManager;
  }
}

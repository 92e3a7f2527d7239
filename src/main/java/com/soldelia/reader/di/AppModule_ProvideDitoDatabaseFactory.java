/*
 * Dagger factory supplying DitoDatabase. get takes a Context from its provider and calls
 * AppModule.provideDitoDatabase through the static helper, where checkNotNullFromProvides rejects
 * a null result. Nothing is cached here, so each get calls the module again.
 */
package com.soldelia.reader.di;

import android.content.Context;

import com.soldelia.reader.data.db.DitoDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideDitoDatabaseFactory implements Factory<DitoDatabase> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideDitoDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DitoDatabase get() {
    return provideDitoDatabase(contextProvider.get());
  }

  public static AppModule_ProvideDitoDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideDitoDatabaseFactory(contextProvider);
  }

  public static DitoDatabase provideDitoDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDitoDatabase(context));
  }
}

/*
 * Dagger factory supplying DownloadDao. get takes the database from its provider and asks
 * AppModule for the DAO, and checkNotNullFromProvides rejects a null result. Nothing is cached, so
 * each get repeats the module call; the static provideDownloadDao lets callers use the module
 * method directly.
 */
package com.soldelia.reader.di;

import com.soldelia.reader.data.db.DitoDatabase;
import com.soldelia.reader.data.db.DownloadDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideDownloadDaoFactory implements Factory<DownloadDao> {
  private final Provider<DitoDatabase> databaseProvider;

  public AppModule_ProvideDownloadDaoFactory(Provider<DitoDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DownloadDao get() {
    return provideDownloadDao(databaseProvider.get());
  }

  public static AppModule_ProvideDownloadDaoFactory create(Provider<DitoDatabase> databaseProvider) {
    return new AppModule_ProvideDownloadDaoFactory(databaseProvider);
  }

  public static DownloadDao provideDownloadDao(DitoDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDownloadDao(database));
  }
}

/*
 * Supplies the BooksDao by asking AppModule for it from a DitoDatabase. get resolves the database
 * through its provider and forwards it to the static provideBooksDao, so the database is obtained
 * only when a DAO is requested from this factory.
 */
package com.soldelia.reader.di;

import com.soldelia.reader.data.db.BooksDao;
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
public final class AppModule_ProvideBooksDaoFactory implements Factory<BooksDao> {
  private final Provider<DitoDatabase> databaseProvider;

  public AppModule_ProvideBooksDaoFactory(Provider<DitoDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BooksDao get() {
    return provideBooksDao(databaseProvider.get());
  }

  public static AppModule_ProvideBooksDaoFactory create(Provider<DitoDatabase> databaseProvider) {
    return new AppModule_ProvideBooksDaoFactory(databaseProvider);
  }

  public static BooksDao provideBooksDao(DitoDatabase database) {
    // Throws if the module hands back null instead of a DAO.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBooksDao(database));
  }
}

/*
 * Supplies a BookshelfRepository that combines the ApiClient with the local BooksDao. get requests
 * both from their providers on each call and passes them to AppModule through the static
 * provideBookshelfRepository.
 */
package com.soldelia.reader.di;

import com.soldelia.reader.data.api.ApiClient;
import com.soldelia.reader.data.db.BooksDao;
import com.soldelia.reader.ui.bookshelf.BookshelfRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideBookshelfRepositoryFactory implements Factory<BookshelfRepository> {
  // Kept as a provider so the ApiClient is requested only when get runs, not when this factory is
  // constructed.
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<BooksDao> booksDaoProvider;

  public AppModule_ProvideBookshelfRepositoryFactory(Provider<ApiClient> apiClientProvider,
      Provider<BooksDao> booksDaoProvider) {
    this.apiClientProvider = apiClientProvider;
    this.booksDaoProvider = booksDaoProvider;
  }

  @Override
  public BookshelfRepository get() {
    return provideBookshelfRepository(apiClientProvider.get(), booksDaoProvider.get());
  }

  // Static alternative to the constructor; both take the same two providers in the same order.
  public static AppModule_ProvideBookshelfRepositoryFactory create(
      Provider<ApiClient> apiClientProvider, Provider<BooksDao> booksDaoProvider) {
    return new AppModule_ProvideBookshelfRepositoryFactory(apiClientProvider, booksDaoProvider);
  }

  public static BookshelfRepository provideBookshelfRepository(ApiClient apiClient,
      BooksDao booksDao) {
    // A null result from the module ends in an exception here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBookshelfRepository(apiClient, booksDao));
  }
}

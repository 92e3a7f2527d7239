/*
 * Creates BookshelfViewModel instances for injection from ten dependency providers held in fields.
 * The constructor and create only store the providers, so nothing is resolved until get is called.
 * get then pulls one value from each provider and passes them to newInstance, which calls the view
 * model constructor. newInstance can also be called directly with ready values, which skips the
 * providers.
 */
package com.soldelia.reader.ui.bookshelf;

import android.app.Application;

import com.soldelia.reader.data.db.DbBook;
import com.soldelia.reader.delegates.ConnectivityDelegate;
import com.soldelia.reader.delegates.ErrorEventDelegate;
import com.soldelia.reader.download.DownloadRepository;
import com.soldelia.reader.ui.search.LocalSearchDelegate;
import com.soldelia.reader.utils.ResourceProviderDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.readium.r2.testapp.ReadiumManager;
import org.readium.r2.testapp.soldelia.BookRepository;
import org.readium.r2.testapp.soldelia.ReadiumImportDelegate;

public final class BookshelfViewModel_Factory implements Factory<BookshelfViewModel> {
  /**
   * Each field holds the provider for one constructor argument of BookshelfViewModel, declared in
   * that constructor's parameter order.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<BookshelfRepository> bookshelfRepositoryProvider;

  private final Provider<BookRepository> bookRepositoryProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<ReadiumManager> readiumManagerProvider;

  private final Provider<ReadiumImportDelegate> readiumImportDelegateProvider;

  /**
   * The binding is matched on the full type LocalSearchDelegate<DbBook>, so a delegate bound for
   * another element type will not satisfy it.
   */
  private final Provider<LocalSearchDelegate<DbBook>> searchDelegateProvider;

  private final Provider<ResourceProviderDelegate> resourceProviderDelegateProvider;

  private final Provider<ErrorEventDelegate> errorEventDelegateProvider;

  private final Provider<ConnectivityDelegate> connectivityDelegateProvider;

  /**
   * Stores the providers without calling them and without null checks, so a null provider fails
   * only when get dereferences it.
   */
  public BookshelfViewModel_Factory(Provider<Application> applicationProvider,
      Provider<BookshelfRepository> bookshelfRepositoryProvider,
      Provider<BookRepository> bookRepositoryProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ReadiumManager> readiumManagerProvider,
      Provider<ReadiumImportDelegate> readiumImportDelegateProvider,
      Provider<LocalSearchDelegate<DbBook>> searchDelegateProvider,
      Provider<ResourceProviderDelegate> resourceProviderDelegateProvider,
      Provider<ErrorEventDelegate> errorEventDelegateProvider,
      Provider<ConnectivityDelegate> connectivityDelegateProvider) {
    this.applicationProvider = applicationProvider;
    this.bookshelfRepositoryProvider = bookshelfRepositoryProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.readiumManagerProvider = readiumManagerProvider;
    this.readiumImportDelegateProvider = readiumImportDelegateProvider;
    this.searchDelegateProvider = searchDelegateProvider;
    this.resourceProviderDelegateProvider = resourceProviderDelegateProvider;
    this.errorEventDelegateProvider = errorEventDelegateProvider;
    this.connectivityDelegateProvider = connectivityDelegateProvider;
  }

  @Override
  public BookshelfViewModel get() {
    // Resolves the providers left to right in constructor-parameter order on every call. Each call
    // yields a new view model, while each dependency is new or shared according to its own
    // binding.
    return newInstance(applicationProvider.get(), bookshelfRepositoryProvider.get(), bookRepositoryProvider.get(), downloadRepositoryProvider.get(), readiumManagerProvider.get(), readiumImportDelegateProvider.get(), searchDelegateProvider.get(), resourceProviderDelegateProvider.get(), errorEventDelegateProvider.get(), connectivityDelegateProvider.get());
  }

  /**
   * Passes the ten providers positionally to the constructor, so both parameter lists must stay in
   * the same order.
   */
  public static BookshelfViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<BookshelfRepository> bookshelfRepositoryProvider,
      Provider<BookRepository> bookRepositoryProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ReadiumManager> readiumManagerProvider,
      Provider<ReadiumImportDelegate> readiumImportDelegateProvider,
      Provider<LocalSearchDelegate<DbBook>> searchDelegateProvider,
      Provider<ResourceProviderDelegate> resourceProviderDelegateProvider,
      Provider<ErrorEventDelegate> errorEventDelegateProvider,
      Provider<ConnectivityDelegate> connectivityDelegateProvider) {
    return new BookshelfViewModel_Factory(applicationProvider, bookshelfRepositoryProvider, bookRepositoryProvider, downloadRepositoryProvider, readiumManagerProvider, readiumImportDelegateProvider, searchDelegateProvider, resourceProviderDelegateProvider, errorEventDelegateProvider, connectivityDelegateProvider);
  }

  /**
   * Passes the arguments positionally to BookshelfViewModel's constructor, so adding, removing or
   * reordering a dependency there needs the same change here, in get, in the fields and in create.
   */
  public static BookshelfViewModel newInstance(Application application,
      BookshelfRepository bookshelfRepository, BookRepository bookRepository,
      DownloadRepository downloadRepository, ReadiumManager readiumManager,
      ReadiumImportDelegate readiumImportDelegate, LocalSearchDelegate<DbBook> searchDelegate,
      ResourceProviderDelegate resourceProviderDelegate, ErrorEventDelegate errorEventDelegate,
      ConnectivityDelegate connectivityDelegate) {
    return new BookshelfViewModel(application, bookshelfRepository, bookRepository, downloadRepository, readiumManager, readiumImportDelegate, searchDelegate, resourceProviderDelegate, errorEventDelegate, connectivityDelegate);
  }
}

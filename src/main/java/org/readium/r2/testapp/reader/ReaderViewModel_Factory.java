/*
 * Builds ReaderViewModel instances for Dagger. It keeps one Provider for each constructor
 * argument. get pulls a value from every provider and hands them to newInstance, which calls the
 * constructor. create is a static entry point for building the factory. newInstance lets callers
 * build a view model from values they already hold.
 */
package org.readium.r2.testapp.reader;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.readium.r2.testapp.ReadiumManager;
import org.readium.r2.testapp.soldelia.BookRepository;
import org.readium.r2.testapp.soldelia.CountDownTimerDelegate;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReaderViewModel_Factory implements Factory<ReaderViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ReadiumManager> readiumManagerProvider;

  private final Provider<BookRepository> bookRepositoryProvider;

  private final Provider<CountDownTimerDelegate> sleepTimerDelegateProvider;

  public ReaderViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReadiumManager> readiumManagerProvider,
      Provider<BookRepository> bookRepositoryProvider,
      Provider<CountDownTimerDelegate> sleepTimerDelegateProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.readiumManagerProvider = readiumManagerProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.sleepTimerDelegateProvider = sleepTimerDelegateProvider;
  }

  @Override
  public ReaderViewModel get() {
    // Each call queries all five providers afresh, so whether two view models share a context,
    // repository or timer depends on how those providers are scoped. The argument order must match
    // the ReaderViewModel constructor.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), readiumManagerProvider.get(), bookRepositoryProvider.get(), sleepTimerDelegateProvider.get());
  }

  public static ReaderViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReadiumManager> readiumManagerProvider,
      Provider<BookRepository> bookRepositoryProvider,
      Provider<CountDownTimerDelegate> sleepTimerDelegateProvider) {
    return new ReaderViewModel_Factory(contextProvider, savedStateHandleProvider, readiumManagerProvider, bookRepositoryProvider, sleepTimerDelegateProvider);
  }

  public static ReaderViewModel newInstance(Context context, SavedStateHandle savedStateHandle,
      ReadiumManager readiumManager, BookRepository bookRepository,
      CountDownTimerDelegate sleepTimerDelegate) {
    // Performs no lookups, so all five arguments must be supplied by the caller.
    return new ReaderViewModel(context, savedStateHandle, readiumManager, bookRepository, sleepTimerDelegate);
  }
}

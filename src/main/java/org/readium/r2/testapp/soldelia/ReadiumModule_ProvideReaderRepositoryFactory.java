/*
 * Builds a ReaderRepository from five dependencies: context, coroutine scope, Readium, book
 * repository and countdown timer. The constructor only stores their providers, and nothing is
 * resolved until get. get asks each provider in argument order and passes the values to the static
 * provideReaderRepository, which calls the module object and checks the result. The static create
 * and provideReaderRepository methods let a caller build the factory, or the repository itself,
 * without an existing instance.
 */
package org.readium.r2.testapp.soldelia;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.readium.r2.testapp.Readium;
import org.readium.r2.testapp.reader.ReaderRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReadiumModule_ProvideReaderRepositoryFactory implements Factory<ReaderRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<Readium> readiumProvider;

  private final Provider<BookRepository> bookRepositoryProvider;

  private final Provider<CountDownTimerDelegate> countDownTimerDelegateProvider;

  // Storing providers rather than values keeps construction cheap and defers resolving every
  // dependency until a repository is actually requested.
  public ReadiumModule_ProvideReaderRepositoryFactory(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<Readium> readiumProvider,
      Provider<BookRepository> bookRepositoryProvider,
      Provider<CountDownTimerDelegate> countDownTimerDelegateProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.readiumProvider = readiumProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.countDownTimerDelegateProvider = countDownTimerDelegateProvider;
  }

  @Override
  public ReaderRepository get() {
    // Every call to get asks all five providers again. Whether repeated calls share one
    // ReaderRepository depends on the module method and on any caching around this factory. The
    // argument order must match provideReaderRepository's parameter order.
    return provideReaderRepository(contextProvider.get(), coroutineScopeProvider.get(), readiumProvider.get(), bookRepositoryProvider.get(), countDownTimerDelegateProvider.get());
  }

  public static ReadiumModule_ProvideReaderRepositoryFactory create(
      Provider<Context> contextProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<Readium> readiumProvider, Provider<BookRepository> bookRepositoryProvider,
      Provider<CountDownTimerDelegate> countDownTimerDelegateProvider) {
    return new ReadiumModule_ProvideReaderRepositoryFactory(contextProvider, coroutineScopeProvider, readiumProvider, bookRepositoryProvider, countDownTimerDelegateProvider);
  }

  public static ReaderRepository provideReaderRepository(Context context,
      CoroutineScope coroutineScope, Readium readium, BookRepository bookRepository,
      CountDownTimerDelegate countDownTimerDelegate) {
    // Values passed in here are handed straight to the module; if it returns null, an exception is
    // thrown instead of a null repository being returned.
    return Preconditions.checkNotNullFromProvides(ReadiumModule.INSTANCE.provideReaderRepository(context, coroutineScope, readium, bookRepository, countDownTimerDelegate));
  }
}

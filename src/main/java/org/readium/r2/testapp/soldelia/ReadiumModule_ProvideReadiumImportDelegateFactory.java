/*
 * Produces a ReadiumImportDelegate from a context, a Readium instance and the book repository. The
 * constructor stores the three providers; get resolves them in that order and passes the values to
 * the static provider method, which calls the module and checks for null.
 */
package org.readium.r2.testapp.soldelia;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.readium.r2.testapp.Readium;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReadiumModule_ProvideReadiumImportDelegateFactory implements Factory<ReadiumImportDelegate> {
  private final Provider<Context> contextProvider;

  private final Provider<Readium> readiumProvider;

  private final Provider<BookRepository> bookRepositoryProvider;

  public ReadiumModule_ProvideReadiumImportDelegateFactory(Provider<Context> contextProvider,
      Provider<Readium> readiumProvider, Provider<BookRepository> bookRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.readiumProvider = readiumProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
  }

  @Override
  public ReadiumImportDelegate get() {
    // Each call resolves all three providers afresh, so any sharing of Readium or the repository
    // comes from their own scoping.
    return provideReadiumImportDelegate(contextProvider.get(), readiumProvider.get(), bookRepositoryProvider.get());
  }

  public static ReadiumModule_ProvideReadiumImportDelegateFactory create(
      Provider<Context> contextProvider, Provider<Readium> readiumProvider,
      Provider<BookRepository> bookRepositoryProvider) {
    // Only wraps the given providers; no dependency is resolved until get is called.
    return new ReadiumModule_ProvideReadiumImportDelegateFactory(contextProvider, readiumProvider, bookRepositoryProvider);
  }

  public static ReadiumImportDelegate provideReadiumImportDelegate(Context context,
      Readium readium, BookRepository bookRepository) {
    // The module's result is checked for null, which raises an exception here rather than in later
    // import code.
    return Preconditions.checkNotNullFromProvides(ReadiumModule.INSTANCE.provideReadiumImportDelegate(context, readium, bookRepository));
  }
}

/*
 * Produces the ReadiumManager from a ReaderRepository. get pulls the repository from its provider
 * and passes it to the module's provider method, which must return non-null.
 */
package org.readium.r2.testapp.soldelia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.readium.r2.testapp.ReadiumManager;
import org.readium.r2.testapp.reader.ReaderRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReadiumModule_ProvideReadiumManagerFactory implements Factory<ReadiumManager> {
  private final Provider<ReaderRepository> readerRepositoryProvider;

  public ReadiumModule_ProvideReadiumManagerFactory(
      Provider<ReaderRepository> readerRepositoryProvider) {
    this.readerRepositoryProvider = readerRepositoryProvider;
  }

  @Override
  public ReadiumManager get() {
    // The repository provider is asked on every call. If it is backed by the reader repository
    // factory, that request may in turn resolve all of its own dependencies.
    return provideReadiumManager(readerRepositoryProvider.get());
  }

  public static ReadiumModule_ProvideReadiumManagerFactory create(
      Provider<ReaderRepository> readerRepositoryProvider) {
    return new ReadiumModule_ProvideReadiumManagerFactory(readerRepositoryProvider);
  }

  public static ReadiumManager provideReadiumManager(ReaderRepository readerRepository) {
    // checkNotNullFromProvides throws if the module method returns null, so no null manager leaves
    // this factory.
    return Preconditions.checkNotNullFromProvides(ReadiumModule.INSTANCE.provideReadiumManager(readerRepository));
  }
}

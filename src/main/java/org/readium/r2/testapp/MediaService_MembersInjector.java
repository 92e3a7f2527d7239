/*
 * Fills a MediaService's book repository and countdown timer fields from two providers held by
 * this injector. injectMembers asks the providers in a fixed order, repository first and then
 * timer, and hands each result to a static setter that writes the field directly. The static
 * setters can also be called on their own with values already in hand, which skips the providers
 * entirely.
 */
package org.readium.r2.testapp;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.readium.r2.testapp.soldelia.BookRepository;
import org.readium.r2.testapp.soldelia.CountDownTimerDelegate;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MediaService_MembersInjector implements MembersInjector<MediaService> {
  private final Provider<BookRepository> bookRepositoryProvider;

  private final Provider<CountDownTimerDelegate> countDownTimerDelegateProvider;

  public MediaService_MembersInjector(Provider<BookRepository> bookRepositoryProvider,
      Provider<CountDownTimerDelegate> countDownTimerDelegateProvider) {
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.countDownTimerDelegateProvider = countDownTimerDelegateProvider;
  }

  public static MembersInjector<MediaService> create(
      Provider<BookRepository> bookRepositoryProvider,
      Provider<CountDownTimerDelegate> countDownTimerDelegateProvider) {
    return new MediaService_MembersInjector(bookRepositoryProvider, countDownTimerDelegateProvider);
  }

  @Override
  public void injectMembers(MediaService instance) {
    // Each provider is asked again on every injection. Whether two services share one repository
    // or timer therefore depends on how those providers are scoped, not on this class.
    injectBookRepository(instance, bookRepositoryProvider.get());
    injectCountDownTimerDelegate(instance, countDownTimerDelegateProvider.get());
  }

  public static void injectBookRepository(MediaService instance, BookRepository bookRepository) {
    // The field is assigned directly, so it must be visible from this package. No null check
    // happens here, so a null argument is stored as is.
    instance.bookRepository = bookRepository;
  }

  public static void injectCountDownTimerDelegate(MediaService instance,
      CountDownTimerDelegate countDownTimerDelegate) {
    instance.countDownTimerDelegate = countDownTimerDelegate;
  }
}

/*
 * Fills a SleepTimerActiveBottomSheet's countdown timer field from a provider. injectMembers
 * fetches one value and passes it to a static setter, which can also be called directly with an
 * existing timer.
 */
package org.readium.r2.testapp;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.readium.r2.testapp.soldelia.CountDownTimerDelegate;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SleepTimerActiveBottomSheet_MembersInjector implements MembersInjector<SleepTimerActiveBottomSheet> {
  private final Provider<CountDownTimerDelegate> countDownTimerDelegateProvider;

  public SleepTimerActiveBottomSheet_MembersInjector(
      Provider<CountDownTimerDelegate> countDownTimerDelegateProvider) {
    this.countDownTimerDelegateProvider = countDownTimerDelegateProvider;
  }

  public static MembersInjector<SleepTimerActiveBottomSheet> create(
      Provider<CountDownTimerDelegate> countDownTimerDelegateProvider) {
    return new SleepTimerActiveBottomSheet_MembersInjector(countDownTimerDelegateProvider);
  }

  @Override
  public void injectMembers(SleepTimerActiveBottomSheet instance) {
    // The provider is consulted on each injection, so whether this sheet and other users see the
    // same timer depends on the provider's scoping.
    injectCountDownTimerDelegate(instance, countDownTimerDelegateProvider.get());
  }

  public static void injectCountDownTimerDelegate(SleepTimerActiveBottomSheet instance,
      CountDownTimerDelegate countDownTimerDelegate) {
    // Writes the field directly with no null check, so the field must be reachable from this
    // package.
    instance.countDownTimerDelegate = countDownTimerDelegate;
  }
}

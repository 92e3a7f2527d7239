/*
 * Supplies the CountDownTimerDelegate from the module's provider method, checking the result for
 * null on every get.
 */
package org.readium.r2.testapp.soldelia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReadiumModule_ProvideCustomTimerFactory implements Factory<CountDownTimerDelegate> {
  @Override
  public CountDownTimerDelegate get() {
    return provideCustomTimer();
  }

  // The factory holds no state, so one lazily created instance from the holder class serves every
  // caller.
  public static ReadiumModule_ProvideCustomTimerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountDownTimerDelegate provideCustomTimer() {
    // A null from the module method is turned into an exception here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(ReadiumModule.INSTANCE.provideCustomTimer());
  }

  private static final class InstanceHolder {
    private static final ReadiumModule_ProvideCustomTimerFactory INSTANCE = new ReadiumModule_ProvideCustomTimerFactory();
  }
}

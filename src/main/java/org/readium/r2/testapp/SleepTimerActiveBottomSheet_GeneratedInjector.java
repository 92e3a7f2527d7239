/*
 * Declares the entry point through which a dependency component injects a
 * SleepTimerActiveBottomSheet's fields.
 */
package org.readium.r2.testapp;

public interface SleepTimerActiveBottomSheet_GeneratedInjector {
  void injectSleepTimerActiveBottomSheet(SleepTimerActiveBottomSheet sleepTimerActiveBottomSheet);
}

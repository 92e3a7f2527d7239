/*
 * Exposes KeyModule's class-name string as an injectable factory. create returns one shared
 * factory instance, and every get checks the module's result for null.
 */
package com.soldelia.reader.ui.bookshelf;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookshelfViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookshelfViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class delays building the single instance until create first runs, and the JVM
    // initializes it only once even when calls are concurrent.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BookshelfViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BookshelfViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookshelfViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

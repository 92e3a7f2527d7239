/*
 * Registers BookshelfViewModel with Hilt's view model lookup. BindsModule adds it to the ViewModel
 * map under its class-name string, and KeyModule adds that same string to the key set, so the two
 * strings must stay identical.
 */
package com.soldelia.reader.ui.bookshelf;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookshelfViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of nested modules from being instantiated.
   */
  private BookshelfViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.soldelia.reader.ui.bookshelf.BookshelfViewModel")
    public abstract ViewModel binds(BookshelfViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.soldelia.reader.ui.bookshelf.BookshelfViewModel";
    }
  }
}

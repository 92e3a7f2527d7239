/*
 * Registers ReaderViewModel with Hilt's view model lookup. BindsModule maps the class-name string
 * to the ReaderViewModel binding, and KeyModule adds the same string to the key set. The two
 * strings must match exactly for the view model to be found.
 */
package org.readium.r2.testapp.reader;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReaderViewModel_HiltModules {
  /**
   * Private constructor; only the nested modules are meant to be used.
   */
  private ReaderViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("org.readium.r2.testapp.reader.ReaderViewModel")
    public abstract ViewModel binds(ReaderViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "org.readium.r2.testapp.reader.ReaderViewModel";
    }
  }
}

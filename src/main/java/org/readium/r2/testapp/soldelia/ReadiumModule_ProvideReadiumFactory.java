/*
 * Produces the Readium object from an application context. get resolves the context provider and
 * hands the result to the module's provider method.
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
public final class ReadiumModule_ProvideReadiumFactory implements Factory<Readium> {
  private final Provider<Context> contextProvider;

  public ReadiumModule_ProvideReadiumFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Readium get() {
    // The context provider is consulted on every get, and each call reaches the module method
    // again.
    return provideReadium(contextProvider.get());
  }

  public static ReadiumModule_ProvideReadiumFactory create(Provider<Context> contextProvider) {
    return new ReadiumModule_ProvideReadiumFactory(contextProvider);
  }

  public static Readium provideReadium(Context context) {
    // A null from the module method raises an exception here, so callers always receive a non-null
    // Readium.
    return Preconditions.checkNotNullFromProvides(ReadiumModule.INSTANCE.provideReadium(context));
  }
}

/*
 * Turns the app Context into the DitoApplication binding by passing it to
 * AppModule.provideDitoApplication. get reads appContextProvider once per call, and the static
 * method null-checks what the module returns, so a missing application object surfaces as an
 * exception at injection time.
 */
package com.soldelia.reader.di;

import android.content.Context;

import com.soldelia.reader.DitoApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideDitoApplicationFactory implements Factory<DitoApplication> {
  private final Provider<Context> appContextProvider;

  public AppModule_ProvideDitoApplicationFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DitoApplication get() {
    return provideDitoApplication(appContextProvider.get());
  }

  public static AppModule_ProvideDitoApplicationFactory create(Provider<Context> appContextProvider) {
    return new AppModule_ProvideDitoApplicationFactory(appContextProvider);
  }

  public static DitoApplication provideDitoApplication(Context appContext) {
    // Both get and direct static callers go through this single null-checked path.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDitoApplication(appContext));
  }
}

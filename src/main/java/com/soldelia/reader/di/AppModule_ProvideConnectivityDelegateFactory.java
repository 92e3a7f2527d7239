/*
 * Supplies a ConnectivityDelegate that AppModule builds from an Android Context. get takes the
 * Context from its provider on each call and passes it to the static provideConnectivityDelegate,
 * which forwards it to the module and rejects a null result.
 */
package com.soldelia.reader.di;

import android.content.Context;

import com.soldelia.reader.delegates.ConnectivityDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideConnectivityDelegateFactory implements Factory<ConnectivityDelegate> {
  // The Context's kind is decided by whatever binding backs this provider, not here.
  private final Provider<Context> contextProvider;

  public AppModule_ProvideConnectivityDelegateFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityDelegate get() {
    return provideConnectivityDelegate(contextProvider.get());
  }

  public static AppModule_ProvideConnectivityDelegateFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideConnectivityDelegateFactory(contextProvider);
  }

  public static ConnectivityDelegate provideConnectivityDelegate(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConnectivityDelegate(context));
  }
}

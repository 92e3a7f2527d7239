/*
 * Supplies a ResourceProviderDelegate that AppModule builds from an Android Context. get pulls the
 * Context from its provider per call and passes it to the static provideResourceProviderDelegate,
 * where checkNotNullFromProvides turns a null module result into an exception.
 */
package com.soldelia.reader.di;

import android.content.Context;

import com.soldelia.reader.utils.ResourceProviderDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideResourceProviderDelegateFactory implements Factory<ResourceProviderDelegate> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideResourceProviderDelegateFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProviderDelegate get() {
    return provideResourceProviderDelegate(contextProvider.get());
  }

  // Static factory method matching the constructor; it creates a new factory around the given
  // provider.
  public static AppModule_ProvideResourceProviderDelegateFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideResourceProviderDelegateFactory(contextProvider);
  }

  public static ResourceProviderDelegate provideResourceProviderDelegate(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideResourceProviderDelegate(context));
  }
}

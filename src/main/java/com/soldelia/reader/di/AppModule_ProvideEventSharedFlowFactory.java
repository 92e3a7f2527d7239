/*
 * Supplies the MutableSharedFlow of MainViewModel.DitoEvent values from AppModule, with no
 * dependencies to resolve. create returns one shared factory held in InstanceHolder. get calls the
 * static provideEventSharedFlow, which null-checks the module's flow.
 */
package com.soldelia.reader.di;

import com.soldelia.reader.MainViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideEventSharedFlowFactory implements Factory<MutableSharedFlow<MainViewModel.DitoEvent>> {
  @Override
  public MutableSharedFlow<MainViewModel.DitoEvent> get() {
    return provideEventSharedFlow();
  }

  public static AppModule_ProvideEventSharedFlowFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MutableSharedFlow<MainViewModel.DitoEvent> provideEventSharedFlow() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEventSharedFlow());
  }

  // The nested holder class creates INSTANCE once, on first use, under the JVM's class
  // initialization rules.
  private static final class InstanceHolder {
    private static final AppModule_ProvideEventSharedFlowFactory INSTANCE = new AppModule_ProvideEventSharedFlowFactory();
  }
}

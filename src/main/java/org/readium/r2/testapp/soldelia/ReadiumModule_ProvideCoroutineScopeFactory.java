/*
 * Supplies the module's coroutine scope to the dependency graph. Each get delegates to the module
 * object's provider method and rejects a null result.
 */
package org.readium.r2.testapp.soldelia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReadiumModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideCoroutineScope();
  }

  // Returns one shared factory. The holder class defers its creation until first use, and JVM
  // class initialisation makes that happen once.
  public static ReadiumModule_ProvideCoroutineScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideCoroutineScope() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null scope.
    return Preconditions.checkNotNullFromProvides(ReadiumModule.INSTANCE.provideCoroutineScope());
  }

  private static final class InstanceHolder {
    private static final ReadiumModule_ProvideCoroutineScopeFactory INSTANCE = new ReadiumModule_ProvideCoroutineScopeFactory();
  }
}

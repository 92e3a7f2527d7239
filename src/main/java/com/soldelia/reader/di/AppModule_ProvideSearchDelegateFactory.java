/*
 * Supplies a LocalSearchDelegate typed to DbBook from AppModule and needs no inputs. create
 * returns the single InstanceHolder factory, and get delegates to the static
 * provideSearchDelegate, which null-checks the module's result.
 */
package com.soldelia.reader.di;

import com.soldelia.reader.data.db.DbBook;
import com.soldelia.reader.ui.search.LocalSearchDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideSearchDelegateFactory implements Factory<LocalSearchDelegate<DbBook>> {
  @Override
  public LocalSearchDelegate<DbBook> get() {
    return provideSearchDelegate();
  }

  public static AppModule_ProvideSearchDelegateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalSearchDelegate<DbBook> provideSearchDelegate() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSearchDelegate());
  }

  // With no providers to store, one factory instance serves every create call; the holder class
  // builds it on first access.
  private static final class InstanceHolder {
    private static final AppModule_ProvideSearchDelegateFactory INSTANCE = new AppModule_ProvideSearchDelegateFactory();
  }
}

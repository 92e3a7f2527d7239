/*
 * Supplies the DownloadRepository binding through AppModule.provideDownloadManager, combining the
 * app Context, the DownloadDao and the AuthRepository. get resolves the three providers in that
 * order on every call. It passes them to the static provideDownloadManager, which null-checks the
 * module's result.
 */
package com.soldelia.reader.di;

import android.content.Context;

import com.soldelia.reader.data.db.DownloadDao;
import com.soldelia.reader.download.DownloadRepository;
import com.soldelia.reader.repositories.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideDownloadManagerFactory implements Factory<DownloadRepository> {
  // The three providers are held unresolved; none is touched until get.
  private final Provider<Context> appContextProvider;

  private final Provider<DownloadDao> downloadDaoProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public AppModule_ProvideDownloadManagerFactory(Provider<Context> appContextProvider,
      Provider<DownloadDao> downloadDaoProvider, Provider<AuthRepository> authRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.downloadDaoProvider = downloadDaoProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public DownloadRepository get() {
    return provideDownloadManager(appContextProvider.get(), downloadDaoProvider.get(), authRepositoryProvider.get());
  }

  // create and the constructor are interchangeable ways to build a new factory around the same
  // three providers.
  public static AppModule_ProvideDownloadManagerFactory create(
      Provider<Context> appContextProvider, Provider<DownloadDao> downloadDaoProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new AppModule_ProvideDownloadManagerFactory(appContextProvider, downloadDaoProvider, authRepositoryProvider);
  }

  public static DownloadRepository provideDownloadManager(Context appContext,
      DownloadDao downloadDao, AuthRepository authRepository) {
    // The method name and the returned type differ; the binding this factory serves is
    // DownloadRepository.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDownloadManager(appContext, downloadDao, authRepository));
  }
}

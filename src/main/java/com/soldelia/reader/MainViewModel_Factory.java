/*
 * Builds MainViewModel instances for the Dagger graph. The five providers are stored at
 * construction. get() resolves each provider and passes the values to newInstance, which calls the
 * constructor. create only wraps the providers, while newInstance lets a caller supply already
 * resolved values.
 */
package com.soldelia.reader;

import android.content.SharedPreferences;

import com.soldelia.reader.repositories.AuthRepository;
import com.soldelia.reader.repositories.RemoteConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.readium.r2.testapp.ReadiumManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ReadiumManager> readiumManagerProvider;

  // Supplies the MutableSharedFlow of MainViewModel.DitoEvent that the view model receives.
  // Whether several view models share one flow depends on the provider's scope, not on this class.
  private final Provider<MutableSharedFlow<MainViewModel.DitoEvent>> _eventChannelProvider;

  public MainViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ReadiumManager> readiumManagerProvider,
      Provider<MutableSharedFlow<MainViewModel.DitoEvent>> _eventChannelProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.readiumManagerProvider = readiumManagerProvider;
    this._eventChannelProvider = _eventChannelProvider;
  }

  @Override
  public MainViewModel get() {
    // Resolves every provider on each call, in constructor order, so each get() returns a new
    // MainViewModel. If any provider throws, no view model is built.
    return newInstance(authRepositoryProvider.get(), remoteConfigRepositoryProvider.get(), sharedPreferencesProvider.get(), readiumManagerProvider.get(), _eventChannelProvider.get());
  }

  // Only stores the providers; nothing is resolved until get() is called.
  public static MainViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ReadiumManager> readiumManagerProvider,
      Provider<MutableSharedFlow<MainViewModel.DitoEvent>> _eventChannelProvider) {
    return new MainViewModel_Factory(authRepositoryProvider, remoteConfigRepositoryProvider, sharedPreferencesProvider, readiumManagerProvider, _eventChannelProvider);
  }

  // Constructs the view model directly, without providers. The argument order must stay the same
  // as MainViewModel's constructor.
  public static MainViewModel newInstance(AuthRepository authRepository,
      RemoteConfigRepository remoteConfigRepository, SharedPreferences sharedPreferences,
      ReadiumManager readiumManager,
      MutableSharedFlow<MainViewModel.DitoEvent> _eventChannel) {
    return new MainViewModel(authRepository, remoteConfigRepository, sharedPreferences, readiumManager, _eventChannel);
  }
}

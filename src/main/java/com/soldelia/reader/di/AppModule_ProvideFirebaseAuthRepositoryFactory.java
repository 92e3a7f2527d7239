/*
 * Wraps a FirebaseAuth handle into the FirebaseAuthRepository binding through AppModule. get
 * resolves FirebaseAuth from its provider on each call. The static provideFirebaseAuthRepository
 * forwards it to the module and throws if the module returns null.
 */
package com.soldelia.reader.di;

import com.soldelia.reader.repositories.FirebaseAuthRepository;
import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideFirebaseAuthRepositoryFactory implements Factory<FirebaseAuthRepository> {
  // Only the provider is stored; FirebaseAuth itself is obtained when get runs.
  private final Provider<FirebaseAuth> firebaseAuthProvider;

  public AppModule_ProvideFirebaseAuthRepositoryFactory(
      Provider<FirebaseAuth> firebaseAuthProvider) {
    this.firebaseAuthProvider = firebaseAuthProvider;
  }

  @Override
  public FirebaseAuthRepository get() {
    return provideFirebaseAuthRepository(firebaseAuthProvider.get());
  }

  public static AppModule_ProvideFirebaseAuthRepositoryFactory create(
      Provider<FirebaseAuth> firebaseAuthProvider) {
    return new AppModule_ProvideFirebaseAuthRepositoryFactory(firebaseAuthProvider);
  }

  public static FirebaseAuthRepository provideFirebaseAuthRepository(FirebaseAuth firebaseAuth) {
    // The same null check applies whether this is reached through get or called statically.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseAuthRepository(firebaseAuth));
  }
}

/*
 * Supplies a BookRepository built from FirebaseAuth, FirebaseDatabase and the local BooksDao. The
 * constructor or create stores the three providers, and get resolves them in that fixed order.
 * They are then passed to the static provideBookRepository, which forwards them to
 * AppModule.INSTANCE and null-checks the result.
 */
package com.soldelia.reader.di;

import com.soldelia.reader.data.db.BooksDao;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.readium.r2.testapp.soldelia.BookRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideBookRepositoryFactory implements Factory<BookRepository> {
  // The Firebase handles and the DAO are each looked up through their own provider, only when get
  // runs.
  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<FirebaseDatabase> firebaseDatabaseProvider;

  private final Provider<BooksDao> booksDaoProvider;

  public AppModule_ProvideBookRepositoryFactory(Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseDatabase> firebaseDatabaseProvider, Provider<BooksDao> booksDaoProvider) {
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.firebaseDatabaseProvider = firebaseDatabaseProvider;
    this.booksDaoProvider = booksDaoProvider;
  }

  @Override
  public BookRepository get() {
    return provideBookRepository(firebaseAuthProvider.get(), firebaseDatabaseProvider.get(), booksDaoProvider.get());
  }

  // create builds a fresh factory on every call and stores the providers without calling them.
  public static AppModule_ProvideBookRepositoryFactory create(
      Provider<FirebaseAuth> firebaseAuthProvider, Provider<FirebaseDatabase> firebaseDatabaseProvider,
      Provider<BooksDao> booksDaoProvider) {
    return new AppModule_ProvideBookRepositoryFactory(firebaseAuthProvider, firebaseDatabaseProvider, booksDaoProvider);
  }

  public static BookRepository provideBookRepository(FirebaseAuth firebaseAuth,
      FirebaseDatabase firebaseDatabase, BooksDao booksDao) {
    // The module's return value passes through checkNotNullFromProvides, which throws instead of
    // letting null reach an injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBookRepository(firebaseAuth, firebaseDatabase, booksDao));
  }
}

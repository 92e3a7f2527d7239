/*
 * Hilt module in the singleton component that supplies the app's shared services. These are an
 * HTTP stack ending in ApiService and ApiClient, the Firebase auth, database and remote config
 * instances, a Room database with its DAOs, and the repositories and delegates built on them.
 * Bindings marked Singleton are created once per component and reused, while the rest run their
 * provider method on every injection. ApiClient feeds AuthRepository, which in turn feeds
 * DownloadRepository, and BooksDao is shared by both book repositories.
 */
package com.soldelia.reader.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.soldelia.reader.BuildConfig
import com.soldelia.reader.DitoApplication
import com.soldelia.reader.MainViewModel
import com.soldelia.reader.data.api.ApiClient
import com.soldelia.reader.data.api.ApiService
import com.soldelia.reader.data.api.RetrofitApiClient
import com.soldelia.reader.data.db.BooksDao
import com.soldelia.reader.data.db.DbBook
import com.soldelia.reader.data.db.DitoDatabase
import com.soldelia.reader.data.db.DownloadDao
import com.soldelia.reader.delegates.ConnectivityDelegate
import com.soldelia.reader.delegates.ErrorEventDelegate
import com.soldelia.reader.download.DownloadRepository
import com.soldelia.reader.readium.bookshelf.FirebaseBookRepository
import com.soldelia.reader.repositories.AuthRepository
import com.soldelia.reader.repositories.FirebaseAuthRepository
import com.soldelia.reader.repositories.RemoteConfigRepository
import com.soldelia.reader.ui.bookshelf.BookshelfRepository
import com.soldelia.reader.ui.search.LocalSearchDelegate
import com.soldelia.reader.utils.ResourceProviderDelegate
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.readium.r2.testapp.soldelia.BookRepository
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * The cast throws ClassCastException unless the application context is a DitoApplication, so
     * the manifest's application class has to be that class.
     */
    @Provides
    fun provideDitoApplication(@ApplicationContext appContext: Context): DitoApplication =
        appContext as DitoApplication

    /**
     * One flow is shared app-wide. With the default settings it has no replay and no buffer, so an
     * event emitted while nobody collects is lost, and emit suspends until every current collector
     * has taken it.
     */
    @Provides
    @Singleton
    fun provideEventSharedFlow(): MutableSharedFlow<MainViewModel.DitoEvent> = MutableSharedFlow()

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder().build()

    @Provides
    @Singleton
    fun provideRetrofitService(okHttpClient: OkHttpClient): ApiService =
        Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(ApiService::class.java)

    /**
     * This binding is unscoped, so each injection gets a new RetrofitApiClient, while singletons
     * such as AuthRepository keep the one they were built with.
     */
    @Provides
    fun provideApiClient(apiService: ApiService, firebaseAuthRepository: FirebaseAuthRepository): ApiClient =
        RetrofitApiClient(apiService, firebaseAuthRepository)

    @Provides
    @Singleton
    fun provideFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

    @Provides
    @Singleton
    fun provideFirebaseDatabase(): FirebaseDatabase = FirebaseDatabase.getInstance()

    @Provides
    @Singleton
    fun providesRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    @Provides
    @Singleton
    fun providesRemoteConfigRepository(remoteConfig: FirebaseRemoteConfig): RemoteConfigRepository =
        RemoteConfigRepository(remoteConfig)

    @Provides
    @Singleton
    fun provideFirebaseAuthRepository(firebaseAuth: FirebaseAuth): FirebaseAuthRepository =
        FirebaseAuthRepository(firebaseAuth)

    @Provides
    @Singleton
    fun provideAuthRepository(apiClient: ApiClient, firebaseAuthRepository: FirebaseAuthRepository): AuthRepository =
        AuthRepository(apiClient, firebaseAuthRepository)

    @Provides
    @Singleton
    fun provideDitoDatabase(@ApplicationContext context: Context): DitoDatabase =
        Room.databaseBuilder(context, DitoDatabase::class.java, DitoDatabase.DB_NAME).build()

    @Provides
    fun provideBooksDao(database: DitoDatabase): BooksDao = database.booksDao()

    @Provides
    fun provideDownloadDao(database: DitoDatabase): DownloadDao = database.downloadDao()

    /**
     * Binds the BookRepository interface to the Firebase implementation, which also receives the
     * local BooksDao.
     */
    @Provides
    @Singleton
    fun provideBookRepository(
        firebaseAuth: FirebaseAuth,
        firebaseDatabase: FirebaseDatabase,
        booksDao: BooksDao
    ): BookRepository = FirebaseBookRepository(firebaseAuth, firebaseDatabase, booksDao)

    @Provides
    @Singleton
    fun provideBookshelfRepository(apiClient: ApiClient, booksDao: BooksDao): BookshelfRepository =
        BookshelfRepository(apiClient, booksDao)

    @Provides
    @Singleton
    fun provideDownloadManager(
        @ApplicationContext appContext: Context,
        downloadDao: DownloadDao,
        authRepository: AuthRepository
    ): DownloadRepository = DownloadRepository(appContext, downloadDao, authRepository)

    /**
     * The delegates below are unscoped, so each consumer that injects one gets its own instance.
     */
    @Provides
    fun provideErrorEventDelegate(remoteConfigRepository: RemoteConfigRepository): ErrorEventDelegate =
        ErrorEventDelegate.Default(remoteConfigRepository)

    @Provides
    fun provideResourceProviderDelegate(@ApplicationContext context: Context): ResourceProviderDelegate =
        ResourceProviderDelegate.Default(context)

    @Provides
    fun provideConnectivityDelegate(@ApplicationContext context: Context): ConnectivityDelegate =
        ConnectivityDelegate.Default(context)

    @Provides
    fun provideSearchDelegate(): LocalSearchDelegate<DbBook> = LocalSearchDelegate.Default()

    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("dito_preferences", Context.MODE_PRIVATE)
}

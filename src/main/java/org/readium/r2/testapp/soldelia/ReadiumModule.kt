/*
 * Wires the reader stack for dependency injection: one application-wide Readium instance feeds
 * both the reader repository and the import delegate. The repository also receives the
 * navigator-preferences store and the singleton countdown timer, and the manager wraps that single
 * repository, so all these consumers share state.
 */
package org.readium.r2.testapp.soldelia

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import org.readium.r2.testapp.Readium
import org.readium.r2.testapp.ReadiumManager
import org.readium.r2.testapp.reader.ReaderRepository

@Module
object ReadiumModule {
    /**
     * A single delegate in this object keeps one DataStore per process for this file name; a
     * second store opened on the same file would throw.
     */
    private val Context.navigatorPreferences: DataStore<Preferences> by preferencesDataStore(name = "navigator-preferences")

    @Provides
    @Singleton
    fun provideReadium(@ApplicationContext context: Context): Readium =
        Readium(context)

    /**
     * Unscoped, but GlobalScope itself is process-wide, so work launched in it is not cancelled
     * with any screen.
     */
    @Provides
    fun provideCoroutineScope(): CoroutineScope = GlobalScope

    @Provides
    @Singleton
    fun provideReaderRepository(
        @ApplicationContext context: Context,
        coroutineScope: CoroutineScope,
        readium: Readium,
        bookRepository: BookRepository,
        countDownTimerDelegate: CountDownTimerDelegate,
    ): ReaderRepository {
        return ReaderRepository(
            context,
            readium,
            bookRepository,
            getNavigatorPreferences(context),
            countDownTimerDelegate
        )
    }

    @Provides
    @Singleton
    fun provideReadiumManager(
        readerRepository: ReaderRepository
    ): ReadiumManager = ReadiumManager(readerRepository)

    /**
     * The property getter compiles to the same JVM signature as this function, so the rename
     * avoids the clash.
     */
    @JvmName("navigatorPreferencesOf")
    private fun getNavigatorPreferences(context: Context): DataStore<Preferences> {
        return context.navigatorPreferences
    }

    /**
     * Unscoped, so each injection gets a new delegate, but every one shares the singleton Readium.
     */
    @Provides
    fun provideReadiumImportDelegate(
        @ApplicationContext context: Context,
        readium: Readium,
        bookRepository: BookRepository,
    ): ReadiumImportDelegate = ReadiumImportDelegate.Default(context, readium, bookRepository)

    /**
     * Singleton, so the repository and any other consumer share one timer.
     */
    @Provides
    @Singleton
    fun provideCustomTimer(): CountDownTimerDelegate = CountDownTimerDelegate.Default()
}

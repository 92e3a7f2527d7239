/*
 * Checks that HTTP failures from the login endpoint surface in two ways: as typed ApiException
 * results from the auth repository, and as snackbar messages from LoginViewModel. The repositories
 * and the view model are built from AppModule's provider functions, and only an OkHttp interceptor
 * points their requests at a local MockWebServer. Each status code is answered twice, once for the
 * direct repository call and once for the view model's sign-in, so the responses must be queued in
 * that order.
 */
package com.soldelia.reader.repositories

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.soldelia.reader.R
import com.soldelia.reader.data.ApiException
import com.soldelia.reader.delegates.ErrorEventDelegate.ErrorEvent.SnackbarErrorEvent
import com.soldelia.reader.di.AppModule
import com.soldelia.reader.ui.login.LoginViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    /**
     * As a JUnit rule, the server starts before the test and shuts down after it.
     */
    @get:Rule
    val server = MockWebServer()

    @Test
    fun httpErrorsMapToApiExceptionsAndLoginMessages() {
        // The app's own Retrofit service and repositories; the client only redirects the requests to the mock server
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(server.url(chain.request().url.encodedPath)).build())
        }.build()
        val firebase = AppModule.provideFirebaseAuthRepository(AppModule.provideFirebaseAuth())
        val auth = AppModule.provideAuthRepository(AppModule.provideApiClient(AppModule.provideRetrofitService(client), firebase), firebase)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val remoteConfig = AppModule.providesRemoteConfigRepository(AppModule.providesRemoteConfig())
        val model = LoginViewModel(auth, AppModule.provideResourceProviderDelegate(app), AppModule.provideErrorEventDelegate(remoteConfig))
        val messages = mutableListOf<String>()
        // Collects every non-null error event on the view model's own scope. The cast assumes that
        // each event is a SnackbarErrorEvent.
        model.viewModelScope.launch { model.errorEventChannel.filterNotNull().collect { messages += (it as SnackbarErrorEvent).message } }

        // Order matters: the loop index i ties each case to the i-th collected message in the
        // final assertion.
        val cases = listOf(
            401 to ApiException.UnauthorizedException::class,
            500 to ApiException.InternalServerException::class,
            418 to ApiException.UnknownServerException::class,
        )
        for ((i, case) in cases.withIndex()) {
            val (code, type) = case
            server.enqueue(MockResponse().setResponseCode(code))
            // first() takes the flow's first Result. For 401, the error must be an
            // UnauthorizedException whose message reads "Http error code: 401".
            val error = runBlocking { auth.signIn("anna", "fel").first() }.exceptionOrNull()
            assertTrue("$code -> $error", type.isInstance(error))
            assertEquals("Http error code: $code", error!!.message)

            // The repository call consumed the previous response, so the view model's own request
            // needs a fresh one.
            server.enqueue(MockResponse().setResponseCode(code))
            model.signIn("anna", "fel")
            val deadline = System.currentTimeMillis() + 10_000
            // Idles the main looper until message number i + 1 arrives or 10 seconds pass. A
            // timeout ends the loop without failing and leaves the final list comparison to report
            // it.
            while (messages.size <= i && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // takeRequest returns the first recorded request, which shows that the interceptor kept
        // the endpoint path.
        assertEquals("/api/auth", server.takeRequest().path)
        val general = remoteConfig.generalErrorMessage
        // 401 maps to the login-specific string, while 500 and 418 both fall back to the
        // remote-config general message.
        assertEquals(listOf(app.getString(R.string.error_message_login), general, general), messages)
    }
}

// Stand-in for Readium's Try (kotlin-toolkit 2.x is not served): a success or a failure, only the members this app calls.
package org.readium.r2.shared.util

sealed class Try<out S, out F : Throwable> {
    class Success<out S, out F : Throwable>(val value: S) : Try<S, F>()
    class Failure<out S, out F : Throwable>(val exception: F) : Try<S, F>()

    companion object {
        fun <S> success(value: S): Try<S, Nothing> = Success(value)
        fun <F : Throwable> failure(exception: F): Try<Nothing, F> = Failure(exception)
    }

    fun getOrThrow(): S = when (this) {
        is Success -> value
        is Failure -> throw exception
    }

    inline fun onSuccess(action: (S) -> Unit): Try<S, F> {
        if (this is Success) action(value)
        return this
    }

    inline fun onFailure(action: (F) -> Unit): Try<S, F> {
        if (this is Failure) action(exception)
        return this
    }
}

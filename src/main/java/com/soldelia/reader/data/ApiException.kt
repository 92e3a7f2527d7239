/*
 * Maps HTTP error codes to exceptions whose message carries the code, with single shared instances
 * for 401 and 500.
 */
package com.soldelia.reader.data

sealed class ApiException(httpCode: Int): Exception("Http error code: $httpCode") {
    object UnauthorizedException: ApiException(401)

    object InternalServerException: ApiException(500)

    class UnknownServerException(code: Int): ApiException(code)
}

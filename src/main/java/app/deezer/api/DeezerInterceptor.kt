/*
 * Adds an Accept: application/json header to every request in the chain, replacing any earlier
 * Accept value.
 */
package app.deezer.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks Deezer for JSON answers.
 */
class DeezerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}

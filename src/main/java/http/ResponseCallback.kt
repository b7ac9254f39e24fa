/*
 * Receives the answer to an HttpCall: the call together with its OkHttp response.
 */
package http

import okhttp3.Response

interface ResponseCallback {
    fun onResponse(call: HttpCall, response: Response)
}

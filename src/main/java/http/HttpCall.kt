package http

import okhttp3.Call

/**
 * A pending HTTP call, answered through a ResponseCallback.
 */
class HttpCall(val call: Call)

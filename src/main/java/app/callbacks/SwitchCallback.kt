/*
 * Implements several single-method callbacks in one object, with the constructor's kind choosing a
 * branch wherever methods differ. Each method works alone on its arguments; only d and g reach
 * static state held elsewhere. In each when, kind 2 selects the alternate extractors, 1 the ax.c
 * bundle restore, 5 the flag-only path of d, and 0 the UI executor in g; any other value takes
 * that method's else branch. apply, b and e ignore kind altogether.
 */
package app.callbacks

import android.database.Cursor
import android.os.Bundle
import android.util.JsonReader

import com.applovin.exoplayer2.ax
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.internal.FeatureManager
import com.google.firebase.concurrent.UiExecutor

import org.json.JSONException

// One class backs several callbacks; [kind] selects the behaviour where it differs.
class SwitchCallback(val kind: Int) : n.a_2, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2,
    FeatureManager.a_2, j7.q.a_2, pa.a_2.a_3, ca.a_2.a_3, t9.f_2 {

    override fun apply(o: Any?): Any? {
        val cursor = o as Cursor
        // Advances once: an empty cursor yields 0L, otherwise column 0 of the first row as a long;
        // the cursor is left open.
        return if (cursor.moveToNext()) cursor.getLong(0) else 0L
    }

    override fun b(jsonReader: JsonReader): Any? {
        return ca.a_2.a(jsonReader)
    }

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        when (kind) {
            2 -> {
                return com.applovin.exoplayer2.e.g.e.e()
            }

            else -> {
                return com.applovin.exoplayer2.e.i.e.b()
            }
        }
    }

    /**
     * Does nothing when enabled is false. Kind 5 only sets a static flag; other kinds build a GET
     * for the cloudbridge_settings path, log it, then run it.
     */
    override fun d(enabled: Boolean) {
        when (kind) {
            5 -> {
                if (enabled) {
                    l5.i_2.m = true
                }
            }

            else -> {
                if (enabled) {
                    val tag: String? = n5.b_2.b

                    try {
                        val callback = n5.a_2()

                        val request: GraphRequest =
                            GraphRequest(
                                null,
                                "/cloudbridge_settings${l5.i_2.b()}",
                                null,
                                HttpMethod.GET,
                                callback,
                            )

                        com.facebook.internal.s_2.a_2.b(
                            LoggingBehavior.APP_EVENTS,
                            tag as String,
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                            request,
                        )

                        request.d()
                    } catch (e: JSONException) {
                        // Only a JSONException is caught and logged with its stack trace; other
                        // exceptions reach the caller.
                        com.facebook.internal.s_2.a_2.b(
                            LoggingBehavior.APP_EVENTS,
                            tag as String,
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            e.stackTraceToString(),
                        )
                    }
                }
            }
        }
    }

    override fun e(provider: pa.b_2) {}

    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        when (kind) {
            1 -> {
                return ax.c(bundle)
            }

            else -> {
                return com.applovin.exoplayer2.j.c_2.e.b(bundle)
            }
        }
    }

    /**
     * Kind 0 ignores the container. Otherwise the container's h result for va.d_2 is paired with
     * the process-wide va.c_2 instance.
     */
    override fun g(componentContainer: t9.s_2): Any? {
        when (kind) {
            0 -> {
                return UiExecutor.INSTANCE
            }

            else -> {
                val set = componentContainer.h(va.d_2::class.java)
                // Shared instance, created lazily with double-checked locking.
                var instance = va.c_2.b
                if (instance == null) {
                    synchronized(va.c_2::class.java) {
                        // Re-read under the lock so threads that both saw null at the first check
                        // create only one instance.
                        instance = va.c_2.b
                        if (instance == null) {
                            instance = va.c_2()
                            va.c_2.b = instance
                        }
                    }
                }
                return va.b_2(set, instance)
            }
        }
    }
}

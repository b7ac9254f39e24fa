package app.settings

import android.content.Context
import androidx.datastore.preferences.a_2
import androidx.datastore.preferences.b_2
import kotlin.jvm.internal.PropertyReference1Impl
import ue.g_2
import w0.d_2

// Property metadata handed to the delegate when reading Context.dataStore
private val properties = arrayOf<g_2<Any>>(
    PropertyReference1Impl(Context::class.java, "dataStore", "getDataStore(Landroid/content/Context;)Lw0/d_2;", 1),
)

/**
 * Created once at file level, so every read of Context.dataStore goes through this same delegate.
 */
private val preferencesDelegate: b_2 = a_2.a()

val Context.dataStore: d_2<z0.a_2>
    get() = preferencesDelegate.a(this, properties[0])

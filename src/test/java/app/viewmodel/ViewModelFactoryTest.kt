/*
 * Checks that ViewModelFactory builds a ViewModel through the initializer registered for that
 * exact class and passes it the CreationExtras. A class with no initializer is refused with an
 * IllegalArgumentException naming it.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ViewModelFactoryTest {
    class CountViewModel(val start: Int) : ViewModel()
    class OtherViewModel : ViewModel()

    /**
     * The key is an anonymous object, so only this same instance reads the value back.
     */
    private val startKey = object : androidx.lifecycle.viewmodel.CreationExtras.Key<Int> {}

    @Test
    fun factoryBuildsTheViewModelItsInitializerNames() {
        val factory = ViewModelFactory(
            ViewModelInitializer(OtherViewModel::class.java) { OtherViewModel() },
            ViewModelInitializer(CountViewModel::class.java) { CountViewModel(it[startKey]!!) },
        )
        // The value goes straight into mMap, and the provider gets a copy made through the copy
        // constructor.
        val extras = MutableCreationExtras().apply { mMap[startKey] = 7 }
        // OtherViewModel's initializer is listed first, yet CountViewModel is built, because
        // initializers are matched by class and not by position.
        val model = ViewModelProvider(ViewModelStore(), factory, MutableCreationExtras(extras)).get(CountViewModel::class.java)
        assertEquals(7, model.start)
    }

    @Test
    fun classWithoutInitializerIsRefused() {
        val factory = ViewModelFactory(ViewModelInitializer(OtherViewModel::class.java) { OtherViewModel() })
        val error = assertThrows(IllegalArgumentException::class.java) {
            factory.create(CountViewModel::class.java, MutableCreationExtras())
        }
        // The message ends with the class's full JVM name.
        assertEquals("No initializer set for given class " + CountViewModel::class.java.name, error.message)
    }
}

/*
 * Pairs a view model class with a lambda that builds it from CreationExtras; ViewModelFactory
 * picks one by the exact class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer<T : ViewModel>(
    val viewModelClass: Class<T>,
    val initializer: (CreationExtras) -> T
)

/*
 * Declares a lifecycle owner that also exposes a saved-state registry.
 */
package app.lifecycle.state

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

interface SavedStateOwner : LifecycleOwner
{
    val savedStateRegistry: SavedStateRegistry
}

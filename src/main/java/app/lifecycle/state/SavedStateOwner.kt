package app.lifecycle.state

import androidx.lifecycle.LifecycleOwner

/**
 * A LifecycleOwner that also exposes its saved-state registry.
 */
interface SavedStateOwner : LifecycleOwner
{
    val savedStateRegistry: SavedStateRegistry
}

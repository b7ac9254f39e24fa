package vit.musicplayer.mp3player.imusic.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * One row of the permissions screen; its content comes from the layout.
 */
class PermissionItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)

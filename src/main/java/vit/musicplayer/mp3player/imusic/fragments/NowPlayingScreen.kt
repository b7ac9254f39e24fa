/*
 * Pairs each player screen style with its title string and preview drawable.
 */
package vit.musicplayer.mp3player.imusic.fragments

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import vit.musicplayer.mp3player.imusic.R

/**
 * The player screen styles, in the order the chooser pages show them.
 */
enum class NowPlayingScreen(@StringRes val titleRes: Int, @DrawableRes val drawableResId: Int) {
    /**
     * Each entry's ordinal comes from its place in this list, so Full is ordinal 0 and BlurCard is
     * ordinal 8; inserting or moving an entry shifts the ordinals after it.
     */
    Full(R.string.now_playing_full, R.drawable.np_full),
    Card(R.string.now_playing_card, R.drawable.np_card),
    Plain(R.string.now_playing_plain, R.drawable.np_plain),
    Circle(R.string.now_playing_circle, R.drawable.np_circle),
    Adaptive(R.string.now_playing_adaptive, R.drawable.np_adaptive),
    Blur(R.string.now_playing_blur, R.drawable.np_blur),
    Color(R.string.now_playing_color, R.drawable.np_color),
    Simple(R.string.now_playing_simple, R.drawable.np_simple),
    BlurCard(R.string.now_playing_blur_card, R.drawable.np_blur_card)
}

package theming

import vit.musicplayer.mp3player.imusic.R

/**
 * How screens take the Material You colours: the theme overlay laid over each new screen.
 */
class ColorThemingOptions(builder: Builder) {
    val themeOverlay: Int = builder.themeOverlay

    class Builder {
        var themeOverlay: Int = R.style.ThemeOverlay_App_DeviceColors
    }
}

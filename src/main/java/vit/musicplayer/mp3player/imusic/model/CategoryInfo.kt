package vit.musicplayer.mp3player.imusic.model

/** A library category and whether the library shows it. */
class CategoryInfo(val title: String, var visible: Boolean)

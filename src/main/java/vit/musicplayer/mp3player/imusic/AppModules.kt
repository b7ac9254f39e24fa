package vit.musicplayer.mp3player.imusic

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin modules App starts with.
 */
val appModules: List<Module> = listOf(module { })

package vit.musicplayer.mp3player.imusic.fragments.artists

/**
 * An artist's details.
 */
class ArtistDetailsFragment : AbsArtistDetailsFragment()

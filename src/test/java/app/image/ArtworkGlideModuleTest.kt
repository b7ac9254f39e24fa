/*
 * Checks that, once set up for the app, Glide.with returns the app's GlideRequests. It also checks
 * that the registry holds AudioCoverLoader for AudioFileCover models and ArtistImageLoader for
 * ArtistModel models. Glide is a process-wide singleton, so it is torn down after the test and the
 * next test builds it afresh.
 */
package app.image

import app.audio.cover.AudioCoverLoader
import app.audio.cover.AudioFileCover
import app.deezer.image.ArtistImageLoader
import app.deezer.image.ArtistModel
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.model.Artist

@RunWith(RobolectricTestRunner::class)
class ArtworkGlideModuleTest {
    @get:Rule
    val rule = AppRule()

    @After
    fun tearDownGlide() = Glide.tearDown()

    @Test
    fun glideHandsOutTheAppsRequestManagerWithTheArtworkLoaders() {
        val requests = Glide.with(rule.app)
        assertTrue(requests is GlideRequests)
        val registry = Glide.get(rule.app).registry
        assertTrue(registry.getModelLoaders(AudioFileCover("/music/a.mp3")).any { it is AudioCoverLoader })
        assertTrue(registry.getModelLoaders(ArtistModel(Artist("Someone"))).any { it is ArtistImageLoader })
    }
}

/*
 * Glide model loader that turns an AudioFileCover into a load of its embedded cover image; Factory
 * is the piece registered with Glide, and it builds a new loader on each build call.
 */
package app.audio.cover

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

class AudioCoverLoader : ModelLoader<AudioFileCover, InputStream> {
    class Factory : ModelLoaderFactory<AudioFileCover, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<AudioFileCover, InputStream> {
            return AudioCoverLoader()
        }

        override fun teardown() {}
    }

    override fun buildLoadData(
        model: AudioFileCover,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        // The cache key is the file path alone, so two AudioFileCover objects with the same path
        // share cached results.
        return ModelLoader.LoadData(ObjectKey(model.filePath), AudioCoverFetcher(model))
    }

    override fun handles(model: AudioFileCover): Boolean {
        return true
    }
}

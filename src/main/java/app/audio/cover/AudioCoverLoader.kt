package app.audio.cover

import cachekeys.ValueKey
import java.io.InputStream
import loadoptions.LoadOptions
import modelloading.DataLoader
import modelloading.DataLoaderFactory
import modelloading.MultiLoaderFactory

class AudioCoverLoader : DataLoader<AudioFileCover, InputStream> {
    class Factory : DataLoaderFactory<AudioFileCover, InputStream> {
        override fun build(multiFactory: MultiLoaderFactory): DataLoader<AudioFileCover, InputStream> {
            // Every build returns a new loader; the factory keeps no state, so teardown has
            // nothing to release.
            return AudioCoverLoader()
        }

        override fun teardown() {}
    }

    override fun buildLoadData(
        model: AudioFileCover,
        width: Int,
        height: Int,
        options: LoadOptions
    ): DataLoader.Request<InputStream> {
        // The cache key is the file path, which matches AudioFileCover equality, so one file maps
        // to one cached cover.
        return DataLoader.Request(ValueKey(model.filePath), AudioCoverFetcher(model))
    }

    override fun handles(model: AudioFileCover): Boolean {
        // Every AudioFileCover is accepted; no model is passed on to another loader.
        return true
    }
}

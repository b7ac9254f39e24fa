/*
 * Glide fetcher that reads the cover art embedded in the audio file at model.filePath and hands it
 * to Glide as a stream, falling back to openFallbackCover when no picture is embedded. The stream
 * is kept in a field so that cleanup, which Glide calls after the load, can close it, and the
 * retriever is released on every path out of loadData.
 */
package app.audio.cover

import android.media.MediaMetadataRetriever
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class AudioCoverFetcher(val model: AudioFileCover) : DataFetcher<InputStream> {
    var stream: InputStream? = null

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun cleanup() {
        val curStream = stream ?: return
        try {
            curStream.close()
        } catch (e: IOException) {
            // failures while closing are ignored
        }
    }

    override fun cancel() {}

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(model.filePath)
            val picture = retriever.getEmbeddedPicture()
            stream = if(picture != null)
                ByteArrayInputStream(picture)
            else
                openFallbackCover(model.filePath)
            callback.onDataReady(stream)
        } catch (e: FileNotFoundException) {
            callback.onLoadFailed(e)
        } finally {
            retriever.release()
        }
    }
}

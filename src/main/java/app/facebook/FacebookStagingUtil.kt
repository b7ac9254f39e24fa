/*
 * Builds a Graph API POST request to me/staging_resources that uploads a local image, choosing how
 * the data is attached from the Uri scheme.
 */
package app.facebook

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.g0_2
import java.io.File
import java.io.FileNotFoundException

object FacebookStagingUtil {
    @Throws(FileNotFoundException::class)
    fun createStagingResourceRequest(
        accessToken: AccessToken?,
        uri: Uri,
        callback: g0_2?
    ): GraphRequest {
        val path = uri.path
        // A file Uri is opened as a read-only descriptor; a file Uri with no path falls through to
        // the checks below and ends in the exception.
        if (uri.scheme.equals("file", ignoreCase = true) && path != null) {
            val descriptor = ParcelFileDescriptor.open(
                File(path), ParcelFileDescriptor.MODE_READ_ONLY
            )
            val resourceWithMimeType =
                GraphRequest.ParcelableResourceWithMimeType<ParcelFileDescriptor?>(descriptor)
            val extras = Bundle(1)
            // The resource goes under the key "file" in both branches, and the request carries the
            // caller's token and callback.
            extras.putParcelable("file", resourceWithMimeType)
            return GraphRequest(
                accessToken,
                "me/staging_resources",
                extras,
                HttpMethod.POST,
                callback
            )
        } else if (uri.scheme.equals("content", ignoreCase = true)) {
            // A content Uri is passed as is, so no descriptor is opened here.
            val resourceWithMimeType =
                GraphRequest.ParcelableResourceWithMimeType<Uri>(uri)
            val extras = Bundle(1)
            extras.putParcelable("file", resourceWithMimeType)
            return GraphRequest(
                accessToken,
                "me/staging_resources",
                extras,
                HttpMethod.POST,
                callback
            )
        } else {
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
    }
}

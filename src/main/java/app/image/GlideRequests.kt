package app.image

/**
 * Glide's name for the app's request manager.
 */
typealias GlideRequests = ImageRequestManager

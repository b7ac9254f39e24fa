package pi

/**
 * The action of the replace-app dialog.
 */
interface ReplaceLinkCallback {
    fun run()
}

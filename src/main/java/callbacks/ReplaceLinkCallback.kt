package callbacks

/**
 * The action of the replace-app dialog.
 */
interface ReplaceLinkCallback {
    fun run()
}

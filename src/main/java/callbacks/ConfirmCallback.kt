package callbacks

/**
 * Told when the user confirms a dialog.
 */
interface ConfirmCallback {
    fun onConfirm()
}

package callbacks

/**
 * The action to go on with after an ad; proceed is the same call under its other name.
 */
interface NextActionCallback : app.callback.NextActionCallback {
    fun onNextAction()

    override fun proceed() = onNextAction()
}

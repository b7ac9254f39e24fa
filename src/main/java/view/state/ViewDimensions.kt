package view.state

/**
 * Contains the 4 dimensions of a rectangle.
 */
data class ViewDimensions(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    /**
     * One shared all-zero instance, used as ViewState's default for both fields.
     */
    companion object {
        @JvmField
        internal val EMPTY = ViewDimensions(0, 0, 0, 0)
    }
}

/*
 * Pairs a view's paddings and margins, each defaulting to the shared all-zero
 * ViewDimensions.EMPTY.
 */
package view.state

data class ViewState(
    val paddings: ViewDimensions = ViewDimensions.EMPTY,
    val margins: ViewDimensions = ViewDimensions.EMPTY
)

package scrollbar

/** A view that names the track its fast scroller moves, when that is not the view itself. */
interface TrackProvider {
    fun getViewTrack(): ViewTrack
}

package app.carousel

import app.messages.EventViewObject

/**
 * What the media carousel reports to its screen. The holders report through the members with a
 * body, which hand each report on to the screen's member of the same meaning.
 */
interface CarouselListener {
    fun onItemSelected(eventViewObject: EventViewObject)
    fun onItemRemoved()
    fun onUserInputChanged(enabled: Boolean)
    fun onDataChanged()
    fun onItemChanged(eventViewObject: EventViewObject)
    fun onPositionChanged(position: Int?, fromUser: Boolean)
    fun onPlaybackFinished()

    /** The item has no local file yet: selecting it fetches the file. */
    fun onPlaceholder(eventViewObject: EventViewObject) = onItemSelected(eventViewObject)

    /** A tap on the item shows or hides the overlays. */
    fun onClick() = onDataChanged()

    fun onItemReady(eventViewObject: EventViewObject) = onItemChanged(eventViewObject)

    fun onPlaybackCompleted() = onPlaybackFinished()

    fun onPlaybackFailed() {}

    /** Only an unzoomed photo lets the pager swipe. */
    fun onScaleRangeChanged(isSmallScale: Boolean) = onUserInputChanged(isSmallScale)
}

/*
 * Base holder for carousel items: bind stores the item, then asks the listener for a placeholder
 * when the item has no local file, or otherwise lets the subclass draw it through display().
 */
package app.carousel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.messages.EventViewObject

abstract class BaseCarouselHolder(view: View, protected val carouselItemCallback: CarouselListener) :
    RecyclerView.ViewHolder(view) {
    protected lateinit var eventViewObject: EventViewObject

    open fun bind(eventViewObject: EventViewObject) {
        this.eventViewObject = eventViewObject
        if (eventViewObject.localFileLocation.isNullOrEmpty()) {
            carouselItemCallback.onPlaceholder(eventViewObject)
        } else {
            display()
        }
    }

    abstract fun display()
}

/*
 * Shows an image item in a zoomable PhotoView loaded by Glide, reports it ready and forwards taps
 * to the listener.
 */
package app.carousel

import com.alleren.base.R
import android.util.Range
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView

internal class PhotoCarouselHolder(parent: ViewGroup, carouselItemCallback: CarouselListener)
    : BaseCarouselHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_carousel_photo, parent, false), carouselItemCallback) {

    private val photoView = itemView.findViewById<PhotoView>(R.id.photo_item_carousel)
    private val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_media_loading)
    /**
     * Running product of pinch factors since the last display(), which resets it to 1.
     */
    private var scale = 1.0f

    init {
        photoView.setOnClickListener(this::onItemClicked)

        // Values near 1.0 count as unzoomed to absorb float drift: zooming by 2 and then by 0.5
        // gives 1.0, which is inside the range, so true is reported.
        val whenSmallScale = Range(0.999f, 1.001f)
        photoView.setOnScaleChangeListener { scaleFactor, _, _ ->
            scale *= scaleFactor
            carouselItemCallback.onScaleRangeChanged(scale in whenSmallScale)
        }
        progressBar.visibility = View.VISIBLE
    }

    override fun display() {
        progressBar.visibility = View.INVISIBLE
        scale = 1.0f
        Glide.with(itemView.context)
                .load(eventViewObject.localFileLocation)
                .apply(RequestOptions.fitCenterTransform())
                .into(photoView)
                .clearOnDetach()
        // Ready is reported as soon as loading is started, not when Glide finishes.
        carouselItemCallback.onItemReady(eventViewObject)
    }

    private fun onItemClicked(view: View?) { carouselItemCallback.onClick() }
}

/*
 * Plays an audio attachment in the carousel, showing its duration and passing clicks on the
 * sliding frame to the listener. The player's lifetime follows window attachment. Detaching
 * releases the shared player. A later reattach builds a new player and reloads the source, while
 * display() loads it on each bind.
 */
package app.carousel

import com.alleren.base.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import com.alleren.base.core.util.ExpiryFormatter
import com.alleren.base.widgets.customFont.CustomFontTextView
import com.alleren.base.widgets.layouts.sliding.SlidingFrameConstraintLayout

internal class AudioCarouselHolder(parent: ViewGroup,
                                   carouselItemCallback: CarouselListener,
                                   lifecycleCoroutineScope: LifecycleCoroutineScope)
    : MediaCarouselHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_carousel_audio, parent, false),
        carouselItemCallback,
        lifecycleCoroutineScope) {

    private val durationView = itemView.findViewById<CustomFontTextView>(R.id.text_audio_duration)
    private val slidingFrame = itemView.findViewById<SlidingFrameConstraintLayout>(R.id.layout_sliding_audio)

    /**
     * False until the first attach, because display() has already loaded the source by then; only
     * later reattachments, which always follow a release, need to reload.
     */
    private var attached = false

    init {
        slidingFrame.setOnClickListener(this::onItemClicked)
        // The spinner stays visible until display() hides it, so items without a local file, which
        // never reach display(), keep showing it.
        progressBar.visibility = View.VISIBLE
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                initPlayer()
                if (attached) {
                    mediaPlayer?.reset()
                    loadSource()
                }
                attached = true
            }

            override fun onViewDetachedFromWindow(v: View) {
                release()
            }
        })
    }

    override fun display() {
        progressBar.visibility = View.GONE
        durationView.text = ExpiryFormatter.formatMillisClock(eventViewObject.getAudioInfo().duration)
        mediaPlayer?.reset()
        initPlayer()
        loadSource()
    }

    private fun onItemClicked(view: View?) {
        carouselItemCallback.onClick()
    }
}

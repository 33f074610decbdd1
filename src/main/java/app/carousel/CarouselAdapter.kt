package app.carousel

import android.view.ViewGroup
import android.widget.MediaController
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.messages.EventViewObject

/** The page of an audio or video item, which the screen's controls play, pause and seek. */
typealias CarouselMediaPlayerItem = MediaController.MediaPlayerControl

/** Pages of the media carousel: one photo, audio or video item each. */
class CarouselAdapter(private val listener: CarouselListener, private val lifecycleOwner: LifecycleOwner) :
    RecyclerView.Adapter<BaseCarouselHolder>() {

    private val items = mutableListOf<EventViewObject>()

    fun itemAt(position: Int): EventViewObject? = items.getOrNull(position)

    fun indexOf(eventViewObject: EventViewObject): Int = items.indexOf(eventViewObject)

    /** An item that the new data no longer holds was deleted: the listener hears of it. */
    fun setData(data: List<EventViewObject>) {
        val removed = items.any { it !in data }
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
        if (removed) listener.onItemRemoved()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when {
        items[position].isVideo -> VIDEO
        items[position].isAudio -> AUDIO
        else -> PHOTO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCarouselHolder = when (viewType) {
        VIDEO -> VideoCarouselHolder(parent, listener, lifecycleOwner.lifecycleScope)
        AUDIO -> AudioCarouselHolder(parent, listener, lifecycleOwner.lifecycleScope)
        else -> PhotoCarouselHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: BaseCarouselHolder, position: Int) = holder.bind(items[position])

    private companion object {
        const val PHOTO = 0
        const val AUDIO = 1
        const val VIDEO = 2
    }
}

/** The play and pause control of player_pager is its prevIcon view. */
internal val app.databinding.PlayerPagerBinding.mediaControl: android.widget.ImageView get() = prevIcon

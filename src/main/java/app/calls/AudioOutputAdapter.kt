/*
 * Shows audio output destinations as rows, with an icon and label chosen by route type. A tap
 * reports that destination to the CallEventListener. It then marks only the tapped entry as
 * selected in the caller's list and rebinds every row, so the highlight follows the tap. The list
 * is changed in place, so its owner sees the new selected flags.
 */
package app.calls

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.alleren.base.widgets.customFont.CustomFontTextView
import android.view.View
import com.alleren.base.R

class AudioOutputAdapter(
  private val context: Context,
  private val destinations: ArrayList<AudioOutputDestination>,
  private val selectedHandler: CallEventListener
) : RecyclerView.Adapter<AudioOutputAdapter.AudioOutputViewHolder>() {

  /**
   * Reports the tap before changing any state, then sets selected to true only where the index
   * matches. For example, tapping position 2 of 4 leaves the flags as false, false, true, false.
   */
  private fun onSelected(audioOutputDestination: AudioOutputDestination, position: Int) {
    selectedHandler.onCallEvent(audioOutputDestination)
    destinations.forEachIndexed { destinationIndex, destination ->
      destination.selected = (destinationIndex == position)
    }

    // A full rebind is needed because the row that was selected before, wherever it sits, must be
    // recolored as well.
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return destinations.size
  }

  override fun onBindViewHolder(viewHolder: AudioOutputViewHolder, position: Int) {
    val audioOutputDestination: AudioOutputDestination = destinations[position]
    viewHolder.bind(audioOutputDestination, position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioOutputViewHolder {
    val inflater = LayoutInflater.from(context)
    // Passes onSelected as a function reference, so view holders can report taps without holding
    // the adapter.
    return AudioOutputViewHolder(inflater, parent, ::onSelected)
  }

  class AudioOutputViewHolder(
    private val inflater: LayoutInflater,
    parent: ViewGroup,
    private val onSelected: (destination: AudioOutputDestination, position: Int) -> Unit
  ) : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_audio_destination, parent, false)) {
    /**
     * Looked up once per holder; if the layout lacks either id, the !! throws when the holder is
     * created.
     */
    private val icon = itemView.findViewById<AppCompatImageView>(R.id.audiodestination_image)!!
    private val label = itemView.findViewById<CustomFontTextView>(R.id.audiodestination_text)!!
    /**
     * Both colors are fully opaque; selected rows use the first as icon tint and text color.
     */
    private val selectedColor = Color.argb(255, 0, 155, 155)
    private val unselectedColor = Color.argb(255, 53, 53, 53)

    private fun applySelectedColors(view: View) {
      view.findViewById<AppCompatImageView>(R.id.audiodestination_image)!!
        .setColorFilter(selectedColor)
      view.findViewById<CustomFontTextView>(R.id.audiodestination_text)!!.setTextColor(selectedColor)
    }

    private fun applyUnselectedColors(view: View) {
      view.findViewById<AppCompatImageView>(R.id.audiodestination_image)!!
        .setColorFilter(unselectedColor)
      view.findViewById<CustomFontTextView>(R.id.audiodestination_text)!!
        .setTextColor(unselectedColor)
    }

    fun bind(audioOutputDestination: AudioOutputDestination, position: Int) {
      // The listener is replaced on every bind, so a recycled row always reports the destination
      // and position it currently shows.
      itemView.setOnClickListener { onSelected(audioOutputDestination, position) }

      when (audioOutputDestination.audioOutputType) {
        AudioRoute2.PHONE -> {
          icon.setImageDrawable(inflater.context.resources.getDrawable(R.drawable.ic_phone, null))
          label.text = inflater.context.resources.getString(R.string.audiodestination_phone)
        }

        AudioRoute2.PHONE_SPEAKER -> {
          icon.setImageDrawable(
            inflater.context.resources.getDrawable(
              R.drawable.ic_speaker_no_bluetooth,
              null
            )
          )
          label.text =
            inflater.context.resources.getString(R.string.audiodestination_speaker_phone)
        }

        AudioRoute2.WIRED_HEADSET -> {
          icon.setImageDrawable(
            inflater.context.resources.getDrawable(
              R.drawable.ic_headset,
              null
            )
          )
          label.text = inflater.context.resources.getString(R.string.audiodestination_headphones)
        }

        AudioRoute2.BLUETOOTH -> {
          icon.setImageDrawable(
            inflater.context.resources.getDrawable(
              R.drawable.ic_bluetooth_connected,
              null
            )
          )
          // Bluetooth rows show the destination's own name instead of a fixed string resource.
          label.text = audioOutputDestination.name

        }
      }
      // Colors are set in both branches because a recycled view may still carry the other state's
      // colors.
      if (audioOutputDestination.selected) {
        applySelectedColors(this.itemView)
      } else {
        applyUnselectedColors(itemView)
      }
    }
  }
}

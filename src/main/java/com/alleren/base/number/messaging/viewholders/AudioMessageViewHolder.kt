/*
 * Binds an audio message row. When the event has no attachment yet, it asks the action listener to
 * load one and shows the progress container. Otherwise it creates an AudioMessagePlayer for the
 * attachment and prepares it into the waveform view, reusing waveform data and duration already
 * cached on the event. The player reports back through one callback object: once prepared it swaps
 * the progress container for the waveform, caches the audio info and builds the
 * CallRoutingViewModel that updates the timer during playback. refresh and release stop and drop
 * the player. Taps and long presses are forwarded to the MessageSelectionListener given to
 * setInteractionListener.
 */
package com.alleren.base.number.messaging.viewholders

import audio.AudioMessagePlayer
import app.messages.MessageSelectionListener
import app.analytics.ErrorLogger
import progress.CallRoutingViewModel
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnLongClick
import android.text.TextUtils
import android.view.View
import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.number.messaging.BaseEventViewObjectViewHolder
import com.alleren.base.repository.database.entities.Event
import com.alleren.base.repository.database.entities.MediaMetaData
import com.alleren.base.widgets.customFont.CustomFontTextView
import time.TimeFormatter
import space.siy.waveformview.FixedWaveFormView

class AudioMessageViewHolder(itemView: View, messageLoadingCallback: BaseEventViewObjectViewHolder.EventActionListener) : BaseEventViewObjectViewHolder(itemView) {
    /**
     * ButterKnife.bind in init injects these colors. onBindDefault and onBindReceived use them to
     * paint the bubble background and the waveform's unplayed and played bars.
     */
    @JvmField
    @BindColor(R.color.light_red)
    var incomingBgColor = 0

    @JvmField
    @BindColor(R.color.blue_light_1)
    var outgoingBgColor = 0

    @JvmField
    @BindColor(R.color.colorPrimary)
    var selectedBgColor = 0

    @JvmField
    @BindColor(R.color.white_ultra_transparent)
    var blockColorIncoming = 0

    @JvmField
    @BindColor(R.color.white_half_transparent)
    var blockColorBright = 0

    @JvmField
    @BindColor(R.color.blue_lightest)
    var blockColorDark = 0

    @JvmField
    @BindColor(R.color.color_white_opacity_0_7)
    var blockColorPlayedSelectedIncoming = 0

    @JvmField
    @BindColor(R.color.color_blue_opacity_0_5)
    var blockColorPlayedSelectedOutgoing = 0
    /**
     * Stays visible while the attachment is missing or the player is preparing. onPrepared hides
     * it unless the message is still sending.
     */
    @JvmField
    @BindView(R.id.progress_container)
    var progressContainer: View? = null
    @JvmField
    @BindView(R.id.audioView)
    var audioView: FixedWaveFormView? = null
    @JvmField
    @BindView(R.id.play)
    var playBtn: View? = null

    @JvmField
    @BindView(R.id.tv_timer)
    var tvTimer: CustomFontTextView? = null
    /**
     * Created on demand in bindContent and reused across binds until release sets it back to null.
     */
    private var player: AudioMessagePlayer? = null
    /**
     * Rebuilt in every onPrepared from the player's duration. Before the first prepare completes
     * it is null, so the safe calls on it do nothing.
     */
    private var progressUpdater: CallRoutingViewModel? = null
    private var interactionListener: MessageSelectionListener? = null

    /**
     * Passed to both prepare paths. Each playback state keeps the play button's selected flag in
     * step with whether audio is playing.
     */
    private val playerListener: AudioMessagePlayer.AudioMessagePlayerCallback = object: AudioMessagePlayer.AudioMessagePlayerCallback{

        override fun onPlay() {
            progressUpdater?.start()
            playBtn?.isSelected = true
        }

        override fun onPause() {
            progressUpdater?.pause()
            playBtn?.isSelected = false
        }

        override fun onStop() {
            progressUpdater?.stop()
            // On stop, the timer goes back to the full duration stored on the event rather than
            // the elapsed position.
            tvTimer?.text = TimeFormatter.formatDuration(this@AudioMessageViewHolder, eventViewObject.getAudioInfo().duration.toLong())
            playBtn?.isSelected = false
        }

        override fun onError(err: Exception) {
            playBtn?.isSelected = false
            ErrorLogger.log(err)
        }

        override fun onPrepared() {
            val event = eventViewObject
            // While the message is still "client_sending", the progress container stays up and the
            // waveform stays invisible, as bindContent left them.
            if (event.state != "client_sending") {
                progressContainer?.visibility = View.GONE
                audioView?.visibility = View.VISIBLE
            }
            // Runs before the duration is read. It caches waveform and duration on the event only
            // if none were stored, so the next bind can use prepareWithWaveform.
            saveAudioInfo()
            val duration = player?.duration()!!.toLong()
            tvTimer?.text = TimeFormatter.formatDuration(this@AudioMessageViewHolder, duration)
            // Every progress value reported by the updater goes through the same formatter as the
            // total duration, so the timer shows the current position.
            progressUpdater = CallRoutingViewModel(duration) { progress: Long -> updateTimerText(this@AudioMessageViewHolder, progress) }
        }

        private fun updateTimerText(holder: AudioMessageViewHolder, progress: Long) {
            holder.tvTimer?.text = TimeFormatter.formatDuration(holder, progress)
        }
    }

    /**
     * Releasing after the base refresh means the next bindContent builds a fresh player for
     * whatever attachment the event then holds.
     */
    override fun refresh() {
        super.refresh()
        release()
    }

    private fun saveAudioInfo() {
        // Keeps the first cached info. Without a player it stores an empty array and a duration of
        // 0.
        if (eventViewObject.getAudioInfo().isEmpty) {
            val data = player?.waveform() ?: FloatArray(0)
            val duration = player?.duration() ?: 0
            eventViewObject.setAudioInfo(MediaMetaData.AudioInfo(data, duration))
        }
    }

    /**
     * Stops first so the progress updater halts, then releases and clears the player so a later
     * bind creates a new one.
     */
    fun release() {
        stopPlayer()
        player?.release()
        player = null
    }

    /**
     * Unlike release, this keeps the player instance, so it can be reused without being rebuilt.
     */
    fun saveAndStop() {
        saveAudioInfo()
        stopPlayer()
    }

    private fun stopPlayer() {
        // The updater is stopped before the player, so the timer halts even when stop throws. An
        // IllegalStateException from stop is only logged.
        progressUpdater?.stop()
        try {
            player?.stop()
        } catch (e: IllegalStateException) {
            ErrorLogger.log(e)
        }
    }

    fun setInteractionListener(listener: MessageSelectionListener?) {
        interactionListener = listener
    }

    private fun togglePlayback(view: View) {
        // notifyItemSelected runs before the toggle. Any exception from either call is logged.
        try {
            notifyItemSelected()
            // A null player counts as not playing, and the play call on it then does nothing.
            if (player?.isPlaying() == true) {
                player?.pause()
            } else {
                player?.play()
            }
        } catch (e: Exception) {
            // Playback toggle failures are logged and the button is reset
            ErrorLogger.log(e)
            playBtn?.isSelected = false
        }

    }

    init {
        // Binding must come first, because playBtn is null until ButterKnife injects it and the
        // click listener would otherwise never be attached.
        ButterKnife.bind(this, itemView)
        clickListener = messageLoadingCallback
        playBtn?.setOnClickListener { view: View -> togglePlayback(view) }
    }


    override fun bindContent() {
        // With no attachment, the action listener is asked to fetch it and the row only shows
        // progress.
        if (TextUtils.isEmpty(eventViewObject.getAttachment())) {
            clickListener.onAction(eventViewObject)
            progressContainer?.visibility = View.VISIBLE
        } else {
            progressContainer?.visibility = View.VISIBLE
            // The waveform stays hidden until onPrepared makes it visible.
            audioView?.visibility = View.INVISIBLE
            try {
                playBtn?.setEnabled(true)
                // An existing player is kept even if the attachment changed. Only release or
                // refresh clears it.
                if (player == null) {
                    player = AudioMessagePlayer(
                        eventViewObject.getAttachment()!!,
                        AllerenApp.getContext()
                    )
                }

                // With nothing cached, prepare has to compute the waveform. Otherwise the stored
                // data and duration are handed straight to prepareWithWaveform.
                if (eventViewObject.getAudioInfo().isEmpty) {
                    player?.prepare(audioView!!, playerListener)
                } else {
                    player?.prepareWithWaveform(
                        audioView!!,
                        eventViewObject.getAudioInfo().data,
                        eventViewObject.getAudioInfo().duration,
                        playerListener
                    )
                }

            } catch (e: Exception) {
                // Any failure while creating or preparing the player leaves the row with playback
                // disabled and no progress indicator.
                ErrorLogger.log(e)
                playBtn?.setEnabled(false)
                progressContainer?.visibility = View.GONE
            }
        }
    }

    @OnClick(R.id.content)
    fun layoutContentClicked() {
        notifyItemSelected()
    }

    override fun onBindDefault() {
        super.onBindDefault()
        if (eventViewObject.direction === Event.Direction.Outgoing) {
            content?.setBackgroundColor(outgoingBgColor)
            audioView?.setBlockColor(blockColorBright)
        } else {
            content?.setBackgroundColor(incomingBgColor)
            audioView?.setBlockColor(blockColorIncoming)
        }
        // In the default state the played bars share one color for both directions. Only the
        // selected state in onBindReceived distinguishes them.
        audioView?.setBlockColorPlayed(blockColorDark)
    }

    override fun onBindReceived() {
        super.onBindReceived()
        content?.setBackgroundColor(selectedBgColor)
        audioView?.setBlockColor(blockColorBright)
        if (eventViewObject.direction === Event.Direction.Outgoing) {
            audioView?.setBlockColorPlayed(blockColorPlayedSelectedOutgoing)
        } else {
            audioView?.setBlockColorPlayed(blockColorPlayedSelectedIncoming)
        }
    }

    @OnLongClick(R.id.audioView)
    fun showAudioOptionsDialog(view: View): Boolean {
        // Returning false when there is no attachment leaves the long press unconsumed.
        return !TextUtils.isEmpty(eventViewObject.getAttachment()) && itemLongPressed()
    }

    @OnLongClick(R.id.content)
    fun showBubbleActions(): Boolean {
        // Always returns true, consuming the long press even when nothing is forwarded, such as
        // for failed messages or with no listener set.
        if (itemLongPressed() && !eventViewObject.isFailed()) {
            if (interactionListener != null) {
                interactionListener!!.onMessageTapped(eventViewObject)
            }
        }
        return true
    }

    @OnClick(R.id.textMessage, R.id.status_icon, R.id.timestamp, R.id.message_status)
    fun showTimestamp() {
        // Taps are ignored in selection mode or while sending. Failed messages are offered a retry
        // instead of the normal tap action.
        if (!selectionMode && !isSending()) {
            notifyItemSelected()
            if (!eventViewObject.isFailed()) {
                if (interactionListener != null) {
                    interactionListener!!.onMessageTapped(eventViewObject)
                }
            } else {
                if (interactionListener != null) {
                    interactionListener!!.onMessageRetried(eventViewObject)
                }
            }
        }
    }
}

/*
 * Runs the screen where the user records, previews, saves and deletes a custom greeting for the
 * number held in SharedData. A long press on the record button starts the injected
 * GreetingRecorder and a 30-second progress animation. Lifting the finger while the switch is on
 * calls stopAndSave. The recorder's SAVED state then rebuilds the AudioMessagePlayer on the WAV
 * file and enables Save, which passes the number and the file path to the view model. Turning the
 * switch off deletes the greeting instead. The fragment's own fields progressDialog, audioPlayer
 * and isRecording are shared by these paths, and the view model's greeting state decides when the
 * loading dialog is shown or hidden.
 */
package com.alleren.base.number.settings

import app.analytics.ErrorLogger
import app.autoreply.GreetingRecorder
import app.autoreply.GreetingRecorderState
import app.autoreply.NumberGreetingViewModel
import app.autoreply.ResourceState
import app.contacts2.ToastUtils
import app.permission.MicrophonePermissionListener
import app.permission.PermissionHelper

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.app.BaseFragment
import com.alleren.base.core.util.AppUtils
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.sharedData.SharedData
import com.alleren.base.widgets.CircularProgressBar
import com.alleren.base.widgets.customFont.CustomFontTextView

import dagger.android.support.AndroidSupportInjection as FragmentInjector

import backpress.BackPressHandler

import audio.AudioMessagePlayer

import network.NetworkChecker

import javax.inject.Inject

import space.siy.waveformview.FixedWaveFormView

/**
 * Implements MicrophonePermissionListener so that startRecording can pass this fragment to the
 * permission request and receive its result.
 */
class NumberGreetingFragment : BaseFragment(), MicrophonePermissionListener, BackPressHandler {
    /**
     * All bound views are null until ButterKnife.bind runs in onCreateView, which is why most uses
     * go through safe calls.
     */
    @BindView(R.id.textview_recording_description) @JvmField var tvRecordingDescription: CustomFontTextView? = null
    @BindView(R.id.button_save) @JvmField var btnSave: Button? = null
    @BindView(R.id.brand_imageView) @JvmField var btnRecord: ImageView? = null
    @BindView(R.id.lo_greeting_player) @JvmField var loGreetingPlayer: ConstraintLayout? = null

    @BindView(R.id.progressBar) @JvmField var pbRecord: CircularProgressBar? = null
    @BindView(R.id.greeting_player) @JvmField var waveFormView: FixedWaveFormView? = null
    @BindView(R.id.button_play) @JvmField var buttonPlay: ImageView? = null
    @BindView(R.id.layout_progress) @JvmField var progressbar: View? = null
    @BindView(R.id.switch_enable_custom_greeting) @JvmField var swEnableCustomGreeting: SwitchCompat? = null
    @BindView(R.id.switch_layout) @JvmField var switchLayout: RelativeLayout? = null
    @BindView(R.id.textview_header) @JvmField var screenTitle: CustomFontTextView? = null

    /**
     * primaryColor fills the progress ring while recording. recordButtonColor tints the released
     * button and becomes the ring's track afterwards. recordButtonPressedColor tints the button
     * while it is held down.
     */
    @BindColor(R.color.earl_grey) @JvmField var primaryColor = 0
    @BindColor(R.color.progress_track) @JvmField var recordButtonColor = 0
    @BindColor(R.color.brand_green) @JvmField var recordButtonPressedColor = 0
    @BindColor(android.R.color.transparent) @JvmField var transparentColor = 0

    @Inject lateinit var factory: ViewModelProvider.Factory
    private var audioManager: AudioManager? = null
    /**
     * Set true only after a long press has started recording, and set false on release while the
     * switch is on. The switch listener reads it to decide whether the progress UI needs
     * resetting.
     */
    private var isRecording = false

    /**
     * Created in onCreateView. onPause and the switch listener use it, so both depend on the view
     * having been created first.
     */
    private lateinit var progressAnimation: ObjectAnimator
    /**
     * Holds at most the last dialog shown. The LOADING branch and cancelRecordingUi dismiss the
     * previous dialog before replacing it.
     */
    private var progressDialog: ProgressDialog? = null
    private var butterKnifeUnbinder: Unbinder? = null
    /**
     * Rebuilt on each SAVED state. stopPlayback and onDestroyView release it but leave the
     * reference assigned.
     */
    private var audioPlayer: AudioMessagePlayer? = null
    @Inject lateinit var numberGreetingWavHelper: GreetingRecorder
    @Inject lateinit var permissionsHelper: PermissionHelper

    private val viewModel: NumberGreetingViewModel by viewModels { factory }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection comes right after super.onAttach so that factory and both helpers are set
        // before onCreate uses numberGreetingWavHelper.
        FragmentInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        audioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // This only warns the user. startRecording checks isSupported again and refuses to record.
        if (!numberGreetingWavHelper.isSupported) {
            ToastUtils.showToast(this@NumberGreetingFragment, "This device cannot record a greeting.")
        }
    }

    override fun getScreenName(): String = getString(R.string.settings_screen)


    override fun shouldHideToolbar(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_number_greeting, container, false
        )

        butterKnifeUnbinder = ButterKnife.bind(this, view)
        screenTitle?.setText(requireActivity().getString(R.string.number_greeting_title))

        //prepare and setup ProgressBar click animation
        val maxRecordingTime = 30000L
        // The animator runs the ring's "progress" from 0 to 30000 over 30000 ms with a linear
        // interpolator, so the progress value equals the elapsed milliseconds. For example, after
        // 12 s progress is 12000 of a max of 30000, which is 40%.
        progressAnimation =
            ObjectAnimator.ofInt(pbRecord!!, "progress", 0, maxRecordingTime.toInt())
                .setDuration(maxRecordingTime)
        progressAnimation.setInterpolator(LinearInterpolator())
        pbRecord?.max = maxRecordingTime.toInt()

        // load current voicemail
        val number = SharedData.getInstance().getNumber()

        // Without a number the view is returned before setupListeners, so recording, the switch
        // and playback stay without handlers.
        if (number == null) {
            Toast.makeText(activity, "An error occured", Toast.LENGTH_SHORT).show()
            return view
        }
        // When offline, the progress layout replaces the play button.
        if (!isRecording) setRecordingProgressVisible(NetworkChecker.isConnected().not())
        if (number.voicemail == null) {
            switchLayout?.isEnabled = false
            swEnableCustomGreeting?.isClickable = false
        } else {
            // This is set before setupListeners attaches the change listener, so it neither calls
            // markReady nor triggers a delete.
            swEnableCustomGreeting?.isChecked = true
            showGreetingPlayer()
            // The player and waveform are only loaded when online. The dialog shown here is hidden
            // in onLoadingComplete, or in onError when the audio can't be loaded.
            if (NetworkChecker.isConnected()) {
                audioPlayer = AudioMessagePlayer(number.voicemail, AllerenApp.getContext())
                progressDialog =
                    AppUtils.showProgressDialog(getString(R.string.please_wait), activity)
                setupWaveFormPlayer()
            }
        }

        setupListeners()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Save stays disabled in every state except SAVED. NOT_READY and ERROR also disable the
        // record button, and nothing in this class enables it again.
        numberGreetingWavHelper.getState().observe(viewLifecycleOwner) { state ->
            Log.d(NumberGreetingFragment::class.java.getSimpleName(), "NumberGreetingRecordStatus $state")
            when (state) {
                GreetingRecorderState.INITIALIZING -> setSaveButtonEnabled(false)
                GreetingRecorderState.NOT_READY -> {
                    btnRecord?.isEnabled = false
                    setSaveButtonEnabled(false)
                }

                GreetingRecorderState.READY -> setSaveButtonEnabled(false)
                GreetingRecorderState.RECORDING -> setSaveButtonEnabled(false)
                GreetingRecorderState.SAVING -> setSaveButtonEnabled(false)
                // The old player is released before the new one is built on the recorded WAV path.
                // Loading that player ends in onLoadingComplete or onError, which hides the
                // please-wait dialog left up by cancelRecordingUi.
                GreetingRecorderState.SAVED -> {
                    stopPlayback()
                    showGreetingPlayer()
                    audioPlayer = AudioMessagePlayer(numberGreetingWavHelper.getWavPath(), AllerenApp.getContext())
                    setupWaveFormPlayer()
                    setSaveButtonEnabled(true)
                }

                GreetingRecorderState.ERROR -> {
                    btnRecord?.isEnabled = false
                    setSaveButtonEnabled(false)
                }
            }
        }

        // This tracks the save and delete requests from the view model. LOADING replaces any open
        // dialog with a loading dialog, ERROR hides it and shows the localized message, and
        // SUCCESS only hides it.
        viewModel.getGreetingState().observe(viewLifecycleOwner) { state: ResourceState ->
            when (state.state) {
                FetchResource.State.LOADING -> {
                    progressDialog?.dismiss()
                    progressDialog =
                        AppUtils.showProgressDialog(
                            getString(R.string.dialog_title_loading),
                            activity
                        )
                }

                FetchResource.State.ERROR -> {
                    hideProgressDialog()
                    AppUtils.showErrorMessage(
                        state.localizedErrorMessage,
                        activity
                    )
                }

                FetchResource.State.SUCCESS -> hideProgressDialog()
                else -> {}
            }
        }
    }

    @OnClick(R.id.button_back)
    fun onHeaderButtonLeftClicked() {
        // Any IllegalStateException from releasing the recorder, stopping playback or popping the
        // back stack is logged instead of propagating.
        try {
            numberGreetingWavHelper.releaseRecorder()
            stopPlayback()
            fragmentManager?.popBackStack()
        } catch (e: IllegalStateException) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * Leaving the screen releases the recorder, stops the player and cancels the progress
     * animation. The player is kept for a return to the screen and released with the view.
     */
    override fun onPause() {
        super.onPause()
        numberGreetingWavHelper.releaseRecorder()
        stopPlayer()
        // Cancelling an Animator also calls onAnimationEnd on its listeners. Progress is then
        // below max, so the max-length dialog is not shown.
        progressAnimation.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the player is released here. The recorder was already released in onPause.
        audioPlayer?.release()
    }

    /**
     * stopPlayer runs first so that its IllegalStateException is absorbed before release is
     * called.
     */
    private fun stopPlayback() {
        stopPlayer()
        audioPlayer?.release()
    }

    private fun hideProgressDialog() {
        Log.d(NumberGreetingFragment::class.java.getSimpleName(), "hideProgressDialog")
        progressDialog?.dismiss()
    }

    private fun fadeOutGreetingPlayer() {
        // The alpha check skips a fade when the layout is already mostly transparent. At the end
        // the layout becomes INVISIBLE and keeps its space in the layout.
        if (loGreetingPlayer!!.alpha > 0.5f) {
            val alphaOut =
                ObjectAnimator.ofFloat(loGreetingPlayer, "alpha", 1.0f, 0.0f).setDuration(
                    resources.getInteger(R.integer.fade_duration).toLong()
                )
            alphaOut.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    loGreetingPlayer?.setVisibility(View.INVISIBLE)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            alphaOut.start()
        }
    }

    @OnClick(R.id.button_play)
    fun onPlayButtonClicked() {
        try {
            // With no player, the first branch is taken and play() is skipped by the safe call.
            // Any exception from play or pause is ignored.
            if (audioPlayer == null || audioPlayer!!.isPlaying() == false) {
                audioPlayer?.play()
            } else {
                audioPlayer?.pause()
            }
        } catch (e: Exception) {
        }
    }


    @OnClick(R.id.button_save)
    fun onSaveClicked() {
        // Offline, nothing is sent and only a toast appears. Online, the path is the recorder's
        // WAV file, which Save can only reach after the SAVED state.
        if (NetworkChecker.isConnected()) {
            val number = SharedData.getInstance().getNumber()
            if (number != null) {
                viewModel.saveGreeting(number, numberGreetingWavHelper.getWavPath())
            }
        } else {
            Toast.makeText(context, R.string.session_lost_please_log_in, Toast.LENGTH_SHORT).show()
        }
    }


    //region Voice recording
    private fun setupListeners() {
        // The animation end listener shows the max-length message only when the ring has run its
        // full 30000 ms. A release at 12 s cancels the animation with progress 12000, so no
        // message appears. This listener does not stop the recorder; stopping happens in the touch
        // listener on release.
        btnRecord?.setOnLongClickListener { v: View? ->
            progressAnimation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (pbRecord?.progress == pbRecord?.max) {
                        AppUtils.showMessageDialog(
                            resources.getString(R.string.max_greeting_length_message),
                            context
                        )
                        pbRecord?.progress = 0
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            // Returning true consumes the long press even when recording could not start, so no
            // animation runs and the switch is untouched.
            if (!startRecording()) return@setOnLongClickListener true
            setProgressColors(primaryColor, transparentColor)
            progressAnimation.start()
            switchLayout?.isEnabled = true
            // A CompoundButton notifies only on an actual change, so the switch listener
            // (markReady and making it clickable) runs only if the switch was off.
            swEnableCustomGreeting?.isChecked = true
            isRecording = true
            true
        }

        // Returning false leaves the event unconsumed, so the view still detects the long press
        // that starts recording.
        btnRecord?.setOnTouchListener(View.OnTouchListener { _: View?, event: MotionEvent ->
            when (event.action) {
               MotionEvent.ACTION_DOWN -> btnRecord?.setColorFilter(recordButtonPressedColor)
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    btnRecord?.setColorFilter(recordButtonColor)
                    // The check uses the switch, not isRecording. With an existing greeting the
                    // switch is already on, so a short tap also reaches cancelRecordingUi and
                    // depends on stopAndSave's result.
                    if (swEnableCustomGreeting!!.isChecked) {
                        Log.d(
                            NumberGreetingFragment::class.java.getSimpleName(),
                            "MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> finishRecording"
                        )
                        // Passing false hides the progress layout and shows the play button again.
                        setRecordingProgressVisible(false)
                        cancelRecordingUi()
                        setProgressColors(transparentColor, recordButtonColor)
                        isRecording = false
                    }
                }
            }
            false
        })

        // markReady runs on every toggle. Switching off resets any recording progress, locks the
        // switch until the next recording checks it, fades out and stops the player, and asks the
        // view model to delete the stored greeting.
        swEnableCustomGreeting?.setOnCheckedChangeListener { _: CompoundButton?, isOn: Boolean ->
            numberGreetingWavHelper.markReady()
            if (!isOn) {
                if (isRecording) {
                    progressAnimation.cancel()
                    pbRecord?.progress = 0
                    setProgressColors(transparentColor, recordButtonColor)
                    tvRecordingDescription?.setText(R.string.press_hold_to_record)
                    btnSave?.visibility = View.VISIBLE
                }
                switchLayout?.isEnabled = false
                swEnableCustomGreeting?.isClickable = false
                fadeOutGreetingPlayer()
                stopPlayback()
                val number = SharedData.getInstance().getNumber()
                if (number != null) {
                    viewModel.deleteGreeting(number)
                }
            } else {
                swEnableCustomGreeting?.isClickable = true
            }
        }
    }

    /**
     * Does nothing when audioPlayer is null. Otherwise the callbacks hide the dialog on load or on
     * error, reveal the waveform, and set the play button's selected state from play, pause and
     * stop events.
     */
    private fun setupWaveFormPlayer() {
        audioPlayer?.load(
            waveFormView!!,
            object : AudioMessagePlayer.AudioMessagePlayerCallback {
                override fun onLoadingComplete() {
                    Log.d(
                        NumberGreetingFragment::class.java.getSimpleName(),
                        "FixedWaveFormPlayer.Callback onLoadingComplete"
                    )
                    hideProgressDialog()
                    // Resets the ring so the preview starts with an empty recording progress.
                    pbRecord?.progress = 0
                    waveFormView?.setVisibility(View.VISIBLE)
                    waveFormView?.invalidate()
                }

                override fun onPlay() {
                    Log.d(
                        NumberGreetingFragment::class.java.getSimpleName(),
                        "FixedWaveFormPlayer.Callback onPlay"
                    )
                    buttonPlay?.setSelected(true)
                }

                override fun onPause() {
                    Log.d(
                        NumberGreetingFragment::class.java.getSimpleName(),
                        "FixedWaveFormPlayer.Callback onPause"
                    )
                    buttonPlay?.setSelected(false)
                }

                override fun onStop() {
                    Log.d(
                        NumberGreetingFragment::class.java.getSimpleName(),
                        "FixedWaveFormPlayer.Callback onStop"
                    )
                    buttonPlay?.setSelected(false)
                }

                override fun onError(e: Exception) {
                    Log.d(
                        NumberGreetingFragment::class.java.getSimpleName(),
                        "FixedWaveFormPlayer.Callback onError"
                    )
                    hideProgressDialog()
                }
            })
    }

    /**
     * True shows the progress layout and hides the play button, and false does the reverse. The
     * callers pass the offline state or false.
     */
    private fun setRecordingProgressVisible(connectionState: Boolean) {
        progressbar?.setVisibility(if (connectionState) View.VISIBLE else View.GONE)
        buttonPlay?.setVisibility(if (connectionState) View.GONE else View.VISIBLE)
    }

    private fun setProgressColors(foregroundColor: Int, backgroundColor: Int) {
        pbRecord?.setForegroundBarColor(foregroundColor)
        pbRecord?.setBackgroundBarColor(backgroundColor)
    }

    /**
     * A disabled Save button is drawn at 30% opacity, and an enabled one at full opacity.
     */
    private fun setSaveButtonEnabled(saveButtonEnabled: Boolean) {
        if (saveButtonEnabled) {
            btnSave?.isEnabled = true
            btnSave?.alpha = 1.0f
        } else {
            btnSave?.isEnabled = false
            btnSave?.alpha = 0.3f
        }
    }

    private fun showGreetingPlayer() {
        loGreetingPlayer?.setVisibility(View.VISIBLE)
        // Mirrors the 0.5 threshold in fadeOutGreetingPlayer, so a layout that is already visible
        // is not faded in again.
        if (loGreetingPlayer!!.alpha < 0.5f) {
            val alphaIn = ObjectAnimator.ofFloat(loGreetingPlayer, "alpha", 0.0f, 1.0f).setDuration(
                resources.getInteger(R.integer.fade_duration).toLong()
            )
            alphaIn.start()
        }
    }

    private fun startRecording(): Boolean {
        // Each early return leaves the recorder idle and returns false, so the caller neither
        // starts the progress animation nor turns the switch on.
        if (numberGreetingWavHelper.isSupported.not()) {
            Toast.makeText(activity, "This device cannot record a greeting.", Toast.LENGTH_SHORT)
                .show()
            return false
        }
        if (PermissionHelper.hasMicrophonePermission(activity).not()) {
            // onMicrophoneGranted does nothing, so after granting the user must long-press again
            // to record.
            permissionsHelper.requestMicrophoneWithListener(activity, this@NumberGreetingFragment)
            return false
        }
        val currentActivity = activity ?: return false
        val am = currentActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Any audio mode other than NORMAL or IN_COMMUNICATION is switched to NORMAL before the
        // recorder starts.
        if (am.mode != AudioManager.MODE_NORMAL && am.mode != AudioManager.MODE_IN_COMMUNICATION) {
            am.mode = AudioManager.MODE_NORMAL
        }
        tvRecordingDescription?.setText(R.string.recording_press_hold_to_record)
        numberGreetingWavHelper.startRecording()
        return true
    }

    private fun stopPlayer() {
        try {
            // Only IllegalStateException is caught, and it is logged at debug level.
            audioPlayer?.stop()
        } catch (e: IllegalStateException) {
            Log.d("AudioMessageViewHolder", "Usual IllegalStateException from MediaPlayer")
        }
    }

    private fun cancelRecordingUi() {
        // When stopAndSave returns false, nothing here changes and the progress animation keeps
        // running. When it returns true, the please-wait dialog stays up until the SAVED state
        // reloads the player and onLoadingComplete (or onError) hides it.
        val stopped = numberGreetingWavHelper.stopAndSave()
        if (!stopped) {
            return
        }
        // Cancelling the animation before the ring is full means its end listener sees progress
        // below max and shows no length message.
        progressAnimation.cancel()
        tvRecordingDescription?.setText(R.string.press_hold_to_record)
        btnSave?.visibility = View.VISIBLE
        progressDialog?.dismiss()
        progressDialog = AppUtils.showProgressDialog(
            getString(R.string.please_wait),
            activity
        )
    }


    //endregion

    //region Runtime Permissions
    override fun onMicrophoneGranted() {
        // nothing to do
    }

    /**
     * The Change button opens the system details screen for this app's package, where the
     * permission can be granted. Cancel only closes the dialog.
     */
    override fun onMicrophoneDenied() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.permission_microphone_denied_title)
            .setMessage(R.string.permission_microphone_denied_message)
            .setPositiveButton("Change") { dialog: DialogInterface?, which: Int ->
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.setData(
                    Uri.fromParts(
                        "package",
                        requireActivity().packageName,
                        null
                    )
                )
                startActivity(intent)
            }
            .setNegativeButton(
                "Cancel"
            ) { dialog: DialogInterface?, which: Int -> }
            .show()
    }

    //endregion
    companion object {
        /**
         * Takes no arguments. The screen reads its number from SharedData when the view is
         * created.
         */
        fun newInstance(): NumberGreetingFragment {
            return NumberGreetingFragment()
        }
    }
}

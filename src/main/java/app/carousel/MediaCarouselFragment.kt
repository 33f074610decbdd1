/*
 * Shows a swipeable full-screen pager of media events with a header, footer and seek-bar controls,
 * and plays audio through the pager's page view holders. The fragment is built by one of the two
 * newInstance factories; onCreate reads the event back, and onViewCreated builds the constraint
 * sets, adapter and callbacks, then hands the event to the view model. The view model's shared
 * media resource feeds the adapter through onResourceLoaded; a result is held in pendingRunnable
 * until the pager is idle. The flags isPaused, resumePending, showHeaderFooter and
 * showMediaControls tie the seek bar, its ObjectAnimator, the play/pause icon and the layout
 * states together.
 */
package app.carousel

import com.alleren.base.R
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.ChangeBounds
import androidx.viewpager2.widget.ViewPager2
import app.analytics.ErrorLogger
import androidx.appcompat.content.res.AppCompatResources
import app.contacts2.ToastUtils
import app.contacts2.shareFileWithChooser
import app.databinding.PlayerPagerBinding
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import app.messages.EventViewObject
import app.player.MediaCarouselViewModel
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.app.BaseFragment
import com.alleren.base.core.util.DateTimeUtils
import com.alleren.base.core.util.ExpiryFormatter
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.SharedMediaResource
import com.alleren.base.repository.database.entities.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class MediaCarouselFragment : BaseFragment() {

    /**
     * Filled in by FragmentInjector in onAttach, which must run before viewModel is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: PlayerPagerBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; any use outside that window throws.
     */
    private val requireBinding get() = binding!!

    private var carouselAdapter: CarouselAdapter? = null
    /**
     * Drives seekBar.progress from the player position to seekBar.max; prepareSeekAnimation
     * replaces it each time.
     */
    private var mediaAnimator: ObjectAnimator? = null

    /**
     * Resolved on first use, so the fragment must be attached to a context by then.
     */
    private val playDrawable by lazy {
        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_media_play)
    }
    private val pauseDrawable by lazy {
        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_media_pause)
    }

    // Once the view pager's idle state is certain, execute this runnable.
    private var pendingRunnable: Runnable? = null

    // Whether the header and footer are shown.
    private var showHeaderFooter = true

    // Whether the media controls are shown.
    private var showMediaControls = false

    // The view pager looked up in the activity's layout.
    private val pager by lazy { activity?.findViewById<ViewPager2>(R.id.pager) }

    // Applied when header, footer and media controls are hidden.
    private lateinit var constraintSetNoOverlays: ConstraintSet

    // Applied when header and footer are shown without media controls.
    private lateinit var constraintSetWithHeaderFooter: ConstraintSet

    // Applied when header, footer and media controls are shown.
    private lateinit var constraintSetWithMediaControls: ConstraintSet

    /**
     * Created lazily with the injected factory.
     */
    private val viewModel: MediaCarouselViewModel by viewModels {
        viewModelFactory
    }

    /**
     * OK deletes the event through the view model; Cancel only closes the dialog.
     */
    private fun showDeleteConfirmation(event: Event) {
        val alertDialog = AlertDialog.Builder(context)
            .setTitle(R.string.delete_confirmation)
            .setMessage(R.string.delete_are_you_sure)
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.deleteEvent(event)
            }.setNegativeButton(R.string.cancel) { _, _ -> }
        alertDialog.show()
    }

    /**
     * Downloads the item on the current page, passing its number, which must be non-null here.
     */
    private fun onDownloadClick() {
        val eventViewObject = carouselAdapter?.itemAt(pager?.currentItem!!)
        if (eventViewObject != null) {
            viewModel.downloadMedia(requireActivity(), eventViewObject, eventViewObject.number!!)
        } else {
            ErrorLogger.log("MediaCarouselFragment onDownloadClick doing nothing, " +
                    "EventViewObject was null.")
        }
    }

    private fun onDeleteClick() {
        // Assumes the current page has an item; the view object is turned into an Event before the
        // dialog is shown.
        val eventViewObject = carouselAdapter?.itemAt(pager?.currentItem!!)!!
        showDeleteConfirmation(viewModel.toEvent(eventViewObject))
    }

    /**
     * When you're not sure whether or not a local file exists, disable the control buttons.
     */
    private fun updateControlsEnabled() {
        // Checks only the item on the binding's pager; a null localFileLocation dims the three
        // buttons to 0.3 alpha and disables them.
        with(requireBinding) {
            if (carouselAdapter?.itemAt(this.pager.currentItem)?.localFileLocation == null) {
                coverImage.alpha = 0.3f
                coverImage.isEnabled = false
                nextIcon.alpha = 0.3f
                nextIcon.isEnabled = false
                thumbImage.alpha = 0.3f
                thumbImage.isEnabled = false
                return
            }
        }
        enableControls()
    }

    /**
     * Undoes the dimming in updateControlsEnabled; refreshSeekBarMax also calls it.
     */
    private fun enableControls() {
        with(requireBinding) {
            coverImage.alpha = 1.0f
            coverImage.isEnabled = true
            nextIcon.alpha = 1.0f
            nextIcon.isEnabled = true
            thumbImage.alpha = 1.0f
            thumbImage.isEnabled = true
        }
    }

    /**
     * Works as a toggle: whenever the header and footer are shown, everything is hidden. When they
     * are hidden, a video page gets only the header and footer, and any other page also gets the
     * media controls.
     */
    private fun applyConstraintSetForState() {
        if (showHeaderFooter && showMediaControls) {
            applyLayoutState(false, false, constraintSetNoOverlays)
        } else if (showHeaderFooter && !showMediaControls) {
            applyLayoutState(false, false, constraintSetNoOverlays)
        } else {
            if (carouselAdapter?.itemAt(pager?.currentItem!!)?.isVideo!!) {
                applyLayoutState(true, false, constraintSetWithHeaderFooter)
            } else {
                applyLayoutState(true, true, constraintSetWithMediaControls)
            }
        }
    }

    /**
     * On initial load or swipe of item, set up the UX
     */
    private fun applyInteraction(isAudioVideo: Boolean, interactionType: InteractionType) {
        // The title shows the current item's timestamp.
        requireBinding.titleText.text =
            DateTimeUtils.formatTimestamp(carouselAdapter?.itemAt(pager?.currentItem!!)!!.timestamp, true)
        updateControlsEnabled()
        // Callers pass !isVideo here, so every page that is not a video gets the media controls.
        if (isAudioVideo) {
            setupMediaControls(interactionType)
        } else {
            when (interactionType) {
                InteractionType.FIRST_LOAD -> applyLayoutState(
                    true, false, constraintSetWithHeaderFooter
                )
                InteractionType.SWIPE -> {
                    // On a swipe between pages without controls, the header and footer stay shown
                    // only if the full overlay was shown before; otherwise everything stays
                    // hidden.
                    if (showHeaderFooter && showMediaControls) {
                        applyLayoutState(true, false, constraintSetWithHeaderFooter)
                    } else {
                        applyLayoutState(false, false, constraintSetNoOverlays)
                    }
                }
            }
        }
    }

    /**
     * Tells the layout code whether a page is being set up for the first time or after a page
     * change.
     */
    private enum class InteractionType {
        FIRST_LOAD,
        SWIPE
    }

    private fun setupMediaControls(interactionType: InteractionType) {
        setupSeekBar()
        // Tapping the content area starts or pauses playback.
        requireBinding.contentFrame.setOnClickListener {
            togglePlayback()
        }

        when (interactionType) {
            InteractionType.FIRST_LOAD -> applyLayoutState(
                true, true, constraintSetWithMediaControls
            )
            InteractionType.SWIPE -> {
                // If header, footer and controls are already shown, the layout is left as it is.
                if (showHeaderFooter && showMediaControls) {
                    return
                } else {
                    applyLayoutState(true, true, constraintSetWithMediaControls)
                }
            }
        }
    }

    private fun setupSeekBar() {
        refreshSeekBarMax()

        // Keeps the drag position and whether playback was running when the drag began, so
        // playback can be resumed on release.
        val mSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
            private var progress = 0
            private var wasPlaying = false
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only drags by the user seek the player; progress set by the animator is ignored
                // here.
                if (fromUser) {
                    this.progress = progress
                    currentPlayer().seekTo(this.progress)
                    requireBinding.durationText.text = ExpiryFormatter.formatMillisClock(
                        this.progress
                    )
                }
            }

            // Playback is paused while dragging so the player and the animator do not move the
            // thumb under the finger.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                wasPlaying = currentPlayer().isPlaying()
                if (wasPlaying) {
                    currentPlayer().pause()
                    mediaAnimator?.end()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (wasPlaying) {
                    // Letting go at the very end resets to the finished state instead of resuming.
                    if (this.progress == seekBar?.max) {
                        resetSeekBar()
                        return
                    }
                    if (pauseDrawable?.isVisible!!) {
                        return
                    } else {
                        currentPlayer().start()
                        startSeekAnimation()
                    }
                }
            }
        }

        requireBinding.seekBar.setOnSeekBarChangeListener(mSeekBarChangeListener)
    }

    private fun togglePlayback() {
        // Starting: a position and a duration of 0 together mean there is nothing to play.
        if (isPaused) {
            val position = currentPlayer().currentPosition.toLong()
            val end = carouselAdapter?.itemAt(pager?.currentItem!!)?.duration!!
            if (position == 0L && end == 0L) {
                // Neither a position nor a duration is known, so there is nothing to play.
                return
            }
            isPaused = false
            // Starting playback shows playDrawable and pausing shows pauseDrawable.
            requireBinding.mediaControl.setImageDrawable(playDrawable)
            // Example: with end 10000 ms, position 9980 falls in 9950..10000 and position 10030
            // falls in 10000..10050, so both restart from 0; position 5000 simply resumes.
            val start = end - 50L
            val overiddenStart = end
            val overriddenEnd = end + 50L
            // At or near the end, playback restarts from the beginning.
            if ((overiddenStart downTo start).contains(position) ||
                (overriddenEnd downTo end).contains(position)
            ) {
                // Resets to the paused state and seeks to 0, then the recursive call starts again
                // from the beginning; isPaused is true again at that point, so the branch is taken
                // once more.
                resetSeekBar()
                resetPlayerImageState(true)
                currentPlayer().seekTo(0)
                prepareSeekAnimation()
                togglePlayback()
            } else {
                currentPlayer().start()
                startSeekAnimation()
            }
            // Marks that playback was started, so page scrolling may pause and resume it.
            resumePending = true
        } else {
            // Pausing: the icon and isPaused change even when the player has already stopped.
            if (currentPlayer().isPlaying()) {
                currentPlayer().pause()
                mediaAnimator?.pause()
                requireBinding.mediaControl.setImageDrawable(pauseDrawable)
                isPaused = true
            } else {
                requireBinding.mediaControl.setImageDrawable(pauseDrawable)
                isPaused = true
            }
        }
    }

    /**
     * True after togglePlayback starts playback; cleared when a new page is selected.
     */
    private var resumePending = false

    /**
     * Pause playing audio or photo media and remember its playback position.
     */
    override fun onPause() {
        super.onPause()
        // Only audio or photo pages that are playing are paused; their position is kept for
        // onResume.
        if (carouselAdapter?.itemCount!! > 0) {
            if (carouselAdapter?.itemAt(pager?.currentItem!!)?.isAudio!! ||
                carouselAdapter?.itemAt(pager?.currentItem!!)?.isPhoto()!!
            ) {
                if (!isPaused) {
                    onResumePending = true
                    savedPosition = currentPlayer().currentPosition
                    // isPaused is false here, so this call takes the pausing branch.
                    togglePlayback()
                } else {
                    onResumePending = false
                }
            } else {
                onResumePending = false
            }
        }
    }
    private var onResumePending = false
    private var savedPosition = 0

    /**
     * Seeks back to the position saved in onPause; playback itself is not restarted.
     */
    override fun onResume() {
        super.onResume()
        if (onResumePending) {
            currentPlayer().seekTo(savedPosition)
            savedPosition = 0
        }
    }

    /**
     * Puts the controls in the finished state: paused icon, thumb at the end, and the clock
     * showing the full length already held in elapsedText.
     */
    private fun resetSeekBar() {
        prepareSeekAnimation()
        resetPlayerImageState(false)
        requireBinding.seekBar.progress = requireBinding.seekBar.max
        requireBinding.durationText.text = requireBinding.elapsedText.text
    }

    /**
     * Filled from the "event_object" argument; onViewCreated uses it first and falls back to
     * eventViewObject.
     */
    private var eventObject: Event? = null
    private var eventViewObject: EventViewObject? = null

    /**
     * Kept up to date by the page change callback.
     */
    private var isPageIdle = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    /**
     * On API 33 and later the typed getters are used, and the older untyped calls on earlier
     * versions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            eventObject = requireArguments().getSerializable(
                "event_object", Event::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            eventObject = requireArguments().getSerializable("event_object") as? Event
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            eventViewObject = requireArguments().getParcelable(
                "event_view_object", EventViewObject::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            eventViewObject =
                requireArguments().getParcelable<Parcelable>("event_view_object") as? EventViewObject
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlayerPagerBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    /**
     * The analytics screen name comes from a string resource read through the app instance.
     */
    override fun getScreenName(): String =
        AllerenApp.getInstance().getString(R.string.analytics_screen_media_carousel)

    /**
     * Drops the binding reference and unregisters from EventBus if this fragment is registered.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Shares only when the current item has a local file; otherwise nothing happens.
     */
    private fun onShareClick() {
        carouselAdapter?.itemAt(pager?.currentItem!!)?.localFileLocation?.let { it1 ->
            shareFileWithChooser(
                it1
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The binding is read before super so the listeners below can capture it.
        val viewBinding = requireBinding
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            shareIcon.setOnClickListener {
                requireActivity().onBackPressed()
            }
            coverImage.setOnClickListener {
                onDownloadClick()
            }
            nextIcon.setOnClickListener {
                onShareClick()
            }
            thumbImage.setOnClickListener {
                onDeleteClick()
            }
        }

        // ConstraintSet: The layout as inflated.
        constraintSetNoOverlays = ConstraintSet()
        // Must be cloned from the live layout before any other set is applied, so it records the
        // inflated state.
        constraintSetNoOverlays.clone(requireBinding.slidingRoot)

        // ConstraintSet: Header and footer shown, media controls hidden.
        constraintSetWithHeaderFooter = ConstraintSet()
        // Built from a separate layout resource rather than the live views; the visibility edits
        // then override that layout's values.
        constraintSetWithHeaderFooter.clone(context, R.layout.player_information_bottom)
        with(constraintSetWithHeaderFooter) {
            setVisibility(viewBinding.bottomLayout.id, View.GONE)
            setVisibility(viewBinding.mediaControl.id, View.INVISIBLE)
            setVisibility(viewBinding.infoLayout.id, View.VISIBLE)
            setVisibility(viewBinding.controlsRoot.id, View.VISIBLE)
        }

        // ConstraintSet: Header and footer with media controls shown.
        constraintSetWithMediaControls = ConstraintSet()
        // Copied after the visibility edits above, so it starts from the header-and-footer state
        // and only shows bottomLayout and mediaControl in addition.
        constraintSetWithMediaControls.clone(constraintSetWithHeaderFooter)

        with(constraintSetWithMediaControls) {
            setVisibility(viewBinding.bottomLayout.id, View.VISIBLE)
            setVisibility(viewBinding.mediaControl.id, View.VISIBLE)
        }

        // Lets the adapter report selection, removal, data and item changes, player position and
        // the end of playback.
        val carouselAdapterCarouselListener = object : CarouselListener {
            override fun onItemSelected(eventViewObject: EventViewObject) {
                viewModel.selectEventViewObject(eventViewObject)
            }

            // After a delete the user sees a toast and leaves the screen.
            override fun onItemRemoved() {
                ToastUtils.showToast(this@MediaCarouselFragment, R.string.delete_successful)
                activity?.onBackPressed()
            }

            // Lets a page turn pager swiping off and on again.
            override fun onUserInputChanged(enabled: Boolean) {
                viewBinding.pager.isUserInputEnabled = enabled
            }

            override fun onDataChanged() {
                applyConstraintSetForState()
            }

            override fun onItemChanged(eventViewObject: EventViewObject) {
                // Updates only when the changed item is the one on screen; video items keep their
                // seek bar max.
                if (eventViewObject == carouselAdapter?.itemAt(viewBinding.pager.currentItem)) {
                    updateControlsEnabled()
                    if (!eventViewObject.isVideo) {
                        refreshSeekBarMax()
                    }
                }
            }

            // Only positions set by the user update the clock; a null position is ignored.
            override fun onPositionChanged(position: Int?, fromUser: Boolean) {
                position?.let {
                    if (fromUser) {
                        viewBinding.durationText.text =
                            ExpiryFormatter.formatMillisClock(position)
                    }
                }
            }

            override fun onPlaybackFinished() {
                resetSeekBar()
            }
        }
        // Bound to the view lifecycle, so the adapter is rebuilt with each new view.
        carouselAdapter = CarouselAdapter(carouselAdapterCarouselListener, viewLifecycleOwner)
        viewBinding.pager.adapter = carouselAdapter

        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

            // Lets only the first onPageSelected count as FIRST_LOAD.
            private var firstPage = true

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

                isPageIdle = state == ViewPager2.SCROLL_STATE_IDLE

                // Once the ViewPager's state is confirmed to be idle, this will resume loading.
                if (isPageIdle) {
                    // A resource that arrived during a scroll is applied once the pager settles,
                    // on the main thread.
                    lifecycleScope.launch {
                        pendingRunnable?.let {
                            withContext(Dispatchers.Main) {
                                pendingRunnable!!.run()
                            }
                        }
                    }
                }
                // Playback started by togglePlayback is paused while the pager scrolls and resumed
                // when it is idle, unless the user had paused it.
                if (!isPageIdle && resumePending) {
                    if (!isPaused) {
                        currentPlayer().pause()
                        mediaAnimator?.pause()
                    }
                } else if (isPageIdle && resumePending) {
                    if (!isPaused) {
                        currentPlayer().start()
                        mediaAnimator?.resume()
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A new page starts in the stopped state, with the clock at 0 and an unknown
                // length until refreshSeekBarMax runs.
                resumePending = false
                viewBinding.durationText.text = ExpiryFormatter.formatMillisClock(0)
                viewBinding.elapsedText.text = "--:--"
                resetPlayerImageState(true)
                // The first selection sets up the initial layout, later ones are swipes.
                if (firstPage) {
                    firstPage = false
                    applyInteraction(
                        !carouselAdapter?.itemAt(position)!!.isVideo, InteractionType.FIRST_LOAD
                    )
                } else {
                    applyInteraction(
                        !carouselAdapter?.itemAt(position)!!.isVideo,
                        InteractionType.SWIPE
                    )
                }
            }
        }
        viewBinding.pager.registerOnPageChangeCallback(pageChangeCallback)

        // Exactly one of the two arguments is expected; without either, the non-null assertion
        // throws.
        if (eventObject != null) {
            viewModel.setEvent(eventObject!!)
        } else {
            viewModel.setEventViewObject(eventViewObject!!)
        }

        // Swiping the current page down returns to the previous screen.
        val itemTouchHelper =
            ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.DOWN, ItemTouchHelper.DOWN
            ) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // Dragging is not supported.
                    return false
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    activity?.onBackPressed()
                }
            })
        // ViewPager2 keeps its pages in a RecyclerView that is its first child, and the swipe
        // helper attaches to it.
        itemTouchHelper.attachToRecyclerView(viewBinding.pager.getChildAt(0) as RecyclerView)
        observeResource()
    }

    /**
     * Starts true, so the first togglePlayback starts playback.
     */
    private var isPaused = true

    private fun observeResource() {
        viewModel.sharedMediaResource.observe(viewLifecycleOwner) { resource ->
            when (resource.state) {
                FetchResource.State.SUCCESS -> {
                    // A result that arrives while the pager is moving is held until the next idle
                    // state; a newer one replaces it.
                    if (pager?.scrollState != ViewPager2.SCROLL_STATE_IDLE) {
                        pendingRunnable = Runnable {
                            onResourceLoaded(resource)
                        }
                        return@observe
                    }
                    onResourceLoaded(resource)
                }
                else -> Unit
            }
        }
    }

    /**
     * True until the first resource has been applied.
     */
    private var initialLoad = true

    private fun onResourceLoaded(resource: SharedMediaResource) {
        // Any deferred result is dropped because this one is being applied now.
        pendingRunnable = null
        // Remembers the page shown before the new data, so a change under the pager can be
        // detected.
        val originalItem: EventViewObject? = if (!initialLoad) {
            carouselAdapter?.itemAt(pager?.currentItem!!)
        } else {
            null
        }
        // An empty result after the first load closes the screen.
        if (resource.hasData().not() && !initialLoad) {
            requireActivity().onBackPressed()
        } else {
            carouselAdapter?.setData(resource.data)
            val currentIndex = pager?.currentItem!!
            // Keeps the index in range. Example: with 5 items on index 4 and one deleted, the
            // pager moves to index 3.
            if (currentIndex >= carouselAdapter?.itemCount!!) {
                pager?.setCurrentItem(carouselAdapter?.itemCount!! - 1)
            }
            if (carouselAdapter?.itemCount == 0) {
                // There is nothing else to do.
                return
            }
            val updatedItem = carouselAdapter?.itemAt(pager?.currentItem!!)
            if (!initialLoad) {
                // If a different item now sits on the current page, its controls are set up again
                // the same way as after a swipe.
                if (originalItem != updatedItem) {
                    if (!updatedItem?.isVideo!!) {
                        setupMediaControls(InteractionType.SWIPE)
                    } else {
                        applyInteraction(false, InteractionType.SWIPE)
                    }
                }
            }
            if (initialLoad) {
                // On the first load the pager jumps straight, without animation, to the event the
                // fragment was opened with.
                pager?.let {
                    if (eventObject != null) {
                        it.setCurrentItem(
                            carouselAdapter?.indexOf(EventViewObject.Factory.create(eventObject!!))!!,
                            false
                        )
                    } else {
                        it.setCurrentItem(carouselAdapter?.indexOf(eventViewObject!!)!!, false)
                    }
                }
            }
            initialLoad = false
        }
    }

    /**
     * Shows the pause icon and marks playback as paused; the player itself is not touched.
     */
    private fun resetPlayerImageState(resetSeekBarProgress: Boolean) {
        requireBinding.mediaControl.setImageDrawable(pauseDrawable)
        isPaused = true
        if (resetSeekBarProgress) {
            requireBinding.seekBar.progress = 0
        }
    }

    /**
     * Stores the requested flags first, because applyConstraintSet reads showMediaControls.
     */
    private fun applyLayoutState(
        showHeaderFooter: Boolean,
        showMediaControl: Boolean,
        constraintSetToApply: ConstraintSet
    ) {
        this.showHeaderFooter = showHeaderFooter
        this.showMediaControls = showMediaControl
        applyConstraintSet(constraintSetToApply)
    }

    private fun applyConstraintSet(constraintSetToApply: ConstraintSet) {
        val mediaControl = requireBinding.mediaControl
        // Set directly as well, so the control's visibility follows the flag, whatever the
        // constraint set holds.
        mediaControl.visibility = if (showMediaControls.not()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        // The pager is excluded so its pages are not animated while the overlays move.
        val transition: Transition = ChangeBounds()
        transition.excludeTarget(pager!!, true)
        TransitionManager.beginDelayedTransition(requireBinding.slidingRoot, transition)
        constraintSetToApply.applyTo(requireBinding.slidingRoot)
    }

    private fun prepareSeekAnimation() {
        mediaAnimator?.end()
        // Example: position 3000 and max 10000 animate progress from 3000 to 10000 over 7000 ms; a
        // position past max gives a zero-length animation.
        val currentPlayer = playerAt(pager?.currentItem!!)
        val position = currentPlayer.currentPosition
        val seekBar = requireBinding.seekBar
        val end = seekBar.max
        val start = minOf(position, end)
        val duration = maxOf(position, end)

        mediaAnimator = ObjectAnimator.ofInt(seekBar, "progress", *intArrayOf(start, duration))
        // The time left in milliseconds sets the animation length, so the thumb moves at playback
        // speed.
        mediaAnimator?.duration = maxOf(0L, end.toLong() - position)
        mediaAnimator?.interpolator = LinearInterpolator()
    }

    private fun refreshSeekBarMax() {
        // The item's duration in milliseconds becomes both the seek bar range and the total-length
        // text.
        val duration = carouselAdapter?.itemAt(pager?.currentItem!!)?.duration?.toInt()!!
        requireBinding.elapsedText.text = ExpiryFormatter.formatMillisClock(duration)
        requireBinding.seekBar.max = duration
        enableControls()
    }

    /**
     * The animator is rebuilt first so it starts from the player's present position.
     */
    private fun startSeekAnimation() {
        prepareSeekAnimation()
        mediaAnimator?.start()
    }

    private fun currentPlayer(): CarouselMediaPlayerItem = playerAt(pager?.currentItem!!)

    /**
     * The page must be laid out; for a position without a view holder the cast throws.
     */
    private fun playerAt(pos: Int): CarouselMediaPlayerItem {
        val recyclerView = pager?.getChildAt(0) as RecyclerView
        return recyclerView.findViewHolderForAdapterPosition(pos) as CarouselMediaPlayerItem
    }

    companion object {
        /**
         * Passes a database Event, read back under "event_object".
         */
        fun newInstance(event: Event): MediaCarouselFragment {
            return MediaCarouselFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("event_object", event)
                }
            }
        }

        /**
         * Passes an EventViewObject, read back under "event_view_object".
         */
        fun newInstance(eventViewObject: EventViewObject): MediaCarouselFragment {
            return MediaCarouselFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("event_view_object", eventViewObject)
                }
            }
        }
    }
}

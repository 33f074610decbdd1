/*
 * Hosts a multi-screen purchase flow in a bottom sheet, using a layout, a nav host container and
 * an optional navigation graph that wrapNavFlowData packs into the fragment arguments. onCreate
 * unpacks them and onCreateView finds the NavHostFragment and sets its graph. Subclasses supply
 * rootDestinationId, the destination where back presses stop navigating up. While started, each
 * destination change decides which sheet callback is attached, whether an outside tap cancels, and
 * the soft-input mode. An activity-scoped shared view model dismisses the sheet when the flow
 * completes and is reset when the view is destroyed.
 */
package com.alleren.base.purchases

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.NavigationRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alleren.base.R
import com.alleren.base.core.app.BaseBottomSheetFragment
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject

abstract class SharedPurchaseFlowBottomSheet : BaseBottomSheetFragment() {

    private lateinit var navHostFragment: NavHostFragment
    /**
     * Stays null when the arguments hold no non-zero graph id; onCreateView then skips setGraph.
     */
    private var navGraphId: Int? = null
    /**
     * Zero until unwrapEssentialData runs in onCreate; onCreateView inflates from it, so that
     * order is required.
     */
    private var layoutId: Int = 0
    private var containerId: Int = 0

    @Inject
    internal lateinit var factory: ViewModelProvider.Factory
    /**
     * Scoped to the host activity, so other fragments of that activity see the same instance;
     * factory must be injected before first access.
     */
    private val sharedViewModel: PurchaseFlowSharedViewModel by activityViewModels { factory }

    abstract val rootDestinationId: Int
    override fun getBottomSheetTopOffset(): Int =
        requireContext().resources.getDimension(R.dimen.top_header_height).toInt()

    /**
     * Example: with root 5, destination 5 gives true, while 7 or null gives false.
     */
    private fun isFirstScreenOfTheFlow(destinationId: Int?): Boolean {
        val currentRoot = rootDestinationId
        return destinationId != null && destinationId == currentRoot
    }

    val navController
        get() = navHostFragment.navController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, so factory is set before sharedViewModel is first read.
        FragmentInjector.inject(this)
    }

    /**
     * On the root screen it returns false and leaves the press unconsumed; elsewhere it returns
     * navigateUp's result, which is false when nothing can be popped.
     */
    override fun onBackPressedHandled(): Boolean {
        if (isFirstScreenOfTheFlow(navHostFragment.navController.currentDestination?.id)) {
            return false
        }

        return navHostFragment.navController.navigateUp()
    }

    override fun onBottomSheetDialogReady(dialog: Dialog) {
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

        val bottomSheetParent = bottomSheet.parent as View
        // Only a changed top or bottom triggers a resize, so a layout pass that keeps the same
        // bounds does not set the sheet height again.
        bottomSheetParent.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            if (oldTop != top || oldBottom != bottom) {
                updateSheetHeight(bottomSheet)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        unwrapEssentialData()

        // dismissAllowingStateLoss avoids an exception if completion arrives after state was
        // saved.
        sharedViewModel.flowCompleted.observe(this) {
            if (it) dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(layoutId, container, false)
        // Requires the inflated layout to hold a NavHostFragment at containerId; otherwise the
        // cast throws.
        navHostFragment = childFragmentManager.findFragmentById(containerId) as NavHostFragment
        navGraphId?.let {
            // The whole argument bundle, including the layout and container keys, is passed as the
            // start destination's arguments.
            navHostFragment.navController.setGraph(it, arguments)
        }
        return root
    }

    override fun onDestroyView() {
        // The subclass hook runs first, so it still sees the nav host before the view model is
        // reset and the nav host is removed.
        onNavHostClearing(navHostFragment)
        sharedViewModel.reset()
        childFragmentManager.beginTransaction().remove(navHostFragment).commitAllowingStateLoss()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so destination changes only reconfigure the sheet while it is
        // started.
        navHostFragment.navController.addOnDestinationChangedListener(destinationChangedListener)
    }

    override fun onStop() {
        super.onStop()
        navHostFragment.navController.removeOnDestinationChangedListener(destinationChangedListener)
        // Clears both callbacks so neither stays attached to the behavior after stop.
        removeBottomSheetCallbacks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onNavHostInitialized(navHostFragment)
    }

    override fun updateSheetHeight(bottomSheet: View) {
        val parent = bottomSheet.parent as View

        // A value of -1 means no offset. Example: parent height 2000 and offset 160 give 1840,
        // which is used as both the sheet height and the peek height.
        val topOffset = bottomSheetTopOffset
        var height = parent.measuredHeight
        if (topOffset != -1) {
            height -= topOffset
        }

        bottomSheet.layoutParams = bottomSheet.layoutParams.apply { this.height = height }
        bottomSheetBehavior.setPeekHeight(height)
        // With the peek height equal to the full height, the sheet always opens fully expanded.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * No-op hooks that subclasses can override to work with the nav host after view creation and
     * before it is removed.
     */
    internal open fun onNavHostInitialized(navHostFragment: NavHostFragment) = Unit
    internal open fun onNavHostClearing(navHostFragment: NavHostFragment) = Unit

    private fun removeBottomSheetCallbacks() {
        bottomSheetBehavior.removeBottomSheetCallback(confirmCancellationBehaviorCallback)
        bottomSheetBehavior.removeBottomSheetCallback(generalBehaviorCallback)
    }

    /**
     * Reads two boolean flags from the new destination's arguments, keyed by string resources; a
     * missing bundle or key counts as false.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, _, arguments ->
        val showConfirmationDialog = arguments?.getBoolean(getString(R.string.nav_confirm_cancellation)) ?: false
        val shouldBlockKeyboard = arguments?.getBoolean(getString(R.string.nav_no_keyboard)) ?: false

        dialog?.setCanceledOnTouchOutside(!showConfirmationDialog)
        // Both callbacks are removed first, so exactly one is attached after each destination
        // change.
        removeBottomSheetCallbacks()
        if (showConfirmationDialog) {
            bottomSheetBehavior.addBottomSheetCallback(confirmCancellationBehaviorCallback)
        } else {
            bottomSheetBehavior.addBottomSheetCallback(generalBehaviorCallback)
        }
        
        // A true flag selects ADJUST_RESIZE and a false flag selects ADJUST_PAN.
        if (shouldBlockKeyboard) {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } else {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    private val generalBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // A sheet swiped fully away cancels the whole dialog.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog?.cancel()
                }
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            ) = Unit
        }

    // Asks for confirmation when the sheet is dragged away and keeps it expanded meanwhile.
    private val confirmCancellationBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {

            // Starts at -1, which matches no BottomSheetBehavior state, so the first change cannot
            // look like a drag release.
            private var lastState = -1

            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // A drag followed by settling means the user let go of the sheet. The sheet is
                // forced back to expanded while the alert asks, and the early return leaves
                // lastState unchanged.
                if (lastState == BottomSheetBehavior.STATE_DRAGGING && newState == BottomSheetBehavior.STATE_SETTLING) {
                    AlertDialog
                        .Builder(context)
                        .setTitle(R.string.purchase_flow_cancel_title)
                        .setMessage(R.string.purchase_flow_cancel_message)
                        .apply {
                            setPositiveButton(R.string.yes) { _, _ ->
                                dialog?.cancel()
                            }
                            // Choosing no only closes the alert, because the sheet was already
                            // re-expanded.
                            setNegativeButton(R.string.no, null)
                        }
                        .show()
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    return
                }

                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog?.cancel()
                }

                lastState = newState
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            ) = Unit
        }

    private fun unwrapEssentialData() {
        // Throws if arguments are null; a missing key reads as 0 from getInt.
        layoutId = arguments?.getInt(LAYOUT_ID_KEY)!!
        containerId = arguments?.getInt(CONTAINER_ID_KEY)!!
        // A graph id of 0 is treated as absent, so navGraphId stays null.
        if (arguments?.getInt(NAV_GRAPH_ID_KEY) != 0) {
            navGraphId = arguments?.getInt(NAV_GRAPH_ID_KEY)
        }
    }

    companion object {

        private const val NAV_GRAPH_ID_KEY = "nav_graph_id"
        private const val LAYOUT_ID_KEY = "layout_id"
        private const val CONTAINER_ID_KEY = "container_id"

        fun wrapNavFlowData(
            @LayoutRes layoutId: Int,
            @IdRes containerId: Int,
            @NavigationRes navGraphId: Int? = null,
            argsBundle: Bundle? = null
        ): Bundle =
            (argsBundle ?: Bundle()).apply {
                putInt(LAYOUT_ID_KEY, layoutId)
                putInt(CONTAINER_ID_KEY, containerId)

                if (navGraphId != null) {
                    putInt(NAV_GRAPH_ID_KEY, navGraphId)
                }
            }
    }
}

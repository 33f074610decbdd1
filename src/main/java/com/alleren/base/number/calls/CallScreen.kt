/*
 * Base FrameLayout for each call tab screen. It inflates view_call_screen through data binding,
 * binds its views with ButterKnife and gives the events RecyclerView a vertical linear layout. The
 * binding's model switches between featureState, which tracks whether the assigned number has
 * voice, and an empty-state item that subclasses pass to showData. Subclasses supply
 * prepareContent, onWindowAttached and createViewState. When the view is attached, it runs
 * onWindowAttached and then reports its tab to the CallTabSelector listener, if one is set. A
 * click on the feature item is passed to the CallsListener.
 */
package com.alleren.base.number.calls

import android.content.Context
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding.RecyclerListBinding
import app.number.ui.ActionItemViewModel
import butterknife.BindInt
import butterknife.BindView
import butterknife.ButterKnife
import com.alleren.base.R
import com.alleren.base.repository.database.entities.PhoneNumber

/**
 * Common logic used in screens for each call tab
 */
abstract class CallScreen(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
  /**
   * This is null when the recycler's animator is not a SimpleItemAnimator, and then
   * disableChangeAnimations does nothing.
   */
  val itemAnimator: SimpleItemAnimator?

  @field:BindView(R.id.rv_events)
  lateinit var rvEvents: RecyclerView

  /**
   * Holds the system short animation time, used as the length of the fade-in in showData.
   */
  @JvmField
  @field:BindInt(android.R.integer.config_shortAnimTime)
  var animDuration = 0

  @field:BindView(R.id.initial_progress)
  lateinit var initialProgressBar: View

  @field:BindView(R.id.empty)
  lateinit var emptyView: View
  protected val binding: RecyclerListBinding

  private val layoutManager: LinearLayoutManager
  private val featureState = SwitchableMenuItem()
  var number: PhoneNumber? = null
    set(value) {
      // The feature counts as available only for a non-null number that has voice. When it is
      // unavailable, the initial progress bar is also hidden.
      field = value
      setFeatureAvailability(value != null && value.hasVoice)
    }
  var onEmptyButtonActionListener: CallsListener? = null
  var onCallScreenViewInitializedListener: CallTabSelector? = null

  init {
    binding = DataBindingUtil.inflate<RecyclerListBinding>(
        LayoutInflater.from(getContext()), R.layout.view_call_screen, this, true
    )
    // This must run before the lines below, because rvEvents and the other bound views are
    // lateinit and stay unset until it does.
    ButterKnife.bind(this)
    featureState.setChecked(true)
    // The feature starts out checked, and a click goes to onEmptyButtonActionListener only if one
    // is set at that moment.
    featureState.setOnClickAction { notifyEmptyButtonAction(this) }
    binding.model = featureState
    itemAnimator = rvEvents.itemAnimator as? SimpleItemAnimator
    layoutManager = LinearLayoutManager(getContext())
    rvEvents.layoutManager = layoutManager
  }

  abstract fun prepareContent()
  protected abstract fun onWindowAttached()
  abstract fun createViewState(): CallTabSelector.CallTab

  private fun notifyEmptyButtonAction(screen: CallScreen) {
    if (screen.onEmptyButtonActionListener != null) {
      screen.onEmptyButtonActionListener!!.onEmpty()
    }
  }

  /**
   * Only NonDismissibleToggleItem and EnabledToggleItem have their checked state set. Any other
   * model is bound as it is.
   */
  private fun updateEmptyState(visible: Boolean, emptyScreenState: ActionItemViewModel) {
    if (emptyScreenState is NonDismissibleToggleItem) {
      emptyScreenState.setChecked(visible)
    } else if (emptyScreenState is EnabledToggleItem) {
      emptyScreenState.setChecked(visible)
    }
    binding.model = emptyScreenState
  }

  private fun setFeatureAvailability(available: Boolean) {
    featureState.setChecked(available)
    if (!available) {
      initialProgressBar.visibility = GONE
    }
    binding.model = featureState
  }

  protected fun disableChangeAnimations() {
    itemAnimator?.setSupportsChangeAnimations(false)
  }

  protected fun scrollToTopIfNeeded() {
    // The list jumps back to the top only when its first item is already fully visible, so a user
    // who has scrolled down keeps their place.
    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
      rvEvents.scrollToPosition(0)
    }
  }

  /**
   * Non-empty data unchecks the empty state and shows the list. Empty data checks the empty state
   * and leaves the list's visibility as it was. The progress bar is hidden in both cases.
   */
  protected fun showData(data: List<*>, emptyScreenState: ActionItemViewModel) {
    if (data.isNotEmpty()) {
      updateEmptyState(false, emptyScreenState)
      binding.model = emptyScreenState
      // The fade runs only when the list was not already visible, so updating a list that is
      // already on screen does not animate.
      if (rvEvents.visibility != VISIBLE) {
        val transition: Transition = Fade()
        transition.duration = animDuration.toLong()
        TransitionManager.beginDelayedTransition(this, transition)
      }
      rvEvents.visibility = VISIBLE
    } else {
      updateEmptyState(true, emptyScreenState)
    }
    initialProgressBar.visibility = GONE
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    onWindowAttached()
    if (onCallScreenViewInitializedListener != null) {
      onCallScreenViewInitializedListener!!.selectTab(createViewState())
    }
  }
}

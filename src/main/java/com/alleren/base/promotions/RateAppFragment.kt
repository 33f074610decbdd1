/*
 * Shows the rating prompt inside the bottom sheet's navigation graph: five star views that are set
 * by touch or drag, plus three buttons. Each button posts a RatePromptResult to the
 * activity-scoped PromotionViewModel, which RateAppBottomSheetFragment observes; this fragment
 * does not act on the result itself. Views are bound in onCreateView and unbound in onDestroyView,
 * so the star and button fields are valid only between those two calls.
 */
package com.alleren.base.promotions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.alleren.base.R
import com.alleren.base.widgets.customFont.CustomFontTextView
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject
import app.promotions.PromotionViewModel

class RateAppFragment : Fragment() {
    /**
     * Set to true once the rate button has posted a result.
     */
    private var rated: Boolean = false
    private var unbinder: Unbinder? = null

    /**
     * setupStarDrag relies on the stars' left edges increasing from star1 to star5.
     */
    @BindView(R.id.star1)
    lateinit var star1: View

    @BindView(R.id.star2)
    lateinit var star2: View

    @BindView(R.id.star3)
    lateinit var star3: View

    @BindView(R.id.star4)
    lateinit var star4: View

    @BindView(R.id.star5)
    lateinit var star5: View

    @BindView(R.id.starDragLayout)
    lateinit var starDragLayout: ViewGroup

    @BindView(R.id.rateButton)
    lateinit var rateButton: CustomFontTextView

    @BindView(R.id.remindMeLaterButton)
    lateinit var remindMeLaterButton: CustomFontTextView

    @BindView(R.id.dontRemindMeButton)
    lateinit var dontRemindMeButton: CustomFontTextView

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before viewModel is first read in a click listener, because the delegate needs
        // the injected factory.
        FragmentInjector.inject(this)
    }

    /**
     * This is the same instance the bottom sheet observes, because both fragments scope it to the
     * activity.
     */
    private val viewModel by activityViewModels<PromotionViewModel> { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_rate_app, container, false)
        // Binding has to come before the setup calls, because each of them uses bound views.
        unbinder = ButterKnife.bind(this, root)
        setupStarDrag()
        setupRateButton()
        setupRemindLaterButton()
        setupDontRemindButton()
        return root
    }

    private fun setupDontRemindButton() {
        // Posts REMIND_NEVER with no rating; the sheet then tells the prefs to stop prompting.
        dontRemindMeButton.setOnClickListener { v: View ->
            viewModel.postResult(
                RatePromptResult(
                    rateType = RatePromptResult.RateAction.REMIND_NEVER,
                    rating = null
                )
            )
        }
    }

    private fun setupRemindLaterButton() {
        remindMeLaterButton.setOnClickListener { v: View ->
            viewModel.postResult(
                RatePromptResult(
                    rateType = RatePromptResult.RateAction.REMIND_LATER,
                    rating = null
                )
            )
        }
    }

    private fun setupRateButton() {
        // The rating is the count of selected stars, or 0 if none are selected, and the sheet
        // rejects 0.
        rateButton.setOnClickListener { v: View ->
            viewModel.postResult(
                RatePromptResult(
                    rateType = RatePromptResult.RateAction.RATE,
                    rating = getSelectedRating()
                )
            )
            rated = true
        }
    }

    private fun getSelectedRating(): Int {
        // setRating always selects a prefix of the stars, so the count equals the last star
        // reached; for example, setRating(3) selects stars 1 to 3 and this returns 3.
        return (if (star1.isSelected) 1 else 0) +
                (if (star2.isSelected) 1 else 0) +
                (if (star3.isSelected) 1 else 0) +
                (if (star4.isSelected) 1 else 0) +
                (if (star5.isSelected) 1 else 0)
    }

    private fun setupStarDrag() {
        starDragLayout.setOnTouchListener { v: View, event: MotionEvent ->
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    // Touches more than 20 px above or below the layout are not consumed and leave
                    // the rating unchanged.
                    if (event.y < 0 - 20 || event.y > v.height + 20) {
                        return@setOnTouchListener false
                    }
                    val eventX = event.x.toInt()
                    // Picks the rightmost star whose left edge the finger has passed; for example,
                    // an x between star3.left and star4.left gives 3. A touch left of star1
                    // changes nothing.
                    if (eventX >= star5.left) {
                        setRating(5)
                    } else if (eventX >= star4.left) {
                        setRating(4)
                    } else if (eventX >= star3.left) {
                        setRating(3)
                    } else if (eventX >= star2.left) {
                        setRating(2)
                    } else if (eventX >= star1.left) {
                        setRating(1)
                    }
                }
            }
            // All other actions, including ACTION_UP, are consumed without changing the rating.
            true

        }
    }

    private fun setRating(rating: Int) {
        // Selects every star up to the rating and clears the ones after it.
        star1.isSelected = rating >= 1
        star2.isSelected = rating >= 2
        star3.isSelected = rating >= 3
        star4.isSelected = rating >= 4
        star5.isSelected = rating >= 5
    }

    override fun onDestroyView() {
        // Releases the bound views, since the fragment can outlive its view.
        unbinder?.unbind()
        super.onDestroyView()
    }
}

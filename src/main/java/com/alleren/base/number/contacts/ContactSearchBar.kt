/*
 * Collapsible contact search bar that inflates its own layout, binds views and resources with
 * ButterKnife, and drives a MotionLayout between a collapsed tab state and an expanded search
 * state. Tapping search, or typing while collapsed, runs the transition to the end and calls
 * toggleText on both tabs; cancel clears the field and runs back to the start.
 * ContactSearchTransitionListener finishes each state when the transition completes, using the
 * public views and the internal clearingSearch flag. Query changes reach the SearchQueryListener
 * only when the text differs from the last one reported. The tabs move an attached ViewPager to
 * page 0 or 1.
 */
package com.alleren.base.number.contacts

import com.alleren.base.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewpager.widget.ViewPager

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged

/**
 * Only the two-argument constructor exists, so the view is built with a non-null AttributeSet, as
 * when inflated from XML.
 */
class ContactSearchBar(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    @BindView(R.id.search_motion)
    lateinit var motionLayout: MotionLayout

    @BindView(R.id.contact_search_field)
    lateinit var searchField: EditText

    @BindView(R.id.tab_alleren)
    lateinit var allerenTab: FadeInOutTextSwitcher

    @BindView(R.id.tab_device)
    lateinit var deviceTab: FadeInOutTextSwitcher

    @BindString(R.string.alleren_contacts)
    lateinit var allerenTabTitle: String

    @BindString(R.string.device_contacts)
    lateinit var deviceTabTitle: String

    @BindString(R.string.search_hint)
    lateinit var searchHint: String

    @BindDrawable(R.drawable.background_contact_tab)
    lateinit var pillDrawable: Drawable

    /**
     * Holds a reference to this bar and changes its fields and views whenever a transition
     * completes.
     */
    private val motionListener = ContactSearchTransitionListener(this)

    private val viewPagerPageListener = ViewPagerPageListener(this)

    private var viewPager: ViewPager? = null

    /**
     * Null until setOnSearchQueryListener is called; changes typed before then still update
     * lastQuery but are not reported.
     */
    private var searchQueryListener: SearchQueryListener? = null

    // Set while the search is being cancelled so the cleared text is not reported as a query
    internal var clearingSearch = false

    /**
     * Text that equals this value is ignored, so setting the same text again fires no callback.
     */
    private var lastQuery = ""

    interface SearchQueryListener {
        fun onQueryChanged(newQuery: String)
    }

    init {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.contact_search_bar, this)
        // Binding must follow inflation because the bound views are children of the inflated
        // layout; touching a lateinit field before this throws.
        ButterKnife.bind(this)

        this.allerenTab.background = pillDrawable
        this.motionLayout.setTransitionListener(motionListener)

        this.allerenTab.setExpandedText(this.allerenTabTitle)
        this.deviceTab.setExpandedText(this.deviceTabTitle)
    }

    @OnClick(R.id.cancel_search)
    fun onCancelSearchClicked() {
        // Set before setText("") so the text-change callback it triggers is skipped; the
        // transition listener clears it once the collapse completes.
        clearingSearch = true
        searchField.setText("")
        searchField.clearFocus()
        motionLayout.transitionToStart()
    }

    @OnClick(R.id.tab_device)
    fun onDeviceTabClicked() {
        // The device tab is page 1; nothing happens until setupWithViewPager has been called.
        viewPager?.setCurrentItem(1)
    }

    @OnClick(R.id.tab_alleren)
    fun onAllerenTabClicked() {
        // The alleren tab is page 0.
        viewPager?.setCurrentItem(0)
    }

    @OnClick(R.id.search_button)
    fun onSearchButtonClicked() {
        // Already expanded, so return before calling toggleText a second time, which would put the
        // tab texts out of step with the state.
        if (this.motionLayout.currentState == this.motionLayout.endState) {
            return
        }

        this.searchField.hint = this.searchHint
        this.motionLayout.transitionToEnd()
        this.allerenTab.toggleText()
        this.deviceTab.toggleText()

    }

    @OnTextChanged(R.id.contact_search_field)
    fun onSearchQueryChanged(newText: CharSequence) {
        // Example: typing "a" while collapsed gives "a" != "" with no clear in progress, so the
        // bar expands, then lastQuery becomes "a" and the listener receives "a".
        if (newText.toString() != lastQuery && !clearingSearch) {

            // Progress is exactly 0 only at the start state, so typing during a running transition
            // does not start another one.
            if (motionLayout.progress == 0F && newText.isNotEmpty()) {
                this.onSearchButtonClicked()
                // Enables the field at once so typing can go on before the transition listener
                // enables it on completion.
                this.searchField.isEnabled = true
            }
            lastQuery = newText.toString()
            searchQueryListener?.onQueryChanged(lastQuery)
        }
    }

    fun setOnSearchQueryListener(onSearchQueryListener: SearchQueryListener) {
        this.searchQueryListener = onSearchQueryListener
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        // Removing first keeps repeated calls with the same pager from registering the listener
        // twice.
        this.viewPager?.removeOnPageChangeListener(viewPagerPageListener)
        this.viewPager?.addOnPageChangeListener(viewPagerPageListener)
    }
}

/*
 * Finishes each search bar transition when MotionLayout reports completion; the other callbacks do
 * nothing. Reaching search_active enables and focuses the field and shows the keyboard, while any
 * other end state collapses the bar and reports an empty query.
 */
package com.alleren.base.number.contacts

import com.alleren.base.R
import androidx.constraintlayout.motion.widget.MotionLayout

import com.alleren.base.core.util.AppUtils

class ContactSearchTransitionListener internal constructor(private val searchBar: ContactSearchBar) : MotionLayout.TransitionListener {
    override fun onTransitionChange(motionLayout: MotionLayout?, fromId: Int, toId: Int, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
        if (currentId == R.id.search_active) {
            searchBar.searchField.isEnabled = true
            searchBar.searchField.requestFocus()
            AppUtils.showSoftKeyboard(searchBar.searchField, true)
        } else {
            searchBar.searchField.hint = ""
            // Cleared before the call below so the empty text passes the guard in
            // onSearchQueryChanged; after cancelling with lastQuery "ab", the listener receives ""
            // and lastQuery becomes "".
            searchBar.clearingSearch = false
            searchBar.onSearchQueryChanged("")
            searchBar.searchField.isEnabled = false
            searchBar.searchField.clearFocus()

            // Undoes the toggleText calls made when the search was opened.
            searchBar.allerenTab.toggleText()
            searchBar.deviceTab.toggleText()

            AppUtils.showSoftKeyboard(searchBar, false)
        }
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
}

package contactlist

import androidx.recyclerview.widget.RecyclerView
import app.player.ContactKind

/** Told when a contacts list view is set up, with the contacts it shows. */
interface ContactListInitializedListener {
    fun onContactListViewInitialized(kind: ContactKind)
}

/** Hides the soft keyboard when the contacts list is scrolled or jumped through. */
interface KeyboardHideOnScrollListener {
    fun hideKeyboard()
}

/** Calls back once the user starts scrolling the list. */
class ScrollCallbackListener(private val onScroll: () -> Unit) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) onScroll()
    }
}

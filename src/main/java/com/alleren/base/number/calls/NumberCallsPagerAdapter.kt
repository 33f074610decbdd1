/*
 * Supplies the two pages of a pager: position 0 is call history and position 1 is voicemail. Each
 * page is inflated on demand and wired to the listeners given to the constructor. Each live page
 * is stored in views under its position, and the refresh and set methods reach it with a safe
 * cast. If the page is not instantiated yet, or has been destroyed, the cast yields null and the
 * call does nothing.
 */
package com.alleren.base.number.calls

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.alleren.base.R
import com.alleren.base.core.util.AppUtils
import com.alleren.base.repository.database.entities.PhoneNumber

class NumberCallsPagerAdapter(
        private val phoneNumber : PhoneNumber?,
        private val emptyButtonActionListener: CallsListener,
        private val onDataRequestListener: CallTabSelector,
        private val callsRecyclerInterface: NumberCallsRecyclerAdapter.CallActionListener,
        private val voicemailRecyclerInterface: NumberVoicemailRecyclerAdapter.VoicemailActionListener,
        private val loadingCallback: CallEventListener
) : PagerAdapter() {

    companion object

    // Page 0 holds the call history view, page 1 the voicemail view
    private val views : MutableMap<Int, Any> = LinkedHashMap()

    override fun getCount(): Int {
        return 2
    }

    /**
     * instantiateItem returns the inflated root view as its key object, so an identity check is
     * enough.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view === item
    }

    fun refreshCallScreen(position: Int) {
        // Acts only when the page stored at this position is a CallScreen. Any other position or
        // type is skipped.
        val screen = views[position] as? CallScreen
        screen?.prepareContent()
    }

    fun refreshScreens() {
        val callHistoryView = views[0] as? CallHistoryView
        callHistoryView?.clearEvents()

        val voicemailView = views[1] as? VoicemailView
        voicemailView?.onHide()
    }

    fun refreshVoicemailView() {
        val voicemailView = views[1] as? VoicemailView
        voicemailView?.scrollToTop()
    }

    fun setCallHistories(callHistories: List<CallHistoryViewObject>){
        val callHistoryView = views[0] as? CallHistoryView
        callHistoryView?.setData(callHistories)
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // Dropping the entry stops later set or refresh calls from reaching a detached page.
        views.remove(position)
        container.removeView(item as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Any position other than 0 gets the voicemail layout.
        val layoutId = if (position == 0) R.layout.view_relay_tabs_pager else R.layout.view_messages_pager
        val view = LayoutInflater.from(AppUtils.unwrapContext(container)).inflate(layoutId, container, false)

        if (position == 0) {
            // Both layouts must contain a view with id messagesView of the expected type, or this
            // throws.
            val callHistoryView = view.findViewById<CallHistoryView>(R.id.messagesView)!!
            callHistoryView.number = phoneNumber
            callHistoryView.setCallsRecyclerInterface(callsRecyclerInterface)
            callHistoryView.onEmptyButtonActionListener = emptyButtonActionListener
            callHistoryView.onCallScreenViewInitializedListener = onDataRequestListener
            // The map keeps the inner view, while the inflated root is what gets added and
            // returned, so views and isViewFromObject deal with different objects.
            views[position] = callHistoryView
        } else {
            val voicemailView = view.findViewById<VoicemailView>(R.id.messagesView)!!
            voicemailView.number = phoneNumber
            voicemailView.setLoadingCallback(loadingCallback)
            voicemailView.setVoicemailRecyclerInterface(voicemailRecyclerInterface)
            voicemailView.onEmptyButtonActionListener = emptyButtonActionListener
            voicemailView.onCallScreenViewInitializedListener = onDataRequestListener
            views[position] = voicemailView
        }
        // The view was inflated without attaching, so it must be added to the container here
        // before being returned.
        container.addView(view)
        return view
    }

    fun setVoicemails(voicemails: List<VoiceMailViewObject>) {
        val voicemailView = views[1] as? VoicemailView
        voicemailView?.setData(voicemails)
    }

    fun setVoicemailLoading(isLoading: Boolean) {
        val voicemailView = views[1] as? VoicemailView
        voicemailView?.stopPlayback(isLoading)
    }
}

/*
 * Builds a ViewPager's two pages on demand, one inflated ContactListView per contact kind. Three
 * arrays indexed by page position hold each kind's live view, last results and last query.
 * destroyItem clears only the view slot, so instantiateItem can replay the stored results into a
 * new page. bind stores data and shows it at once when the page exists.
 */
package viewmodels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.contactlist.ContactListEmptyButtonActionListener
import app.permission.PermissionHelper
import app.player.ContactKind
import app.player.ContactListViewData
import app.player.PermissionEmptyView
import app.player.SearchEmptyView
import com.alleren.base.R
import com.alleren.base.number.contacts.list.BaseContactViewHolder
import com.alleren.base.number.contacts.list.ContactListView
import contactitems.ContactListActions
import contactitems.ContactListInitializedListener

/**
 * The contacts screen's two pages, the Alleren contacts and the phone's contacts, each a
 * [ContactListView]. Results arrive per kind through [bind]; a page not yet created keeps the last
 * results until it is.
 */
class ContactPagerAdapter(
    private val actions: ContactListActions,
    private val initializedListener: ContactListInitializedListener,
    private val clickListener: BaseContactViewHolder.OnContactClickListener
) : PagerAdapter() {
    /**
     * This order fixes page positions, with 0 for ALLEREN and 1 for PHONE; the three arrays are
     * sized from it and indexed by the same position.
     */
    private val kinds = listOf(ContactKind.ALLEREN, ContactKind.PHONE)
    private val views = arrayOfNulls<ContactListView>(kinds.size)
    private val results = arrayOfNulls<ContactListViewData>(kinds.size)
    private val queries = arrayOfNulls<String>(kinds.size)

    override fun getCount() = kinds.size

    /**
     * Gives an empty title while the page has no view, since the context for the string comes from
     * that view.
     */
    override fun getPageTitle(position: Int): CharSequence =
        views[position]?.context?.getString(if (kinds[position] == ContactKind.ALLEREN) R.string.alleren_contacts else R.string.device_contacts) ?: ""

    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val list = LayoutInflater.from(container.context).inflate(R.layout.contact_list_page, container, false) as ContactListView
        list.dataSource = kinds[position]
        list.setListener(clickListener)
        views[position] = list
        container.addView(list)
        // Replays results that arrived through bind while the page did not exist, using an empty
        // query when none was stored.
        results[position]?.let { show(position, it, queries[position] ?: "") }
        return list
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        views[position] = null
    }

    /** Shows the results of one kind; an empty list gets the empty state of a search or of a missing permission. */
    fun bind(data: ContactListViewData, kind: ContactKind, query: String) {
        val position = kinds.indexOf(kind)
        // A kind missing from kinds is ignored, so nothing is stored for it.
        if (position < 0) return
        results[position] = data
        queries[position] = query
        show(position, data, query)
    }

    fun getListView(position: Int): ContactListView? = views.getOrNull(position)

    private fun show(position: Int, data: ContactListViewData, query: String) {
        val list = views[position] ?: return
        list.showData(data)
        if (data.contactsWithHeaders.isEmpty()) {
            // The permission empty view is chosen only for the phone page when contacts permission
            // is missing. Every other empty list gets the search empty view, whose buttons route
            // to clearSearch or to the permission request.
            val empty = if (kinds[position] == ContactKind.PHONE && !PermissionHelper.hasContactsPermission(list.context)) PermissionEmptyView(list.context) else SearchEmptyView(list.context)
            empty.contactListEmptyButtonActionListener = object : ContactListEmptyButtonActionListener {
                override fun onClearSearchClicked() = actions.clearSearch()
                override fun onRequestPermissionClicked() = initializedListener.onContactsPermissionRequested()
            }
            list.emptyView = empty
        }
    }
}

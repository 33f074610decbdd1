/*
 * Compound view holding a contact RecyclerView with sticky headers and a letter fast scroller, all
 * built from FastScrollBinding. Construction reads the data source attribute, inflates the
 * binding, wires the adapter, layout manager and fast scroller, then notifies the initialized
 * listener. Assigning that listener later notifies it again with the current dataSource, so a
 * listener set after construction is still called. showData pushes a ContactListViewData into the
 * adapter and then tells the binding whether the list is empty. Fast-scroll jumps and list
 * scrolling both ask the keyboard listener to hide the keyboard.
 */
package com.alleren.base.number.contacts.list

import com.alleren.base.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.databinding.FastScrollBinding

import butterknife.ButterKnife

import com.jay.widget.StickyHeadersLinearLayoutManager
import com.reddit.indicatorfastscroll.FastScrollerThumbView
import com.reddit.indicatorfastscroll.FastScrollerView

import com.reddit.indicatorfastscroll.FastScrollItemIndicator as FastScrollIndicator

import java.util.Locale

import app.player.ContactKind
import app.player.ContactListViewData

import contactlist.ContactListInitializedListener
import app.contactlist.ContactListItem
import contactlist.KeyboardHideOnScrollListener
import contactlist.ScrollCallbackListener

class ContactListView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * The setter only runs on assignment after construction, when the binding exists; it replaces
     * everything in the container with this view.
     */
    var emptyView: View? = null
        set(value) {
            field = value
            binding?.container?.removeAllViews()
            binding?.container?.addView(field)
        }

    var onKeyboardHideOnScrollListener: KeyboardHideOnScrollListener? = null
    /**
     * Defaults to ALLEREN and is overwritten from the XML attribute in initViews.
     */
    var dataSource = ContactKind.ALLEREN

    var contactListViewInitializedListener: ContactListInitializedListener? = null
        set(value) {
            field = value
            notifyInitialized()
        }
    private var binding: FastScrollBinding? = null

    private lateinit var adapter: ContactListAdapter
    private lateinit var layoutManager: StickyHeadersLinearLayoutManager<ContactListAdapter>
    private lateinit var rvContactsList: RecyclerView

    private lateinit var rvContactsListFastScroller: FastScrollerView
    private lateinit var rvContactsListThumb: FastScrollerThumbView

    /**
     * Stops any fling first so it cannot carry the list past the target, then puts the indicator's
     * item at the very top with offset 0.
     */
    private val itemIndicatorListener: FastScrollerView.ItemIndicatorSelectedCallback = object : FastScrollerView.ItemIndicatorSelectedCallback {
        override fun onItemIndicatorSelected(indicator: FastScrollIndicator, indicatorCenterY: Int,
                                             itemPosition: Int) {
            onKeyboardHideOnScrollListener?.hideKeyboard()
            rvContactsList.stopScroll()
            layoutManager.scrollToPositionWithOffset(itemPosition, 0)
        }
    }

    init {
        initViews(attrs)
    }

    private fun initViews(attrs: AttributeSet?) {
        if (attrs != null) {
            // The typed array is recycled inside apply, after its value has been read.
            context.obtainStyledAttributes(attrs, R.styleable.ContactListView).apply {
                // Attribute index 0 maps 0 to ALLEREN, 1 to PHONE and anything else to COMBINED. A
                // missing value reads as 0, giving ALLEREN.
                val value: Int = getInt(0, 0)
                dataSource = when (value) {
                    0 -> ContactKind.ALLEREN
                    1 -> ContactKind.PHONE
                    else -> ContactKind.COMBINED
                }
                recycle()
            }

        }

        // attachToRoot is true, so the inflated layout is added as a child of this view.
        val binding = FastScrollBinding.inflate(LayoutInflater.from(context), this, true)
        this.binding = binding

        ButterKnife.bind(this)

        this.rvContactsList = binding.list
        this.rvContactsListFastScroller = binding.fastScroller
        this.rvContactsListThumb = binding.fastScrollerThumb

        this.adapter = ContactListAdapter()

        this.layoutManager = StickyHeadersLinearLayoutManager(context)
        this.rvContactsList.layoutManager = layoutManager
        this.rvContactsList.adapter = adapter

        // Example indicators: "anna" gives "A", "1 Bob" gives "#", and an empty name gives "#".
        // Uppercasing uses the default locale, so the letter can vary by locale (Turkish "i"
        // becomes "İ").
        rvContactsListFastScroller.setupWithRecyclerView(rvContactsList, {
            // Index letter is the uppercased first character of the name, "#" when it is not a letter
            val contact = adapter.data[it]
            if (contact.displayName.isNotEmpty() && Character.isLetter(contact.displayName[0])) {
                FastScrollIndicator.Text(contact.displayName[0].toString().uppercase(Locale.getDefault()))
            } else {
                FastScrollIndicator.Text("#")
            }

        }, null, false)

        rvContactsListFastScroller.itemIndicatorSelectedCallbacks.add(itemIndicatorListener)
        this.rvContactsListThumb.setupWithFastScroller(this.rvContactsListFastScroller)
        // Any scroll of the list, not only a fast-scroll jump, asks for the keyboard to be hidden.
        rvContactsList.addOnScrollListener(ScrollCallbackListener { onKeyboardHideOnScrollListener?.hideKeyboard() })
        notifyInitialized()
    }

    private fun notifyInitialized() {
        contactListViewInitializedListener?.onContactListViewInitialized(dataSource)
    }

    private fun setFastScrollerVisible(isVisible: Boolean) {
        rvContactsListFastScroller.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Counts header items too, so a list holding only headers is not empty.
     */
    val isEmpty: Boolean
        get() = adapter.itemCount == 0

    fun showData(data: ContactListViewData) {
        val contacts: List<ContactListItem> = data.contactsWithHeaders
        // The fast scroller is hidden with GONE, so it takes no layout space when off.
        setFastScrollerVisible(data.showFastScroller)
        this.adapter.data = contacts
        // Runs after the adapter holds the new list, so the empty flag reflects the data just
        // shown.
        this.binding?.setVisible(isEmpty)
    }

    fun setListener(listener: BaseContactViewHolder.OnContactClickListener) {
        // Stored on the adapter, whose forwarder picks it up at click time without rebinding rows.
        adapter.itemClickListener = listener
    }
}

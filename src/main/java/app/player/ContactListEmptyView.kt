/*
 * Base for empty-state views over the contact list: subclasses inflate their own layout, send
 * button clicks to the shared listener and set their title through updateText.
 */
package app.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.contactlist.ContactListEmptyButtonActionListener

abstract class ContactListEmptyView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var contactListEmptyButtonActionListener: ContactListEmptyButtonActionListener? = null

    protected abstract fun updateText(resultCount: Int, searchQuery: String)
}

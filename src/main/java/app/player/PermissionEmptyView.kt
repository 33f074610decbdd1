/*
 * Empty-state view for the contact list that explains why nothing is shown. When contacts
 * permission is missing, it shows a subtitle button that asks the listener to request the
 * permission.
 */
package app.player

import com.alleren.base.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.ListItemBinding2
import app.permission.PermissionHelper

class PermissionEmptyView @JvmOverloads constructor(context: Context) :
    ContactListEmptyView(context= context) {

    private val binding: ListItemBinding2 =
        ListItemBinding2.inflate(LayoutInflater.from(context), this, true)

    init {
        // Visibility is decided once, here; updateText re-checks the permission only for the
        // title.
        binding.subtitle.visibility =
            if (PermissionHelper.hasContactsPermission(context)) GONE else VISIBLE
        binding.subtitle.setOnClickListener { view: View -> onActionClicked(view) }
        binding.subtitle.text = context.getString(R.string.allow_contacts_access_button_text)
        binding.icon.setImageResource(R.drawable.ph_contacts_empty_screen_storage_outline_32)
    }
    /**
     * Title precedence: a non-empty query with zero results comes first, then a missing
     * permission, then an empty contact list.
     */
    override fun updateText(resultCount: Int, searchQuery: String) {
        // Update the title for an empty search, a missing contacts permission or an empty contact list
        binding.title.text = context.getString(
            (
                    if (searchQuery.isNotEmpty() && resultCount == 0) R.string.search_contacts_empty_search_result_screen_title
                    else if (!PermissionHelper.hasContactsPermission(
                            context
                        )
                    ) R.string.storage_permission_grant_empty_screen_title
                    else R.string.no_contacts_empty_screen_title
                        )
        )
    }

    /**
     * Does nothing if no listener is set.
     */
    private fun onActionClicked(view: View) {
        contactListEmptyButtonActionListener?.onRequestPermissionClicked()
    }
}

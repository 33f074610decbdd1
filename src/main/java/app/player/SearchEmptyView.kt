/*
 * Empty-state view for contact search whose subtitle button asks the listener to clear the search.
 */
package app.player

import com.alleren.base.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.ListItemBinding2

class SearchEmptyView @JvmOverloads constructor(context: Context) :
    ContactListEmptyView(context= context) {
    private val binding: ListItemBinding2 =
        ListItemBinding2.inflate(LayoutInflater.from(context), this, true)


    init {
        // The shown code never hides this button, unlike the permission view's.
        binding.subtitle.setOnClickListener { view: View -> onActionClicked(view) }
        binding.subtitle.text = context.getString(R.string.search_contacts_empty_screen_button)

    }

    /**
     * Does nothing if contactListEmptyButtonActionListener is null.
     */
    private fun onActionClicked(viewObject: View) {
        contactListEmptyButtonActionListener?.onClearSearchClicked()
    }

    /**
     * Example: query 'zz' with 0 results shows the empty search result title, while an empty query
     * or any results show the general search title.
     */
    override fun updateText(resultCount: Int, searchQuery: String) {
        // Update the title to say the search didn't return results
        binding.title.text = context.getString (if ((searchQuery.isNotEmpty() && resultCount == 0)) R.string.search_contacts_empty_search_result_screen_title
                              else R.string.search_contacts_empty_screen_title)
    }

}

/*
 * Pairs one page's contact list view data with its filter string.
 */
package app.player

data class ContactListPagerAdapterData(val data: ContactListViewData, val filter: String)

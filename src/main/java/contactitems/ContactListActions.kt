package contactitems

import app.player.ContactKind

/** What the contacts screen does for its lists: a number to text or copy, a new contact, back, a source turned off, the search cleared. */
interface ContactListActions {
    fun openConversation(text: String)

    fun copyToClipboard(text: String)

    fun onNewContactRequested()

    fun popBackStack()

    fun disableContactSource(contactKind: ContactKind)

    fun clearSearch()
}

/** Asked by a contacts list when it is set up: whether it searches, and told when it asks for the contacts permission. */
interface ContactListInitializedListener {
    fun isSearchEnabled(): Boolean

    fun onContactsPermissionRequested()
}

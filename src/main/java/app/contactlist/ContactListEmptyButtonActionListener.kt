package app.contactlist

/**
 * Receives the button taps of a contact list's empty state.
 */
interface ContactListEmptyButtonActionListener {
    fun onClearSearchClicked()

    fun onRequestPermissionClicked()
}

package app.contacts

/**
 * One number of a device contact; type is the contacts provider's Phone.TYPE value.
 */
interface ContactNumber {
    val number: String
    val type: Int
}

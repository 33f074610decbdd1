/*
 * Holds one contact's given and family name, keyed by its contact id.
 */
package app.contacts

data class DeviceContactName(val contactId: String?, val givenName: String?, val familyName: String?)

/*
 * Pairs a phone number with its numeric type as a ContactNumber.
 */
package app.contacts

data class DeviceContactNumber(override val number: String, override val type: Int) : ContactNumber

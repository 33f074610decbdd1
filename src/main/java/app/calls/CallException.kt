/*
 * Open base exception for call errors; the hangup-request exception extends it.
 */
package app.calls

open class CallException(message: String) : Exception(message)

/*
 * Pairs the number a call is placed from with the number it is placed to.
 */
package app.calls

data class OutgoingCall(
    val fromNumber: String,
    val toNumber: String
)

/*
 * Immutable value describing one call: its numbers, connection kind, display name and direction.
 */
package app.calls

data class CallInfo(
    val number: String?,
    val otherNumber: String?,
    val callTypes: ConnectionKind,
    val displayName: String?,
    val direction: CallDirection,
)

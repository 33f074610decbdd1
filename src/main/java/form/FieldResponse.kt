package form

/**
 * Holds state for the received field response
 */
internal data class FieldResponse(val label: String, val response: String)

package app.autoreply

import com.alleren.base.repository.http.entities.ErrorResponse

/**
 * Pairs a NumberEntryStatus with an optional error response, null by default.
 */
data class SaveOpResource (val state : NumberEntryStatus, val errorResponse: ErrorResponse? = null)

package numbersettings

import app.autoreply.NumberStatus
import com.alleren.base.repository.http.entities.ErrorResponse

/** One step of a call-forward save; error is set only with ERROR. */
data class ResourceResult(val status: NumberStatus, val error: ErrorResponse? = null)

package traffic

import android.content.Context
import assessment.NetworkAssessmentResponse

/**
 * The network assessment comes from an outside service that can't be had here, so this gives no
 * assessment; log-in and sign-up then go ahead without one, as when the setting is off.
 */
class TrafficIdentifierImpl(private val context: Context) : ConfigStore {
    override suspend fun identifyTraffic(): NetworkAssessmentResponse? = null
}

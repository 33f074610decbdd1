package traffic

import assessment.NetworkAssessmentResponse

/** Asks for an assessment of the network the device is on, to send with log-in and sign-up. */
interface ConfigStore {
    suspend fun identifyTraffic(): NetworkAssessmentResponse?

    suspend fun syncManager(): NetworkAssessmentResponse? = identifyTraffic()
}

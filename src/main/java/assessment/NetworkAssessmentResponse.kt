package assessment

/** The network assessment token that log-in and sign-up send along, when there is one. */
data class NetworkAssessmentResponse(val assessment: String?)

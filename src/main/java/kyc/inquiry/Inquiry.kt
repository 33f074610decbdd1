package kyc.inquiry

/** An identity-check inquiry that the server created for a phone number. */
data class Inquiry(val inquiryId: String, val phoneId: String?, val status: String?)

/** What the verification sheet hands back: the id of the inquiry to start. */
data class InquiryIdResponse(val inquiryId: String)

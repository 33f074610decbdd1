package kyc

/** A number's identity-check state as the server sends it in the number's verificationStatus. */
enum class VerificationStatus(val statusType: String) {
    NOT_STARTED("not_started"),
    IN_PROGRESS("in_progress"),
    FAILED("failed")
}

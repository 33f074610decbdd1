package kyc.inquiry

/** The identity-check states that the number's banner shows (KYCStatusBanner.setKYCStatus). */
enum class KycStatus {
    KYCErrorStatus,
    KYCInProgressStatus
}

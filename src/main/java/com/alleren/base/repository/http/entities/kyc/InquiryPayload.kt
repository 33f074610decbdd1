package com.alleren.base.repository.http.entities.kyc

/** Asks the server for an identity-check inquiry for one phone number. */
data class InquiryPayload(val phoneId: String)

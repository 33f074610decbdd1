package com.alleren.base.repository.http.entities.kyc

/** The server's answer to an inquiry request: the new inquiry's id and status. */
data class InquiryResponse(val inquiryId: String?, val phoneId: String?, val status: String?)

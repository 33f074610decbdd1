package mapper

import com.alleren.base.repository.http.entities.kyc.InquiryResponse
import kyc.inquiry.Inquiry

object InquiryMapper {
    /** An answer without an inquiry id is no inquiry: it fails, and the repository reports a generic error. */
    fun map(response: InquiryResponse?): Inquiry =
        Inquiry(requireNotNull(response?.inquiryId) { "no inquiry id" }, response?.phoneId, response?.status)
}

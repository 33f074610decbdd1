/*
 * Asks the repository for an inquiry and converts each of its resource states into the common
 * Resource type. Only the inquiry id is kept from a success, and the work runs on the IO
 * dispatcher.
 */
package kyc.inquiry

import com.alleren.base.repository.KYCRepository
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.repository.http.entities.kyc.InquiryPayload
import common.Resource
import dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/** Creates an identity-check inquiry for a phone number. */
interface KycService {
    /**
     * The returned flow is cold, so nothing is requested until it is collected.
     */
    suspend fun getInquiry(inquiryPayload: InquiryPayload): Flow<Resource<InquiryIdResponse>>
}

class KycUseCaseImpl(
    private val kycRepository: KYCRepository,
    private val dispatchers: DispatchersProvider,
) : KycService {
    /** No network reads as an error whose message is the localized one for its state. */
    override suspend fun getInquiry(inquiryPayload: InquiryPayload): Flow<Resource<InquiryIdResponse>> =
        kycRepository.getInquiry(inquiryPayload).map { state ->
            when (state) {
                // Loading passes through unchanged, so collectors can show progress before the
                // answer arrives.
                resource.Resource.Loading -> Resource.Loading
                resource.Resource.NoNetworkConnectivity -> Resource.Error(ErrorResponse().apply {
                    message = ErrorResponse.getLocalizedErrorMessage(this)
                })
                is resource.Resource.Error -> Resource.Error(state.error)
                is resource.Resource.Success -> Resource.Success(InquiryIdResponse(state.data.inquiryId))
            }
        }.flowOn(dispatchers.io)
}

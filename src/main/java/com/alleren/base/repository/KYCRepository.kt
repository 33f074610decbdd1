/*
 * Fetches a KYC inquiry and reports its progress as Resource states. getInquiry builds a flow that
 * checks connectivity, emits Loading, runs the API call and maps the reply to Success or Error.
 * stateIn starts this flow in a new scope on the io dispatcher and suspends until the first value,
 * then returns a StateFlow. A StateFlow keeps only its latest value, so a slow collector may skip
 * Loading.
 */
package com.alleren.base.repository

import com.alleren.base.repository.http.apis.BaseApiService
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.repository.http.entities.kyc.InquiryPayload
import dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kyc.inquiry.Inquiry
import mapper.InquiryMapper
import resource.Resource
import storage.LocalStore

class KYCRepository(
    private val baseApiService: BaseApiService,
    private val networkChecker: LocalStore,
    private val dispatchersProvider: DispatchersProvider
) {

    /**
     * Error with only the localized default message, used both for an empty body and for any
     * thrown exception.
     */
    private fun getGenericErrorForInquiryResource() = Resource.Error(ErrorResponse().apply {
        message = ErrorResponse.getLocalizedErrorMessage(ErrorResponse())
    })

    suspend fun getInquiry(inquiryPayload: InquiryPayload) = flow<Resource<Inquiry>> {
        if (!networkChecker.isNetworkAvailable()) {
            emit(Resource.NoNetworkConnectivity)
        }
        else {
            emit(Resource.Loading)
            try {
                // execute() blocks the thread it runs on, which is the io dispatcher set by
                // stateIn.
                baseApiService.getInquiry(inquiryPayload).execute().body()?.let {
                    if (it.isSuccess) {
                        val inquiry = InquiryMapper.map(it.data)
                        emit(Resource.Success(inquiry))
                    } else {
                        val errorResponse = ErrorResponse().apply {
                            message = ErrorResponse.getLocalizedErrorMessage(ErrorResponse())
                            errorCode = it.errorCode
                            message = it.message
                        }
                        emit(Resource.Error(errorResponse))
                    }
                } ?: run {
                    emit(getGenericErrorForInquiryResource())
                }

            } catch (e: Exception) {
                emit(getGenericErrorForInquiryResource())
            }
        }
    }.stateIn(CoroutineScope(dispatchersProvider.io))

}

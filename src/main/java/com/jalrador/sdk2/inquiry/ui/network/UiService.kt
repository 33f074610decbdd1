package com.jalrador.sdk2.inquiry.ui.network

import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/** The inquiry server's step API: the inquiry's session token authorizes it. */
interface UiService {
    /** Sends a step's input and moves the inquiry on from that step. */
    @POST("api/v1/inquiries/{inquiryId}/transition")
    suspend fun transitionInquiry(
        @Header("Authorization") sessionToken: String,
        @Path("inquiryId") inquiryId: String,
        @Body transitionInquiryRequest: TransitionInquiryRequest,
    ): Response<Unit>
}

/** Body {"meta":{"fromStep":..,"fromComponent":..},"data":{component name: value}}. */
class TransitionInquiryRequest(val meta: Meta, val data: Map<String, Any?>) {
    class Meta(val fromStep: String, val fromComponent: String)

    companion object {
        fun create(triggeringComponent: UiComponent, componentParams: Map<String, Any?>, fromStep: String) =
            TransitionInquiryRequest(Meta(fromStep, triggeringComponent.name), componentParams)
    }
}

/** The server's refusal of a transition: each error has a title and, for fields, a message by field name. */
data class UiTransitionErrorResponse(val errors: List<UiTransitionError>?) {
    data class UiTransitionError(val title: String?, val details: Map<String, String?>?) {
        fun errorsByField(): Map<String, String?>? = details
        fun message(): String? = title
    }

    companion object {
        fun empty() = UiTransitionErrorResponse(null)
    }
}

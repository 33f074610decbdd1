/*
 * Records the step's component parameters with the data collector, sends one inquiry transition
 * request and turns the HTTP result into a single output for a workflow. The factory holds the
 * shared dependencies, and each transition supplies its own token, inquiry id, step and
 * parameters. When the fallback manager says so, the request goes to it instead of the UI service.
 * A successful response yields TransitionSuccess. A failed response yields ComponentErrors when
 * field errors can be read from its body, and NetworkError otherwise.
 */
package com.jalrador.sdk2.inquiry.ui.network

import kotlinx.coroutines.flow.flow

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.workflow1.Worker
import com.jalrador.sdk2.inquiry.network.InternalErrorInfo
import com.jalrador.sdk2.inquiry.network.toErrorInfo
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent

import fallback.FallbackModeManager
import datacollectorevent.DataCollectorEvent
import datacollector.DataCollector

import java.io.IOException

/**
 * The constructor is private, so instances come only from TransitionInquiryActionFactory.create.
 */
internal class TransitionInquiryAction private constructor(
    private val sessionToken: String,
    private val inquiryId: String,
    private val fromStep: String,
    private val triggeringComponent: UiComponent,
    private val componentParams: Map<String, Any?>,
    private val uiService: UiService,
    private val moshi: Moshi,
    private val dataCollector: DataCollector,
    private val fallbackModeManager: FallbackModeManager
) : Worker<TransitionInquiryAction.TransitionOutput> {

    /**
     * Holds the dependencies that every transition shares, so callers pass only the values for one
     * transition.
     */
    class TransitionInquiryActionFactory(
        private val uiService: UiService,
        private val moshi: Moshi,
        private val dataCollector: DataCollector,
        private val fallbackModeManager: FallbackModeManager
    ) {
        fun create(
            sessionToken: String,
            inquiryId: String,
            triggeringComponent: UiComponent,
            fromStep: String,
            componentParams: Map<String, Any?>
        ) =
            TransitionInquiryAction(
                sessionToken = sessionToken,
                inquiryId = inquiryId,
                fromStep = fromStep,
                triggeringComponent = triggeringComponent,
                componentParams = componentParams,
                uiService = uiService,
                moshi = moshi,
                dataCollector = dataCollector,
                fallbackModeManager = fallbackModeManager
            )
    }

    /**
     * Each collection of this flow repeats the data-collector event and the request, and it emits
     * exactly one TransitionOutput.
     */
    override fun run() = flow<TransitionOutput> {
        dataCollector.collect(
            DataCollectorEvent(name = fromStep, data = componentParams)
        )

        // shouldUseFallback is checked on every run, so a change in fallback mode affects the next
        // transition. Both branches build the same request.
        val response = if (!fallbackModeManager.shouldUseFallback()) {
            uiService.transitionInquiry(
                sessionToken = sessionToken,
                inquiryId = inquiryId,
                transitionInquiryRequest = TransitionInquiryRequest.create(
                    triggeringComponent = triggeringComponent,
                    componentParams = componentParams,
                    fromStep = fromStep
                )
            )
        } else {
            fallbackModeManager.transitionInquiry(
                sessionToken = sessionToken,
                inquiryId = inquiryId,
                transitionInquiryRequest = TransitionInquiryRequest.create(
                    triggeringComponent = triggeringComponent,
                    componentParams = componentParams,
                    fromStep = fromStep
                )
            )
        }

        if (response.isSuccessful) {
            emit(TransitionOutput.TransitionSuccess)
        } else {
            // A missing error body, a null parse result, a JsonDataException or an IOException all
            // give the empty error response, so a bad body never escapes the flow. The parse reads
            // a clone of the source's buffer rather than the source itself.
            val errorResponse = try {
                response.errorBody()
                    ?.source()
                    ?.let { moshi.adapter(UiTransitionErrorResponse::class.java).fromJson(it.buffer.clone()) }
                    ?: UiTransitionErrorResponse.empty()
            } catch (e: JsonDataException) {
                // Unexpected JSON from Moshi.
                UiTransitionErrorResponse.empty()
            } catch (e: IOException) {
                // Malformed or unreadable error body.
                UiTransitionErrorResponse.empty()
            }

            // Field errors are read only from the first error, and only when the parsed body
            // differs from the empty response. If errorsByField returns null, control falls
            // through to NetworkError.
            if (errorResponse != UiTransitionErrorResponse.empty()) {
                // Field-level errors are reported as component errors.
                errorResponse.errors?.firstOrNull()?.errorsByField()?.let { errors ->
                    val componentErrors = errors.values.toList()
                    emit(
                        TransitionOutput.ComponentErrors(componentErrors = componentErrors)
                    )
                    // Leaves the flow builder so that NetworkError below is not also emitted after
                    // the component errors.
                    return@flow
                }
            }

            // All other errors.
            emit(
                TransitionOutput.NetworkError(
                    message = errorResponse?.errors?.firstOrNull()?.message(),
                    cause = response.toErrorInfo()
                )
            )
        }
    }

    /**
     * Every run ends in one of these three outputs, and a when over TransitionOutput can cover all
     * of them.
     */
    sealed class TransitionOutput {
        object TransitionSuccess : TransitionOutput()
        /**
         * The message comes from the first parsed error and is null when the body could not be
         * read. The cause is derived from the raw response.
         */
        class NetworkError(val message: String?, val cause: InternalErrorInfo.NetworkErrorInfo) : TransitionOutput()
        /**
         * Holds the values of the first error's field map in map order. The entries are nullable.
         */
        class ComponentErrors(val componentErrors: List<String?>) : TransitionOutput()
    }
}

/*
 * Wraps one classification call as a workflow worker. run emits exactly one Result, covering
 * whatever classify returns or throws, so the calling workflow gets either case as an ordinary
 * output rather than an exception.
 */
package com.jalrador.sdk2.inquiry.governmentid.network

import android.os.Parcelable
import app.capture.state.CaptureModes
import app.capture.state.CapturedImageFile
import app.capture.state.DocumentId
import app.capture.state.IdConfig
import app.capture.state.IdForReview
import app.idscan.image.CameraProperties
import com.squareup.workflow1.Worker
import kotlinx.coroutines.flow.flow

/**
 * Classifies the captured side of an id among the country's id types: [classify] asks the inquiry
 * server; a failure ends in Started with its cause, an answer in Done with the outcome.
 */
class AutoClassifyWorker(
    private val idForReview: IdForReview,
    private val countryCode: String,
    private val classify: suspend (IdForReview, String) -> Outcome,
) : Worker<AutoClassifyWorker.Result> {
    sealed class Result {
        data class Started(val value: Throwable) : Result()
        data class Done(val value: Outcome) : Result()
    }

    sealed class Outcome {
        data class Classified(val value: DocumentId) : Outcome()
        data class UnableToClassify(val value: List<IdConfig>) : Outcome()
        data class IdTypeRejected(val value: List<IdConfig>) : Outcome()
    }

    class SupplementaryData

    /**
     * A fun interface, so a lambda can serve as the factory.
     */
    fun interface Factory {
        fun create(
            parts: List<Parcelable>,
            uploadingIds: List<IdForReview>,
            cameraProps: CameraProperties,
            captureFrames: List<CapturedImageFile>,
            idForReview: IdForReview,
            supplementaryData: SupplementaryData,
            captureMode: CaptureModes,
            countryCode: String,
        ): AutoClassifyWorker
    }

    override fun run() = flow {
        emit(runCatching { classify(idForReview, countryCode) }.fold({ Result.Done(it) }, { Result.Started(it) }))
    }

    /**
     * Compares idForReview alone, so a new worker for the same id keeps the running one even when
     * countryCode or classify differ.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>) =
        otherWorker is AutoClassifyWorker && otherWorker.idForReview == idForReview
}

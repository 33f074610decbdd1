/*
 * Turns a feed of ID-scan frame results into a paced stream of capture hints for a workflow. run
 * maps each frame to a hint event, or to null for failed frames and frames needing no hint. It
 * holds each emitted value for its minimum duration and keeps only the newest pending event.
 * Repeats of the same value are dropped.
 */
package app.governmentid.hint

import android.content.Context
import app.capture.state.DocumentId.DocumentSide
import app.idscan.image.GovernmentIdFeed
import app.idscan.image.IdFrameResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.squareup.workflow1.Worker
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged

data class GovernmentIdHintWorker(
    private val context: Context,
    private val governmentIdFeed: GovernmentIdFeed,
    private val side: DocumentSide
) : Worker<CaptureHint?> {

    /**
     * Workers for the same side count as the same work, so context and feed are not compared.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>) =
        otherWorker is GovernmentIdHintWorker && otherWorker.side == side

    interface Factory {
        fun create(side: DocumentSide): GovernmentIdHintWorker
    }

    override fun run(): Flow<CaptureHint?> {
        val hintEvents = flow {
            governmentIdFeed
                .collect { idFrameResult ->
                    if (idFrameResult.isSuccess) {
                        // Failed frames emit null, which lets an earlier hint be cleared.
                        emit(hintEventFor(idFrameResult.getOrThrow()))
                    } else {
                        emit(null)
                    }
                }
        }
        return flow {
            // conflate keeps only the newest event while the delay below runs, so stale frames are
            // skipped rather than queued.
            hintEvents.conflate()
                .collect { hintEvent ->
                    emit(hintEvent?.hint)
                    // Each value is held for at least 33 ms, and a parsed-side or poor-quality
                    // hint is held for 1000 ms.
                    delay((hintEvent?.minDurationMs ?: 0L).coerceAtLeast(33L))
                }
        }.distinctUntilChanged()
    }

    private data class HintEvent(val hint: CaptureHint, val minDurationMs: Long)

    // Picks the hint for a frame from its parse state and light condition, or null when none applies
    private fun hintEventFor(frame: IdFrameResult): HintEvent? {
        if (frame is IdFrameResult.ParsedIdSide) {
            return HintEvent(
                hint = IdSideParsedHint,
                minDurationMs = 1000
            )
        } else {
            val lightCondition = frame.imageLightCondition
            if (lightCondition != null) {
                val isTooDark = lightCondition.brightness < 0.2 || lightCondition.darkness < 0.2
                val isGlare = lightCondition.brightness > 0.3 && lightCondition.darkness > 0.5
                // && binds before ||. For example, brightness 0.1, darkness 0.6 and sharpness 0.4
                // is too dark with no glare. That frame fails the first test but meets 0.4 < 0.45,
                // so it gets the poor-quality hint.
                if (
                    lightCondition.sharpness < 0.34 && !isGlare ||
                    lightCondition.sharpness < 0.45 && isTooDark
                ) {
                    return HintEvent(
                        hint = PoorImageQualityHint,
                        minDurationMs = 1000
                    )
                }
            }
        }
        return null
    }

    companion object
}

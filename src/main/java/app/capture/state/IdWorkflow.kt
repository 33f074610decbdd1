package app.capture.state

import android.graphics.Bitmap
import android.os.Parcelable
import app.capture.state.CaptureFlowState.ReviewCapturedImage
import app.capture.state.CaptureFlowState.ShowInstructions
import app.capture.state.CaptureFlowState.Submit
import app.capture.state.CaptureFlowState.WaitForAutocapture
import app.capture.state.IdPart.SideIdPart
import app.governmentid.request.GovernmentIdRequestArguments
import app.idscan.image.CameraProperties
import java.io.File

/**
 * The government id capture flow over [CaptureFlowState]: the id type of the chosen country is picked
 * on the instructions screen, then each side is captured (front, then back) and reviewed, then the
 * captured files are submitted. A capture that gives no readable picture stays on the camera with
 * its error.
 */
class IdWorkflow(private val input: Input) {
    data class Input(val countryCode: String, val ids: List<DocumentId>, val captureDir: File)

    sealed class Output {
        data object Back : Output()
        data class Submitted(val state: Submit) : Output()
    }

    fun initialState(): CaptureFlowState = ShowInstructions()

    /** The user picked [id] from the instructions' list: capture its first side. */
    fun selectId(state: ShowInstructions, id: DocumentId): CaptureFlowState {
        val parts: List<Parcelable> = id.sides.map { SideIdPart(it.side) }
        return captureState(id, parts, 0, emptyList(), state.copy(selectedId = id))
    }

    /** The camera took a picture of the current side; null when it could not be read. */
    fun onPictureTaken(state: WaitForAutocapture, picture: Bitmap?): CaptureFlowState {
        if (picture == null) return state.copy(error = IllegalStateException("The picture could not be read. Please try again."))
        val file = File(input.captureDir, "id_${state.currentPart.side.name.lowercase()}_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return ReviewCapturedImage(
            currentPart = state.currentPart,
            uploadingIds = state.uploadingIds,
            captureConfig = state.captureConfig,
            idForReview = IdForReview.ReviewedIdDocument(state.currentPart.side, listOf(CapturedImageFile(file.absolutePath))),
            parts = state.parts,
            partIndex = state.partIndex,
            backState = state,
            cameraProperties = CameraProperties(picture.width, picture.height)
        )
    }

    /** The user accepted the picture: capture the next side, or submit once every side is in. */
    fun accept(state: CaptureFlowState.ReviewState, id: DocumentId = (state.captureConfig as CaptureConfig.Active).value): CaptureFlowState {
        val uploadingIds = state.uploadingIds + state.idForReview
        val next = state.partIndex + 1
        if (next < state.parts.size) return captureState(id, state.parts, next, uploadingIds, state.backState?.backState)
        return Submit(
            id = id,
            uploadingIds = uploadingIds,
            currentPart = state.currentPartOfType,
            parts = state.parts,
            partIndex = state.partIndex,
            backState = state,
            governmentIdRequestArguments = GovernmentIdRequestArguments(input.countryCode),
            webRtcObjectId = null,
            cameraProperties = state.cameraProperties
        )
    }

    /** The user wants another picture of the same side; the one under review is deleted. */
    fun retake(state: ReviewCapturedImage): CaptureFlowState {
        state.idForReview.frames.forEach { File(it.absoluteFilePath).delete() }
        return (state.backState as WaitForAutocapture).copy(error = null)
    }

    /** Back returns to the state the current one came from, or leaves the flow from the first screen. */
    fun back(state: CaptureFlowState): Any = state.backState ?: Output.Back

    private fun captureState(id: DocumentId, parts: List<Parcelable>, index: Int, uploadingIds: List<IdForReview>, backState: CaptureFlowState?) =
        WaitForAutocapture(
            currentPart = parts[index] as SideIdPart,
            uploadingIds = uploadingIds,
            captureConfig = CaptureConfig.Active(id),
            manualCapture = CaptureOptions.Camera.ManualCaptureMode.Enabled,
            parts = parts,
            partIndex = index,
            backState = backState,
            webRtcState = null,
            webRtcJwt = null
        )
}

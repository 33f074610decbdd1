/*
 * Models every screen of an ID capture flow as one sealed, Parcelable state hierarchy, so the
 * current step can be saved and restored along with the screen. Each state carries the shared
 * progress fields (parts to capture, the index into them, ids already queued for upload) plus its
 * own data, and moves to a new state by building a new instance, usually through copy. A state can
 * point at the state to return to, so going back means following that chain. Captured image files
 * are removed through deleteCapturedFiles, which each state extends to cover the frames it holds.
 * The cleanupPending flag is declared in the class body, so copy and parcel restore both reset it
 * to false.
 */
package app.capture.state

import android.os.Parcelable
import app.camera.capture.ConnectionState
import app.capture.state.CaptureOptions.Camera.ManualCaptureMode
import app.capture.state.DocumentId.DocumentSide
import app.capture.state.IdPart.SideIdPart
import app.governmentid.hint.CaptureHint
import app.governmentid.request.GovernmentIdRequestArguments
import app.idscan.image.CameraProperties
import com.jalrador.sdk2.inquiry.governmentid.RawExtraction
import java.io.File
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

sealed class CaptureFlowState : Parcelable {
    /**
     * List of parts that the capture flow needs to capture.
     */
    abstract val parts: List<Parcelable>
    /**
     * Ids whose frames are already on disk and queued for upload; the base deleteCapturedFiles
     * walks every frame of every entry here.
     */
    abstract val uploadingIds: List<IdForReview>

    /**
     * Index of the part that is currently pending capture or review.
     */
    abstract val partIndex: Int
    /**
     * Declared as the broad IdPart, but most subclasses narrow it to SideIdPart. Submit,
     * FinalizeLocalVideoCapture, IdSelected and ShowInstructions keep the wider type.
     */
    abstract val currentPart: IdPart

    /**
     * State to return to when going back.
     */
    abstract val backState: CaptureFlowState?

    var cleanupPending = false

    /**
     * Deletes the captured files of all uploading ids.
     */
    open fun deleteCapturedFiles() {
        // The Boolean result of File.delete is ignored, so a missing or undeletable file is
        // skipped without an exception and the loop goes on with the remaining frames.
        uploadingIds.forEach { idForReview ->
            idForReview.frames.forEach { file ->
                File(file.absoluteFilePath).delete()
            }
        }
    }

    /**
     * Copies flow with new [error].
     */
    fun withError(error: String): CaptureFlowState {
        // Only these four states have a String error field, so only they gain the message. Every
        // other state, including WaitForAutocapture, whose error is a Throwable, comes back as the
        // same instance unchanged. For example, a Submit state passed "timeout" is returned as it
        // is.
        return when (this) {
            is ReviewCapturedImage -> copy(error = error)
            is ReviewSelectedImage -> copy(error = error)
            is ChooseCaptureMethod -> copy(error = error)
            is ShowInstructions -> copy(error = error)
            else -> this
        }
    }

    /**
     * Displays the capture instructions.
     */
    @Parcelize
    data class ShowInstructions(
        override val currentPart: IdPart = SideIdPart(DocumentSide.Front),
        override val uploadingIds: List<IdForReview> = emptyList(),
        override val parts: List<Parcelable> = emptyList(),
        override val backState: CaptureFlowState? = null,
        override val partIndex: Int = -1,
        val selectedId: DocumentId? = null,
        val error: String? = null
    ) : CaptureFlowState()

    /**
     * Lets the user choose how the id is captured.
     */
    @Parcelize
    data class ChooseCaptureMethod(
        override val currentPart: SideIdPart = SideIdPart(DocumentSide.Front),
        override val uploadingIds: List<IdForReview> = emptyList(),
        override val parts: List<Parcelable>,
        override val partIndex: Int,
        val captureConfig: CaptureConfig,
        val choosingDocumentToUpload: Boolean = false,
        override val backState: CaptureFlowState?,
        val error: String? = null
    ) : CaptureFlowState()

    /**
     * Waits for the camera to capture the current side of the id.
     */
    @Parcelize
    data class WaitForAutocapture(
        override val currentPart: SideIdPart,
        override val uploadingIds: List<IdForReview>,
        val captureConfig: CaptureConfig,
        val manualCapture: ManualCaptureMode,
        override val parts: List<Parcelable>,
        override val partIndex: Int,
        override val backState: CaptureFlowState?,
        val webRtcState: ConnectionState?,
        val webRtcJwt: String?,
        val error: Throwable? = null,
        val checkCameraPermissions: Boolean = true,
        val checkAudioPermissions: Boolean = true,
        val hint: CaptureHint? = null,
        @IgnoredOnParcel val webRtcConnectionEstablished: () -> Unit = {}
    ) : CaptureFlowState(), CameraPermissionListener, AudioPermissionListener {
        // Returns a copy that differs only in the camera check flag; backState, the hint and the
        // connection callback are carried over unchanged.
        override fun withCameraPermissionCheck(value: Boolean) = copy(checkCameraPermissions = value)

        // Same pattern as the camera check, toggling only the audio permission flag.
        override fun withAudioPermissionCheck(value: Boolean) = copy(checkAudioPermissions = value)
    }

    /**
     * A captured or selected image that needs to be reviewed.
     */
    sealed class ReviewState : CaptureFlowState() {
        /**
         * The id whose frames are being reviewed. It is kept apart from uploadingIds, which is why
         * the review states extend file deletion to cover it.
         */
        abstract val idForReview: IdForReview
        /**
         * Capture settings carried into review, so a later state can be built without looking them
         * up again.
         */
        abstract val captureConfig: CaptureConfig
        /**
         * Properties of the camera that produced the frames. Selected images fall back to a
         * default instance.
         */
        abstract val cameraProperties: CameraProperties
        /**
         * Exposes the current part already typed as SideIdPart for callers holding a ReviewState.
         * Both subclasses simply return currentPart.
         */
        abstract val currentPartOfType: SideIdPart

        /**
         * Lets callers set the submitting flag on either review subclass without checking which
         * one they hold. Each subclass answers with a copy.
         */
        abstract fun withAutoClassificationSubmitting(value: Boolean): ReviewState
    }

    /**
     * Review of an image captured with the camera.
     */
    @Parcelize
    data class ReviewCapturedImage(
        override val currentPart: SideIdPart,
        override val uploadingIds: List<IdForReview>,
        override val captureConfig: CaptureConfig,
        override val idForReview: IdForReview,
        override val parts: List<Parcelable>,
        override val partIndex: Int,
        override val backState: CaptureFlowState?,
        override val cameraProperties: CameraProperties,
        val error: String? = null,
        val submittingForAutoClassification: Boolean = false
    ) : ReviewState() {
        /**
         * The reviewed id may not be in uploadingIds, so its frames are deleted here as well. If
         * it is also in that list, the second delete on each file just returns false.
         */
        override fun deleteCapturedFiles() {
            // Clears the frames of the uploading ids first, then this state's own review frames.
            super.deleteCapturedFiles()
            idForReview.frames.forEach { file ->
                File(file.absoluteFilePath).delete()
            }
        }

        /**
         * Produces a copy with only the auto-classification flag changed; error and all other
         * fields stay as they were.
         */
        override fun withAutoClassificationSubmitting(value: Boolean) = copy(submittingForAutoClassification = value)

        /**
         * Delegates to currentPart, whose declared type here is already SideIdPart.
         */
        override val currentPartOfType: SideIdPart
            get() = currentPart
    }

    /**
     * Review of an image selected by the user.
     */
    @Parcelize
    data class ReviewSelectedImage(
        override val currentPart: SideIdPart,
        override val uploadingIds: List<IdForReview>,
        override val captureConfig: CaptureConfig,
        override val idForReview: IdForReview,
        val fileName: String?,
        override val parts: List<Parcelable>,
        override val partIndex: Int,
        override val backState: CaptureFlowState?,
        override val cameraProperties: CameraProperties = CameraProperties(),
        val error: String? = null,
        val submittingForAutoClassification: Boolean = false
    ) : ReviewState() {
        /**
         * Mirrors the captured-image review, deleting the selected image's frames on top of the
         * uploading ids' frames.
         */
        override fun deleteCapturedFiles() {
            // Runs the base deletion before removing this state's own frames.
            super.deleteCapturedFiles()
            // The selected file's frames live only in idForReview until it is accepted, so without
            // this loop they would stay on disk.
            idForReview.frames.forEach { file ->
                File(file.absoluteFilePath).delete()
            }
        }

        /**
         * Same copy-based toggle as in ReviewCapturedImage.
         */
        override fun withAutoClassificationSubmitting(value: Boolean) = copy(submittingForAutoClassification = value)

        /**
         * Returns currentPart, which this class already declares as SideIdPart.
         */
        override val currentPartOfType: SideIdPart
            get() = currentPart
    }

    /**
     * Show countdown until the camera captures an image of the id.
     */
    @Parcelize
    data class CountdownToCapture(
        override val currentPart: SideIdPart,
        override val uploadingIds: List<IdForReview>,
        val captureConfig: CaptureConfig,
        val idForReview: IdForReview.ReviewedIdDocument,
        override val parts: List<Parcelable>,
        override val partIndex: Int,
        override val backState: CaptureFlowState?,
        val hint: CaptureHint?
    ) : CaptureFlowState() {

        /**
         * The countdown already holds a reviewed document, so its frames need deleting alongside
         * those of the uploading ids.
         */
        override fun deleteCapturedFiles() {
            // Deletes the uploading ids' frames first; a failed or missing file does not stop the
            // loop below.
            super.deleteCapturedFiles()
            // Walks the frames of the reviewed document held by this state.
            idForReview.frames.forEach { file ->
                File(file.absoluteFilePath).delete()
            }
        }
    }

    /**
     * Submits the captured files of the current id.
     */
    @Parcelize
    data class Submit(
        val id: DocumentId,
        override val uploadingIds: List<IdForReview>,
        override val currentPart: IdPart = SideIdPart(DocumentSide.Front),
        override val parts: List<Parcelable>,
        override val partIndex: Int,
        override val backState: CaptureFlowState? = null,
        /**
         * Arguments to include in the request.
         */
        val governmentIdRequestArguments: GovernmentIdRequestArguments? = null,
        val webRtcObjectId: String?,
        val cameraProperties: CameraProperties
    ) : CaptureFlowState()

    /**
     * Finishes a locally recorded video capture of the current id.
     */
    @Parcelize
    data class FinalizeLocalVideoCapture(
        val id: DocumentId,
        override val uploadingIds: List<IdForReview>,
        override val currentPart: IdPart,
        override val parts: List<Parcelable>,
        override val partIndex: Int,
        override val backState: CaptureFlowState? = null,
        val governmentIdRequestArguments: GovernmentIdRequestArguments? = null,
        /**
         * Minimum recording duration from start till completion.
         */
        val minDurationMs: Long = 3_000L,
        /**
         * The video recording needs to reach [minDurationMs] until capture is marked as complete.
         */
        val isDelayComplete: Boolean = false
    ) : CaptureFlowState()

    /**
     * Holds the captured frames and the id configs for a country while the user picks the country
     * and id class by hand. Both selections start as null, and backState has no default, so
     * callers must pass one.
     */
    @Parcelize
    data class AutoClassificationManualSelect(
        override val currentPart: SideIdPart = SideIdPart(DocumentSide.Front),
        override val uploadingIds: List<IdForReview> = emptyList(),
        override val parts: List<Parcelable>,
        override val partIndex: Int,
        override val backState: CaptureFlowState?,
        val captureFrames: List<CapturedImageFile>,
        val cameraProperties: CameraProperties,
        val idConfigsForCountry: List<IdConfig>,
        val selectedCountryCode: String? = null,
        val selectedIdClass: String? = null
    ) : CaptureFlowState()

    /**
     * Same data as the manual-select state plus the error type and an optional raw extraction.
     * Unlike manual select, backState defaults to null.
     */
    @Parcelize
    data class AutoClassificationError(
        override val currentPart: SideIdPart = SideIdPart(DocumentSide.Front),
        override val uploadingIds: List<IdForReview> = emptyList(),
        override val parts: List<Parcelable>,
        override val partIndex: Int,
        override val backState: CaptureFlowState? = null,
        val captureFrames: List<CapturedImageFile>,
        val cameraProperties: CameraProperties,
        val idConfigsForCountry: List<IdConfig>,
        val selectedCountryCode: String? = null,
        val selectedIdClass: String? = null,
        val errorType: CaptureErrorType,
        val extraction: RawExtraction? = null
    ) : CaptureFlowState()

    /**
     * A document id has been selected.
     */
    @Parcelize
    class IdSelected(
        override val currentPart: IdPart,
        override val uploadingIds: List<IdForReview>,
        override val parts: List<Parcelable>,
        override val partIndex: Int,
        override val backState: CaptureFlowState?,
        val id: DocumentId,
        val cameraProperties: CameraProperties
    ) : CaptureFlowState()
}

/*
 * Drives IdWorkflow's state transitions by direct calls, with picture files placed in
 * DeviceCamera.pictureFile and a two-sided license using automatic capture. The first test goes
 * front, review, accept, then back, review, accept. It checks the Submit state's side order, that
 * frame files have content, the country code and the id class. The second test checks that an
 * unreadable file keeps the same capture part with an error. It also checks that retaking a
 * reviewed picture deletes its file, clears the error and returns to the first part.
 */
package app.capture.state

import android.graphics.Bitmap
import android.graphics.Color
import app.camera.DeviceCamera
import app.capture.state.CaptureFlowState.ReviewCapturedImage
import app.capture.state.CaptureFlowState.ShowInstructions
import app.capture.state.CaptureFlowState.Submit
import app.capture.state.CaptureFlowState.WaitForAutocapture
import app.capture.state.DocumentId.DocumentSide
import app.capture.state.IdPart.SideIdPart
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The government id flow driven by pictures from the camera stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdWorkflowTest {
    @get:Rule
    val dir = TemporaryFolder()

    /**
     * A zero delay in Timing is passed for both sides alike.
     */
    private fun side(side: DocumentSide) = DocumentId.SideConfig("Driver license", side, CaptureModes.Mode.Auto.Default, DocumentId.Options(), DocumentId.Timing(true, 0L))
    private val license = DocumentId("dl", listOf(side(DocumentSide.Front), side(DocumentSide.Back)))
    /**
     * Lazy, so IdWorkflow is built after the TemporaryFolder rule has created its root; reading
     * dir.root earlier would throw.
     */
    private val flow by lazy { IdWorkflow(IdWorkflow.Input("US", listOf(license), dir.root)) }

    private fun picture(): File {
        // TemporaryFolder.newFile throws when the name already exists, so each test calls
        // picture() at most once.
        val file = dir.newFile("card.png")
        // A 64 by 40 solid PNG is a decodable image, and its width is what the review state's
        // camera properties are checked against.
        val bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    @Test
    fun frontThenBackIsReviewedAndSubmitted() {
        DeviceCamera.pictureFile = picture()
        val front = flow.selectId(flow.initialState() as ShowInstructions, license) as WaitForAutocapture
        assertEquals(SideIdPart(DocumentSide.Front), front.currentPart)
        val review = flow.onPictureTaken(front, DeviceCamera.takePicture()) as ReviewCapturedImage
        assertEquals(64, review.cameraProperties.width)
        // Accepting the front moves the flow to capturing the back instead of submitting.
        val back = flow.accept(review) as WaitForAutocapture
        assertEquals(SideIdPart(DocumentSide.Back), back.currentPart)
        val submit = flow.accept(flow.onPictureTaken(back, DeviceCamera.takePicture()) as ReviewCapturedImage) as Submit
        assertEquals(listOf(DocumentSide.Front, DocumentSide.Back), submit.uploadingIds.map { (it as IdForReview.ReviewedIdDocument).side })
        // Every frame of every submitted side must point to a file with content.
        assertTrue(submit.uploadingIds.all { f -> f.frames.all { File(it.absoluteFilePath).length() > 0 } })
        assertEquals("US", submit.governmentIdRequestArguments!!.countryCode)
        assertEquals("dl", submit.id.idClass)
    }

    @Test
    fun unreadablePictureStaysOnCaptureAndRetakeDeletesTheReviewed() {
        DeviceCamera.pictureFile = dir.newFile("broken.jpg").apply { writeText("not an image") }
        val front = flow.selectId(ShowInstructions(), license) as WaitForAutocapture
        // The unreadable file must not reach review; the flow stays on WaitForAutocapture with an
        // error set.
        val again = flow.onPictureTaken(front, DeviceCamera.takePicture()) as WaitForAutocapture
        assertNotNull(again.error)
        assertEquals(front.currentPart, again.currentPart)
        DeviceCamera.pictureFile = picture()
        val review = flow.onPictureTaken(again, DeviceCamera.takePicture()) as ReviewCapturedImage
        val file = File(review.idForReview.frames.single().absoluteFilePath)
        val retaken = flow.retake(review) as WaitForAutocapture
        // The reviewed frame's file is removed once the picture is retaken.
        assertFalse(file.exists())
        assertNull(retaken.error)
        // Part index 0 is the front side, the first entry in the license's side list.
        assertEquals(0, retaken.partIndex)
    }
}

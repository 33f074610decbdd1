/*
 * Writes a Capture state, which nests a StartCapture as its back state, into a Parcel and reads it
 * back through the Parcelable CREATOR. The result must equal the original, so the check covers the
 * selfie list, remaining poses, selfie error, timestamps, camera properties, pose configs and the
 * nested state.
 */
package app.hub

import android.os.Parcel
import app.hub.PoseKinds.Pose
import app.idscan.image.CameraProperties
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A selfie capture in progress survives the activity being recreated (its state parcelled and read back). */
@RunWith(RobolectricTestRunner::class)
class CaptureStateParcelTest {
    @Test
    fun captureWithSelfieAndBackStateReadsBackEqual() {
        val configs = PoseConfigs(listOf(Pose.Center, Pose.Left))
        val start = CaptureState.StartCapture(posesNeeded = listOf(Pose.Center, Pose.Left), startCaptureTimestamp = 10L,
            startSelfieTimestamp = 20L, cameraProperties = CameraProperties(640, 480), backState = null, poseConfigs = configs)
        val selfie = PoseKinds.Selfie("/tmp/center.jpg", PoseKinds.ConversationItemBuilder.MANUAL, Pose.Center, 30L)
        // The nested StartCapture has its own null back state, so the parcel holds two levels of
        // state.
        val capture = CaptureState.Capture(selfies = listOf(selfie), posesNeeded = listOf(Pose.Left), selfieError = SelfieError.FaceNotCentered,
            startCaptureTimestamp = 11L, autoCaptureSupported = false, startSelfieTimestamp = 21L,
            cameraProperties = CameraProperties(640, 480), backState = start, poseConfigs = configs)
        val parcel = Parcel.obtain()
        capture.writeToParcel(parcel, 0)
        // Writing leaves the parcel's data position after the written bytes, so it must be rewound
        // to 0 before reading.
        parcel.setDataPosition(0)
        assertEquals(capture, CaptureState.Capture.CREATOR.createFromParcel(parcel))
    }
}

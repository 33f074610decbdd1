package app.hub

import android.os.Parcel
import android.os.Parcelable
import app.hub.PoseKinds.Pose
import app.idscan.image.CameraProperties
import kotlinx.parcelize.Parcelize

/** Why the selfie camera can't capture yet. */
enum class SelfieError { FaceNotCentered, Unavailable, FaceDetectionUnsupported }

object PoseKinds {
    /** The head poses a selfie can be asked for. */
    enum class Pose { Center, Left, Right }

    /** How a selfie was captured. */
    enum class ConversationItemBuilder { MANUAL, AUTO }

    @Parcelize
    data class Selfie(val filePath: String, val captureMethod: ConversationItemBuilder, val pose: Pose, val timestamp: Long) : Parcelable
}

/** Which poses the selfie step asks for, and whether each must be reviewed. */
data class PoseConfigs(val required: List<Pose>) : Parcelable {
    data class PoseConfig(val pose: Pose, private val required: Boolean) {
        fun isRequired() = required
    }

    fun configFor(pose: Pose) = PoseConfig(pose, pose in required)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(required.size)
        required.forEach { out.writeString(it.name) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PoseConfigs> {
            override fun createFromParcel(parcel: Parcel) = PoseConfigs(List(parcel.readInt()) { Pose.valueOf(parcel.readString()!!) })
            override fun newArray(size: Int) = arrayOfNulls<PoseConfigs>(size)
        }
    }
}

/** A selfie state that captures on its own once a face is seen. */
interface AutoCaptureState {
    val posesNeeded: List<Pose>
    val poseConfigs: PoseConfigs
}

/** A selfie state whose capture button the user presses when auto capture isn't supported. */
interface ManualCaptureState : AutoCaptureState {
    val startCaptureTimestamp: Long
    val startSelfieTimestamp: Long
    val cameraProperties: CameraProperties
    val isAutoCaptureSupported: Boolean

    fun shouldAutoCapture() = isAutoCaptureSupported
}

package app.capture.state

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A government id type (its class, e.g. "dl" or "pp") and the sides that the flow captures, each with its settings. */
@Parcelize
data class DocumentId(val idClass: String, val sides: List<SideConfig>) : Parcelable {
    val id get() = idClass

    fun sideConfig(side: DocumentSide) = sides.first { it.side == side }

    enum class DocumentSide { Front, Back }

    @Parcelize
    class Options : Parcelable

    @Parcelize
    data class Timing(val inRoi: Boolean, val autoCaptureDelayMs: Long) : Parcelable

    data class SideConfig(
        val documentName: String,
        val side: DocumentSide,
        val mode: CaptureModes.Mode,
        val options: Options,
        val timing: Timing
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(documentName)
            out.writeString(side.name)
            out.writeParcelable(mode, flags)
            out.writeParcelable(options, flags)
            out.writeParcelable(timing, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SideConfig> {
                override fun createFromParcel(parcel: Parcel): SideConfig {
                    val loader = SideConfig::class.java.classLoader
                    return SideConfig(parcel.readString()!!, DocumentSide.valueOf(parcel.readString()!!),
                        parcel.readParcelable(loader)!!, parcel.readParcelable(loader)!!, parcel.readParcelable(loader)!!)
                }

                override fun newArray(size: Int) = arrayOfNulls<SideConfig>(size)
            }
        }
    }
}

/** The id configs of a country, as the flow's chooser and auto-classification hold them. */
typealias IdConfig = DocumentId

/** How a capture is sent: not at all, streamed, or uploaded; Mode is how a side is captured. */
enum class CaptureModes {
    None, Stream, Upload;

    sealed interface Mode : Parcelable {
        @Parcelize
        enum class Auto : Mode { Default }
    }
}

object CaptureOptions {
    object Camera {
        enum class ManualCaptureMode { Disabled, Enabled }
    }
}

/** The id class of the capture: Idle until it is known (auto-classification), Active once chosen. */
sealed class CaptureConfig : Parcelable {
    @Parcelize
    data object Idle : CaptureConfig()

    @Parcelize
    data class Active(val value: DocumentId) : CaptureConfig()
}

enum class CaptureErrorType { UnableToClassify, IdTypeRejected }

@Parcelize
data class CapturedImageFile(val absoluteFilePath: String) : Parcelable

/** A captured side waiting for review or upload. */
sealed class IdForReview : Parcelable {
    abstract val frames: List<CapturedImageFile>

    /** The id's machine-readable text; none is read from the camera stand-in's frames. */
    fun rawExtraction(): com.jalrador.sdk2.inquiry.governmentid.RawExtraction? = null

    @Parcelize
    data class ReviewedIdDocument(val side: DocumentId.DocumentSide, override val frames: List<CapturedImageFile>) : IdForReview()
}

interface CameraPermissionListener {
    fun withCameraPermissionCheck(value: Boolean): CaptureFlowState
}

interface AudioPermissionListener {
    fun withAudioPermissionCheck(value: Boolean): CaptureFlowState
}

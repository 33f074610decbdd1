/*
 * Carries the front/back capture switches and a document side configuration between Android
 * components as a Parcelable. The fields are written and read back in one fixed order, and
 * create() fills in defaults for any missing input.
 */
package app.idcheck

import android.os.Parcel
import android.os.Parcelable
import app.capture.state.CaptureModes
import app.capture.state.DocumentId

class IdScanParams(val frontEnabled: Boolean, val backEnabled: Boolean, val idSideConfig: DocumentId.SideConfig) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order front, back, side config must match createFromParcel exactly, because the parcel
     * is read back positionally.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (frontEnabled) 1 else 0)
        out.writeInt(if (backEnabled) 1 else 0)
        idSideConfig.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<IdScanParams> {
        override fun createFromParcel(parcel: Parcel) = IdScanParams(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            DocumentId.SideConfig.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = Array<IdScanParams?>(size) { null }

    }

    companion object {
        @JvmField
        val CREATOR = Creator()

        private fun defaultIdSideConfig() = DocumentId.SideConfig(
            documentName = "unknown",
            side = DocumentId.DocumentSide.Front,
            mode = CaptureModes.Mode.Auto.Default,
            options = DocumentId.Options(),
            timing = DocumentId.Timing(
                inRoi = true,
                0L,
            )
        )

        /**
         * Null inputs default to front disabled, back enabled, and the "unknown" front-side
         * config.
         */
        fun create(frontEnabled: Boolean?, backEnabled: Boolean?, idSideConfig: DocumentId.SideConfig?) =
            IdScanParams(frontEnabled ?: false, backEnabled ?: true,
                idSideConfig ?: defaultIdSideConfig()
            )
    }

}

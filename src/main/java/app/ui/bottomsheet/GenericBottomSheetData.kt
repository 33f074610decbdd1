package app.ui.bottomsheet

import android.os.Parcel
import android.os.Parcelable

/**
 * @param imageResource Drawable resource that will be used as Image in the bottom sheet.
 * @param title Title of the bottomsheet.
 * @param subtitle Subtitle of the bottomsheet.
 * @param descriptionTitle Optional title of the bottomsheet description section.
 * @param descriptionText Optional text of the bottomsheet description section.
 * @param primaryButtonTitle Title of the primary button.
 * @param secondaryButtonTitle Title of an optional secondary button.
 * @param disclaimer An optional disclaimer text.
 * @param dismissAfterPrimaryButtonClicked If the dialog should dismiss itself after the primary button is clicked. Defaults to true.
 * @param dismissAfterSecondaryButtonClicked If the dialog should dismiss itself after the secondary button is clicked. Defaults to true.
 */
data class GenericBottomSheetData(
    val title: Int? = null,
    val imageResource: Int = 0,
    val subtitle: String? = null,
    val descriptionTitle: String? = null,
    val descriptionText: String? = null,
    val primaryButtonTitle: Int? = null,
    val dismissAfterPrimaryButtonClicked: Boolean = true,
    val disclaimer: Int? = null,
    val secondaryButtonTitle: Int? = null,
    val dismissAfterSecondaryButtonClicked: Boolean = true
) : Parcelable {
    /**
     * No file descriptors or other special objects are written, so 0 is returned.
     */
    override fun describeContents(): Int = 0

    /**
     * Field order here must match the read order in CREATOR exactly, because the parcel stores
     * values without names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A nullable Int is written as a presence flag followed by the value only when
            // present. For example, title = null writes just 0, and title = 5 writes 1 then 5.
            if (title != null) {
                writeInt(1)
                writeInt(title)
            } else {
                writeInt(0)
            }
            writeInt(imageResource)
            // writeString accepts null and readString returns it, so no presence flag is needed
            // for strings.
            writeString(subtitle)
            writeString(descriptionTitle)
            writeString(descriptionText)
            if (primaryButtonTitle != null) {
                writeInt(1)
                writeInt(primaryButtonTitle)
            } else {
                writeInt(0)
            }
            // Booleans are stored as 1 or 0 and read back as readInt() != 0.
            writeInt(if (dismissAfterPrimaryButtonClicked) 1 else 0)
            if (disclaimer != null) {
                writeInt(1)
                writeInt(disclaimer)
            } else {
                writeInt(0)
            }
            if (secondaryButtonTitle != null) {
                writeInt(1)
                writeInt(secondaryButtonTitle)
            } else {
                writeInt(0)
            }
            writeInt(if (dismissAfterSecondaryButtonClicked) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GenericBottomSheetData> {
            // Each flag is read before its value in the same expression, which keeps the cursor
            // aligned when a value was omitted.
            override fun createFromParcel(parcel: Parcel): GenericBottomSheetData = GenericBottomSheetData(
                title = if (parcel.readInt() != 0) parcel.readInt() else null,
                imageResource = parcel.readInt(),
                subtitle = parcel.readString(),
                descriptionTitle = parcel.readString(),
                descriptionText = parcel.readString(),
                primaryButtonTitle = if (parcel.readInt() != 0) parcel.readInt() else null,
                dismissAfterPrimaryButtonClicked = parcel.readInt() != 0,
                disclaimer = if (parcel.readInt() != 0) parcel.readInt() else null,
                secondaryButtonTitle = if (parcel.readInt() != 0) parcel.readInt() else null,
                dismissAfterSecondaryButtonClicked = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<GenericBottomSheetData?> = arrayOfNulls(size)
        }
    }
}

/*
 * Carries the contact details shown on a call screen as a Parcelable, so they can be passed
 * between components.
 */
package app.calls

import android.os.Parcel
import android.os.Parcelable

data class CallScreenInfo(
    val contactInitial: String,
    val avatarUrl: String?,
    val name: String?,
    val number: String?,
    val otherNumber: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the five fields in a fixed order; createFromParcel must read them back in exactly
     * this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(contactInitial)
            writeString(avatarUrl)
            writeString(name)
            writeString(number)
            writeString(otherNumber)
        }
    }

    companion object CREATOR : Parcelable.Creator<CallScreenInfo> {
        /**
         * contactInitial is the only non-null field, so a null read for it throws.
         */
        override fun createFromParcel(parcel: Parcel) = CallScreenInfo(
            /* each Parcel.read* function advances the read position of the source Parcel internally */
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<CallScreenInfo?> {
            return arrayOfNulls(size)
        }
    }
}

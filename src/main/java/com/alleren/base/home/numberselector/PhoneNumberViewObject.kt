/*
 * Holds one phone entry (id, icon resource id, package name, display name and number) and flattens
 * it into an Android Parcel so it can travel between components; writeToParcel and
 * createFromParcel rely on the same field order.
 */
package com.alleren.base.home.numberselector

import android.os.Parcel
import android.os.Parcelable

data class PhoneNumberViewObject(

        val phoneId: String,
        val phoneIconResource: Int,
        val packageName: String,
        val phoneName: String,
        val phoneNumber: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here defines the parcel layout: string, int, string, string, string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phoneId)
        dest.writeInt(phoneIconResource)
        dest.writeString(packageName)
        dest.writeString(phoneName)
        dest.writeString(phoneNumber)
    }


    companion object CREATOR : Parcelable.Creator<PhoneNumberViewObject> {
        /**
         * Reads the fields back in the order writeToParcel wrote them; each !! throws if a string
         * slot reads as null.
         */
        override fun createFromParcel(parcel: Parcel): PhoneNumberViewObject {
            return PhoneNumberViewObject(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PhoneNumberViewObject?> {
            return arrayOfNulls(size)
        }
    }


}

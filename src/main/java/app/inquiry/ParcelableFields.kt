/*
 * Parcelable holder for a map of Parcelable values keyed by strings. writeToParcel writes the
 * entry count, then each key and value in map order. CREATOR reads the same sequence back into a
 * LinkedHashMap, so the order survives the round trip, and both sides must change together.
 */
package app.inquiry

import android.os.Parcel
import android.os.Parcelable

public class ParcelableFields internal constructor(
    private val fields: kotlin.collections.Map<String, Parcelable>
) : Parcelable {
    public override fun describeContents(): Int = 0

    public fun getFields(): kotlin.collections.Map<String, Parcelable> = fields

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(fields.size)
        fields.forEach {
            out.writeString(it.key)
            out.writeParcelable(it.value, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ParcelableFields>

        init {
            CREATOR = object : Parcelable.Creator<ParcelableFields> {
                @Suppress("UNCHECKED_CAST")
                public override fun createFromParcel(parcel: Parcel): ParcelableFields {
                    val fieldsCount = parcel.readInt()
                    val fields = LinkedHashMap<String?, Parcelable?>(fieldsCount)
                    repeat(fieldsCount) {
                        // Values load with this class's loader. A duplicate key overwrites the
                        // earlier entry, which leaves the map smaller than the count.
                        fields[parcel.readString()] = parcel.readParcelable(ParcelableFields::class.java.classLoader)
                    }
                    return ParcelableFields(fields as kotlin.collections.Map<String, Parcelable>)
                }

                // Returns an array of nulls for the framework to fill.
                public override fun newArray(size: Int): Array<ParcelableFields?> = kotlin.arrayOfNulls(size = size)
            }
        }
    }
}

/*
 * Wraps one Page so that a sheet's page can travel in a Bundle. The parcel holds only that page.
 */
package screens

import android.os.Parcel
import android.os.Parcelable
import steps.Page

/** What a sheet shows: one page of components. */
class Screen(val page: Page) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeParcelable(page, flags)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Screen> {
            // Reads back the page that writeToParcel wrote, using this class's loader; a null page
            // throws.
            override fun createFromParcel(source: Parcel) =
                Screen(source.readParcelable<Page>(Screen::class.java.classLoader)!!)

            override fun newArray(size: Int) = arrayOfNulls<Screen>(size)
        }
    }
}

object ScreenFactory {
    fun create(page: Page) = Screen(page)
}

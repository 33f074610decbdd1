/*
 * A page of UI components and step styles that can be written to and rebuilt from a Parcel. Fields
 * are written as a presence flag, the list size, each component and then the styles. The creator
 * reads them in exactly that order, so the two must change together.
 */
package app.inquiry.ui

import android.os.Parcel
import android.os.Parcelable
import com.jalrador.sdk2.inquiry.network.dto.styling.StepStyles
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import steps.Page

internal data class CtaCardPage(
    override val components: List<UiComponent>?,
    override val styles: StepStyles.UiStepStyle?
) : Page, Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 flag marks a null list, and 1 is followed by the size, so an empty list writes 1
        // then 0 and reads back as empty, not null.
        if (components == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(components.size)
            components.forEach { component ->
                out.writeParcelable(component, flags)
            }
        }
        out.writeParcelable(styles, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class CtaCardPageCreator : Parcelable.Creator<CtaCardPage> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CtaCardPage {
            val components = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<UiComponent?>(size).apply {
                    repeat(size) {
                        add(parcel.readParcelable<UiComponent>(CtaCardPage::class.java.classLoader))
                    }
                }
            }
            val styles = parcel.readParcelable<StepStyles.UiStepStyle>(
                CtaCardPage::class.java.classLoader
            )
            return CtaCardPage(components = components as List<UiComponent>?, styles = styles)
        }

        override fun newArray(size: Int): Array<CtaCardPage?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android finds the creator through a static CREATOR field when unparcelling; JvmField
         * exposes it as one.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CtaCardPage> = CtaCardPageCreator()
    }
}

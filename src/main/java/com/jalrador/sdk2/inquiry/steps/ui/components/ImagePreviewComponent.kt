/*
 * Wraps a combined-step image preview config as a UI component with no state of its own. Parceling
 * writes only the config, and the creator reads that single config back.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import android.os.Parcel
import android.os.Parcelable
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig

data class ImagePreviewComponent(
    override val config: UiComponentConfig.CombinedStepImagePreview,
) : UiComponent {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImagePreviewComponent> = ImagePreviewComponentCreator()

        class ImagePreviewComponentCreator : Parcelable.Creator<ImagePreviewComponent> {
            // The `!!` throws if the config read back is null; the class loader is passed so the
            // config's own class can be found.
            override fun createFromParcel(source: Parcel): ImagePreviewComponent {
                return ImagePreviewComponent(
                    source.readParcelable(ImagePreviewComponent::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ImagePreviewComponent?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The config is the only field, so it is the whole parcel payload.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(config, flags)
    }
}

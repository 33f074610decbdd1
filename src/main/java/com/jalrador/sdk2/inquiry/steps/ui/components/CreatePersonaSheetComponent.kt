/*
 * Wraps a create-persona sheet config as a Sheet whose Screen is built from the config's CTA card
 * page, using that page's components and styles. The companion `create` factory is the checked
 * entry point: it returns null when the CTA card or the url is absent. Parcel format is config,
 * ctaCard, url, four flags as ints, then the screen inline. `createFromParcel` reads these in the
 * same order, so the two methods must change together.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import android.os.Parcel
import android.os.Parcelable
import app.inquiry.ui.CtaCardPage
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import screens.Screen
import screens.ScreenFactory

/**
 * The default screen is built only when no screen is passed; the parcel creator passes the screen
 * it read, so a restored component keeps its screen and does not rebuild it from ctaCard.
 */
data class CreatePersonaSheetComponent(
    override val config: UiComponentConfig.CreatePersonaSheet,
    val ctaCard: UiComponentConfig.CreatePersonaSheet.CardCtaPage,
    val url: String,
    val autoCompleteOnDismiss: Boolean,
    override var shown: Boolean = false,
    override var showing: Boolean = false,
    override val hideWhenTappedOutside: Boolean = false,
    override val screen: Screen = ScreenFactory.create(
        page = CtaCardPage(
            components = ctaCard.uiStep.config.components?.mapToComponents(),
            styles = ctaCard.uiStep.styles
        )
    ),
) : Sheet {

    companion object {
        fun create(
            config: UiComponentConfig.CreatePersonaSheet
        ): CreatePersonaSheetComponent? {
            // If attributes, pages or ctaCard is null, the elvis returns null from create before
            // anything is constructed.
            val components = config.attributes
                ?.pages
                ?.ctaCard
                ?: return null

            // The url argument's elvis also returns from create, so a config with a card but no
            // url yields null; a missing autoCompleteOnDismiss defaults to false.
            return CreatePersonaSheetComponent(
                config = config,
                ctaCard = components,
                url = config.attributes?.url ?: return null,
                autoCompleteOnDismiss = config.attributes?.autoCompleteOnDismiss ?: false
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CreatePersonaSheetComponent> = CreatePersonaSheetComponentCreator()

        class CreatePersonaSheetComponentCreator : Parcelable.Creator<CreatePersonaSheetComponent> {
            // Each `!!` throws if config, ctaCard or url was written as null, and any nonzero int
            // reads back as true.
            override fun createFromParcel(source: Parcel): CreatePersonaSheetComponent {
                return CreatePersonaSheetComponent(
                    config = source.readParcelable(CreatePersonaSheetComponent::class.java.classLoader)!!,
                    ctaCard = source.readParcelable(CreatePersonaSheetComponent::class.java.classLoader)!!,
                    url = source.readString()!!,
                    autoCompleteOnDismiss = source.readInt() != 0,
                    shown = source.readInt() != 0,
                    showing = source.readInt() != 0,
                    hideWhenTappedOutside = source.readInt() != 0,
                    screen = Screen.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<CreatePersonaSheetComponent?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Booleans are written as 1 or 0 so the creator can decode them with `!= 0`.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(config, flags)
        out.writeParcelable(ctaCard, flags)
        out.writeString(url)
        out.writeInt(if (autoCompleteOnDismiss) 1 else 0)
        out.writeInt(if (shown) 1 else 0)
        out.writeInt(if (showing) 1 else 0)
        out.writeInt(if (hideWhenTappedOutside) 1 else 0)
        // The screen is written in place with no class name, which is why the creator reads it
        // straight through Screen.CREATOR.
        screen.writeToParcel(out, flags)
    }
}

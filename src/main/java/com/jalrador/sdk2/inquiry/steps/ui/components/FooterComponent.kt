/*
 * Holds a footer's child components, built from the config's children with any entry whose
 * toComponent returns null dropped. withChildren swaps the children but keeps the config. The
 * parcel holds the config, a child count, then each child as a parcelable, and the creator reads
 * the count first to know how many children follow.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import android.os.Parcel
import android.os.Parcelable
import app.inquiry.ui.ContainerComponent
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig

/**
 * The default runs only when children is not passed; the creator and withChildren both pass it, so
 * config.children is not re-mapped on restore or copy.
 */
data class FooterComponent(
    override val config: UiComponentConfig.Footer,
    override val children: List<UiComponent> = config.children?.mapNotNull { it.toComponent() }
        ?: emptyList()
) : UiComponent, ContainerComponent {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FooterComponent> = FooterComponentCreator()

        class FooterComponentCreator : Parcelable.Creator<FooterComponent> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): FooterComponent {
                return FooterComponent(
                    config = source.readParcelable(FooterComponent::class.java.classLoader)!!,
                    // Entries are taken as read, without a null check.
                    children = List(source.readInt()) {
                        source.readParcelable<UiComponent>(FooterComponent::class.java.classLoader)
                    } as List<UiComponent>
                )
            }

            override fun newArray(size: Int): Array<FooterComponent?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    // copy keeps the same config, so only the child list differs in the returned container.
    override fun withChildren(newChildren: List<UiComponent>): ContainerComponent {
        return copy(
            children = newChildren
        )
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(config, flags)
        // The count must come before the children because the reader sizes its list from it.
        out.writeInt(children.size)
        for (component in children) {
            out.writeParcelable(component, flags)
        }
    }
}

/*
 * Lays out child components side by side, building them from the config's children and dropping
 * any whose toComponent returns null. As a Hideable it reports its hidden rule from the config
 * attributes. withChildren returns a copy with new children and the same config. Parceling writes
 * the config, a child count and each child, and the creator reads them back in that order.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import android.os.Parcel
import android.os.Parcelable
import app.inquiry.ui.ContainerComponent
import app.inquiry.ui.Hideable
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig

data class HorizontalStackComponent(
    override val config: UiComponentConfig.HorizontalStack,
    override val children: List<UiComponent> = config.children?.mapNotNull { it.toComponent() }
        ?: emptyList()
) : UiComponent, ContainerComponent, Hideable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HorizontalStackComponent> = HorizontalStackComponentCreator()

        class HorizontalStackComponentCreator : Parcelable.Creator<HorizontalStackComponent> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): HorizontalStackComponent {
                return HorizontalStackComponent(
                    config = source.readParcelable(HorizontalStackComponent::class.java.classLoader)!!,
                    // Entries are taken as read, without a null check.
                    children = List(source.readInt()) {
                        source.readParcelable<UiComponent>(HorizontalStackComponent::class.java.classLoader)
                    } as List<UiComponent>
                )
            }

            override fun newArray(size: Int): Array<HorizontalStackComponent?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    // Declared in the class body, so this list is not part of equals or copy, and each copy starts
    // with a fresh empty list.
    private val childViews: MutableList<UiComponent> = mutableListOf()

    // Returns childViews, not children; setting children through the constructor or withChildren
    // leaves it unchanged.
    override val items: List<UiComponent>
        get() = childViews

    override fun withChildren(newChildren: List<UiComponent>): ContainerComponent {
        return copy(
            children = newChildren
        )
    }

    // Null when the config has no attributes or no hidden rule.
    override val hidden: JsonLogicBoolean?
        get() = config.attributes?.hidden

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(config, flags)
        // Children are written one by one after their count so the creator can rebuild the list
        // with List(count).
        out.writeInt(children.size)
        for (component in children) {
            out.writeParcelable(component, flags)
        }
    }
}

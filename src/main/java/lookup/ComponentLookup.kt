package lookup

import app.inquiry.ui.ContainerComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import kotlin.reflect.KClass

/** Finds a component of a type in a component tree: the root itself, else the first match among a container's children, depth first. */
object ComponentLookup {
    fun <T : UiComponent> find(root: UiComponent?, type: KClass<T>): T? {
        if (root == null) return null
        if (type.isInstance(root)) return type.java.cast(root)
        return (root as? ContainerComponent)?.children?.firstNotNullOfOrNull { find(it, type) }
    }
}

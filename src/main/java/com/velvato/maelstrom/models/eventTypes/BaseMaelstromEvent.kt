package com.velvato.maelstrom.models.eventTypes

import annotations.EventField
import java.lang.reflect.Modifier

/**
 * An analytics event. Its properties are the fields marked EventField, or every field when the class
 * marks none.
 */
abstract class BaseMaelstromEvent {
    fun properties(): Map<String, Any?> {
        val fields = javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
        val marked = fields.filter { it.isAnnotationPresent(EventField::class.java) }
        return (marked.ifEmpty { fields }).associate { it.isAccessible = true; it.name to it.get(this) }
    }
}

/*
 * Event holding one optional string, int, boolean and float value, each beside a field carrying
 * its name, plus objectField, the only field not marked EventField.
 */
package com.velvato.maelstrom.models.eventTypes

import annotations.EventField

class GenericEvent(
    @field:EventField
    val stringFieldName: String?,
    @field:EventField
    val stringField: String?,
    @field:EventField
    val intFieldName: String?,
    @field:EventField
    val intField: Int?,
    @field:EventField
    val boolFieldName: String?,
    @field:EventField
    val boolfield: Boolean?,
    @field:EventField
    val floatFieldName: String?,
    @field:EventField
    val floatField: Float?,
    val objectField: String?) : BaseMaelstromEvent()

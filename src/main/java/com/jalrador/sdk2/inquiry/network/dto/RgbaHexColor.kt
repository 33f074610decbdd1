package com.jalrador.sdk2.inquiry.network.dto

import com.squareup.moshi.JsonQualifier

/** Marks a color that the server sends as "#RRGGBB" or "#RRGGBBAA"; RgbaHexColorAdapter reads it. */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class RgbaHexColor

package com.velvato.maelstrom.models.eventTypes

/**
 * An error report as ExceptionEventBuilder makes it: name, reason, severity name and stack trace.
 */
data class ExceptionEvent(val name: String, val reason: String?, val severity: String, val stacktrace: String?)

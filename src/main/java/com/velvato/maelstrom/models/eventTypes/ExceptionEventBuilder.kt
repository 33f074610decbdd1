/*
 * Collects the parts of an ExceptionEvent through chained setters returning the same builder, then
 * builds it, passing the severity as the text of its enum name.
 */
package com.velvato.maelstrom.models.eventTypes

data class ExceptionEventBuilder(private var name: String? = null,
                                 private var reason: String? = null,
                                 private var severity: Severity? = null,
                                 private var stacktrace: String? = null) {

    fun createException(): ExceptionEvent {
        // Name and severity must be set or this throws NullPointerException; Severity.Warning
        // becomes the string "Warning", while reason and stacktrace may be null.
        return ExceptionEvent(name!!, reason, severity!!.toString(), stacktrace)
    }

    fun setName(name: String): ExceptionEventBuilder {
        this.name = name
        return this
    }

    fun setReason(reason: String?): ExceptionEventBuilder {
        this.reason = reason
        return this
    }

    fun setSeverity(severity: Severity): ExceptionEventBuilder {
        this.severity = severity
        return this
    }

    fun setStacktrace(stacktrace: String): ExceptionEventBuilder {
        this.stacktrace = stacktrace
        return this
    }

    enum class Severity {
        Fatal, Warning, Info
    }
}

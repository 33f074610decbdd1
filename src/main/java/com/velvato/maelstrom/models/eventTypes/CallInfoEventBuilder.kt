/*
 * Accumulates call details through chained setters that mutate and return the same builder, then
 * hands them to a CallInfoEvent in createCallEvent.
 */
package com.velvato.maelstrom.models.eventTypes

data class CallInfoEventBuilder(private var callSID: String? = null,
                                private var action: String? = null,
                                private var VOIP_SDK: String? = null,
                                private var isNative: Boolean = false,
                                private var debugInfo: String? = null) {

    fun createCallEvent(): CallInfoEvent {
        // Only VOIP_SDK is required: without setVOIP_SDK this throws NullPointerException, while
        // callSID, action and debugInfo pass through as null and isNative defaults to false.
        return CallInfoEvent(callSID, action, VOIP_SDK!!, isNative, debugInfo)
    }

    fun setAction(action: String): CallInfoEventBuilder {
        this.action = action
        return this
    }

    fun setCallSID(callSID: String?): CallInfoEventBuilder {
        this.callSID = callSID
        return this
    }

    fun setDebugInfo(debugInfo: String?): CallInfoEventBuilder {
        this.debugInfo = debugInfo
        return this
    }

    fun setNative(aNative: Boolean): CallInfoEventBuilder {
        isNative = aNative
        return this
    }

    /**
     * The parameter is non-null, so after this call the assertion in createCallEvent holds.
     */
    fun setVOIP_SDK(s: String): CallInfoEventBuilder {
        VOIP_SDK = s
        return this
    }
}

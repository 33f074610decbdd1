/*
 * Sealed set of call phases. Every phase that carries a CallScreenInfo also implements
 * SessionFactory by returning that info as its session, while CallFlowInitiating and Closing carry
 * no data and provide no session.
 */
package com.alleren.base.telephony

import app.calls.CallScreenInfo

sealed class CallState {
    data class CallInitiatedOrInitiatingOutgoing(val screenInfo: CallScreenInfo): CallState(), app.calls.SessionFactory {
        override fun createSession() = screenInfo
    }
    data class CallOngoing(val screenInfo: CallScreenInfo, val callTimeOnSystemClock: Long): CallState(), app.calls.SessionFactory {
        override fun createSession() = screenInfo
    }
    data object CallFlowInitiating: CallState()
    data class CallInitiatedIncoming(val screenInfo: CallScreenInfo): CallState(),  app.calls.SessionFactory {
        override fun createSession() = screenInfo
    }
    data class CallAnswering(val screenInfo: CallScreenInfo): CallState(),  app.calls.SessionFactory {
        override fun createSession() = screenInfo
    }
    data object Closing: CallState()
}

/*
 * Lists the call lifecycle events the phone connection emits, most carrying optional call info.
 * CallOngoing records the system elapsed-realtime clock when it is created unless a time is
 * passed. CallEnded may carry an exception.
 */
package com.alleren.base.telephony

import android.os.SystemClock
import app.calls.CallInfo

sealed class CallState2 {
    data object None : CallState2()
    data class CallFlowInitiating(val callInfo: CallInfo?) : CallState2()
    data class CallInitiated(val callInfo: CallInfo?) : CallState2()
    data class CallAnswering(val callInfo: CallInfo?) : CallState2()
    data class CallOngoing(
        val callInfo: CallInfo?,
        val callTimeOnSystemClock: Long = SystemClock.elapsedRealtime()
    ) : CallState2()

    data class CallEnded(val e: Exception? = null) : CallState2()
}

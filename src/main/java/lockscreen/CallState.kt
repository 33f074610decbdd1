package lockscreen

/** What the lock screen shows about a call: none, one going on (a way back to it), or one that just ended. */
enum class CallState {
    NO_CALL, ONGOING_CALL, TRIGGERING_CALL_ENDED
}

package com.alleren.base.core.platform.sync

/**
 * One read of the server's change stream: since the account's last sync (sinceDate) or from the
 * start, from the phase's own endpoint (endPoint: contacts or messages) or the items stream.
 * timeStamp is the stream cursor: the latest change read so far.
 */
class SyncRequest @JvmOverloads constructor(
    val sinceDate: Boolean,
    val endPoint: Boolean,
    val phase: SyncPhase = SyncPhase.DEFAULT,
) {
    enum class SyncPhase { DEFAULT, CONTACT, SMS }

    private var timeStamp = 0L

    fun getTimeStamp(): Long = timeStamp

    fun setTimeStamp(timeStamp: Long) {
        this.timeStamp = timeStamp
    }
}

package senderinfo

/**
 * Picks the sender and recipient a share starts with (SenderAndReceptorInfoFetcher: the ends of
 * the latest text conversation).
 */
interface ContactsSyncService {
    suspend fun fetchSenderAndReceptorInfo(): SenderAndReceptorInfo
}

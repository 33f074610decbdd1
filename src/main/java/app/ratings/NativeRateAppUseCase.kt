package app.ratings

/** Whether the store's own rating prompt may show now, and turning it off once the user has seen it. */
interface NativeRateAppUseCase {
    suspend fun isRateAppEligible(): Boolean

    fun disableRateApp()
}

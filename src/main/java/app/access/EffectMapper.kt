package app.access

/**
 * Gives the events that an action causes.
 */
internal interface EffectMapper {
    suspend fun mapEffects(action: Action): List<AccountSettingsManager>
}

/*
 * Contract for reading feature switches: one boolean per channel or mode, plus resolve, which
 * takes a Kotlin Continuation.
 */
package app.flags;

public interface FeatureFlags {
    boolean isBetaEnabled();

    boolean isDebugEnabled();

    Object resolve(kotlin.coroutines.Continuation continuation);

    boolean isTrackingEnabled();

    boolean isEmailEnabled();

    boolean isSmsEnabled();

    boolean isVoiceEnabled();

    boolean isPushEnabled();
}

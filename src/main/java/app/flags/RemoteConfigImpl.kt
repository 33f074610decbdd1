package app.flags

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await

/**
 * The app's switches from Firebase Remote Config, one key each (AllerenSettings names what each
 * switch is for); resolve takes in the server's current values.
 */
class RemoteConfigImpl(private val remoteConfig: FirebaseRemoteConfig) : FeatureFlags {
    override fun isBetaEnabled() = remoteConfig.getBoolean("monocle_login")
    override fun isVoiceEnabled() = remoteConfig.getBoolean("monocle_signup")
    override fun isDebugEnabled() = remoteConfig.getBoolean("sso_apple_login")
    override fun isEmailEnabled() = remoteConfig.getBoolean("sso_apple_signup")
    override fun isPushEnabled() = remoteConfig.getBoolean("sso_google_login")
    override fun isSmsEnabled() = remoteConfig.getBoolean("sso_google_signup")
    override fun isTrackingEnabled() = remoteConfig.getBoolean("native_dialer_for_emergency")

    override suspend fun resolve(): Any = remoteConfig.fetchAndActivate().await()
}

/*
 * Declares an AccessFeature that exposes a NotificationGenerator as accessManager, with a
 * companion factory that builds an AccessFeatureImpl from the context, config, settings and
 * coroutine scope.
 */
package app.access

import android.content.Context
import app.conversation.AppConfig
import app.model.Settings
import kotlinx.coroutines.CoroutineScope

internal interface AccessFeature {
    val accessManager: NotificationGenerator

    companion object Factory {

        fun create(
            context: Context,
            config: AppConfig,
            settings: Settings,
            coroutineScope: CoroutineScope,
        ): AccessFeature {
            return AccessFeatureImpl(context, config, settings, coroutineScope = coroutineScope)
        }
    }
}

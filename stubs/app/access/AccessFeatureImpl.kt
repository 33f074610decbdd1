// Stand-in for the help-desk chat kit's access feature (the kit is not served): AccessFeature.create builds
// it from a context, the app config, the settings and a scope, which it keeps; its access manager is a
// named-only stand-in.
package app.access

import android.content.Context
import app.conversation.AppConfig
import app.model.Settings
import kotlinx.coroutines.CoroutineScope

internal class AccessFeatureImpl(
    private val context: Context,
    private val config: AppConfig,
    private val settings: Settings,
    private val coroutineScope: CoroutineScope,
) : AccessFeature {
    override val accessManager: NotificationGenerator = object : NotificationGenerator {}
}

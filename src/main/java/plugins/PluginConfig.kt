package plugins

/**
 * A plugin's name and version, which its PluginResult carries.
 */
internal data class PluginConfig(
    val name: String,
    val version: String
)

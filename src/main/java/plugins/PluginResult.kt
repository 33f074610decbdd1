package plugins

/**
 * What a plugin's resolve() gives: its name and version, when it started and ended, and either the
 * serialized data it found or the error it met.
 */
internal data class PluginResult(
    val name: String,
    val version: String,
    val executeStart: String,
    var data: String? = null,
    var error: String? = null,
    var executeEnd: String? = null
)

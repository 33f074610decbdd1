// Stand-in for the help-desk chat kit's app config (the kit is not served): only its type is named, by
// AccessFeature, which hands it on.
package app.conversation

internal interface AppConfig

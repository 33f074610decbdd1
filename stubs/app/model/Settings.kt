// Stand-in for the help-desk chat kit's settings (the kit is not served): only its type is named, by
// AccessFeature, which hands it on.
package app.model

internal interface Settings

// Stand-in for the help-desk chat kit's access manager (the kit is not served): only its type is named, by
// AccessFeature, which hands it on.
package app.access

internal interface NotificationGenerator

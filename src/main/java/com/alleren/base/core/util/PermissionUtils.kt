package com.alleren.base.core.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings as AndroidSettings
import androidx.core.content.ContextCompat

/** Permission checks and the way to this app's page in the system settings. */
object PermissionUtils {

    @JvmStatic
    fun hasMicPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    /** Opens this app's details page in the system settings, where the user grants permissions. */
    @JvmStatic
    fun openSettings(context: Context) {
        val intent = Intent(AndroidSettings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openAppSettings(context: Context) = openSettings(context)

    @JvmStatic
    fun openAppPermissions(context: Context) = openSettings(context)

    object Settings {
        @JvmStatic
        fun open(context: Context) = openSettings(context)
    }
}

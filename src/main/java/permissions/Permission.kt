package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** A runtime permission the capture flows ask for. */
enum class Permission(val manifestName: String) {
    Camera(Manifest.permission.CAMERA),
    RecordAudio(Manifest.permission.RECORD_AUDIO),
}

object PermissionStatus {
    /** Those of [permissions] the app doesn't hold. */
    fun notGranted(context: Context, permissions: List<Permission>) =
        permissions.filter { ContextCompat.checkSelfPermission(context, it.manifestName) != PackageManager.PERMISSION_GRANTED }
}

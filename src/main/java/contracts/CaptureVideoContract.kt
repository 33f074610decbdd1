/*
 * Starts the VideoRecorder activity and reads the recorded File back from the extra_file_video
 * extra of its result.
 */
package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.alleren.base.number.messaging.videorecorder.VideoRecorder
import java.io.File

/** Opens the app's video recorder; the result is the recorded file, or null when nothing was recorded. */
class CaptureVideoContract : ActivityResultContract<Void?, File?>() {
    override fun createIntent(context: Context, input: Void?): Intent = Intent(context, VideoRecorder::class.java)

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): File? {
        // A result that is not RESULT_OK, or one with no intent, yields null.
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        // From API 33 the typed getSerializableExtra is used. Older versions use the untyped call
        // with an as? cast, so a value of another type gives null.
        return if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra("extra_file_video", File::class.java)
        else intent.getSerializableExtra("extra_file_video") as? File
    }
}

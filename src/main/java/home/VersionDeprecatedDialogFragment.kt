package home

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.alleren.base.R

/** Shown when the server answers 412: this app version is no longer served and must be updated. */
class VersionDeprecatedDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.version_deprecated_title)
            .setMessage(R.string.version_deprecated_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}

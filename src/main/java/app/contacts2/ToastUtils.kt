package app.contacts2

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.alleren.base.R

/** Short toasts raised from a fragment; nothing shows once the fragment has left its activity. */
object ToastUtils {
    @JvmStatic
    fun showToast(fragment: Fragment, message: String) {
        val context = fragment.context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(fragment: Fragment, messageRes: Int) {
        val context = fragment.context ?: return
        showToast(fragment, context.getString(messageRes))
    }

    /** A missing message shows the unknown-error text. */
    @JvmStatic
    fun showErrorToast(fragment: Fragment, message: String?) {
        val context = fragment.context ?: return
        showToast(fragment, if (message.isNullOrEmpty()) context.getString(R.string.retrofit__error_unknown) else message)
    }
}

package resources

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.alleren.base.R

/** The app's resources as the special contacts use them. */
class ResourceProvider(private val context: Context) {

    fun getDrawableUri(resId: Int): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(context.packageName)
        .appendPath(resId.toString())
        .build()

    /** The app's own numbers, which stand as the Alleren contact. */
    fun getProtectedNumbers(): Array<String> = context.resources.getStringArray(R.array.alleren_contact_numbers)
}

/*
 * Lets keyboards commit images into the field. onCreateInputConnection advertises image MIME types
 * and wraps the editor's connection, and each committed item goes to the listener as its content
 * URI and first MIME type. Without a listener, or when the read permission cannot be taken, the
 * item is refused by returning false.
 */
package com.alleren.base.widgets.customFont

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

/** A message field that also takes the images and GIFs a keyboard offers, handing each to the listener. */
open class ImageSupportedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : CustomFontEditText(context, attrs, defStyleAttr) {

    fun interface KeyboardImageSelectedListener {
        fun onKeyboardImageSelected(uri: Uri, mimeType: String)
    }

    private var listener: KeyboardImageSelectedListener? = null

    fun setKeyboardImageSelectedListener(listener: KeyboardImageSelectedListener?) {
        this.listener = listener
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        EditorInfoCompat.setContentMimeTypes(outAttrs, arrayOf("image/*"))
        return InputConnectionCompat.createWrapper(connection, outAttrs) { info: InputContentInfoCompat, flags: Int, _ ->
            val target = listener ?: return@createWrapper false
            // A granted read permission is requested before the URI reaches the listener, so the
            // listener can open the content.
            if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
                try { info.requestPermission() } catch (e: Exception) { return@createWrapper false }
            }
            target.onKeyboardImageSelected(info.contentUri, info.description.getMimeType(0))
            true
        }
    }
}

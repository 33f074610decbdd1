/*
 * Collects Android helpers for copying intents, styling system bars, resolving a PhoneNumber from
 * fragment arguments, sharing files or text through the system chooser, and turning drawables into
 * bitmaps. The share functions need an attached fragment, since they return silently when it has
 * no context. They call onLaunchingExternalActivity before starting the chooser.
 */
@file:JvmName("ShareUtilsKt")

package app.contacts2

import com.alleren.base.R
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.analytics.ErrorLogger
import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.PhoneNumber
import java.io.File

fun Intent.copyIntent(): Intent =
    Intent().apply {
        action = this@copyIntent.action
        setDataAndType(this@copyIntent.data, this@copyIntent.type)
        // Missing extras are replaced by an empty bundle, so putExtras always receives a non-null
        // argument.
        putExtras(this@copyIntent.extras ?: bundleOf())
        clipData = this@copyIntent.clipData
        flags = this@copyIntent.flags
    }

fun AppCompatActivity.applySystemBarStyle() {
    // Both bars use the dark style over bg_app, so the system icons are drawn light.
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.dark(getColor(R.color.bg_app)),
        navigationBarStyle = SystemBarStyle.dark(getColor(R.color.bg_app)),
    )
}

fun Bundle?.findPhoneNumberFromArgs(numbersDBTransaction: NumbersDBTransaction): PhoneNumber? {
    if (this == null) return null
    val number = this.get("XTRAS_NUMBER")
    val id = this.getString("XTRAS_PHONE_ID")
    // Lookup order: a non-empty phone id wins, then a number string, then a PhoneNumber object's
    // id. Any other value under XTRAS_NUMBER gives null.
    if (!id.isNullOrEmpty()) {
        return numbersDBTransaction.findById(id)
    }
    if (number is String) {
        return numbersDBTransaction.findByNumber(number)
    }
    if (number is PhoneNumber) {
        return numbersDBTransaction.findById(number.id)
    }
    return null
}

fun Fragment.shareLocalFile(localFileLocation: String): Unit = shareFileWithChooser(localFileLocation)

fun Fragment.shareFileWithChooser(
    localFileLocation: String,
    chooserTitle: Int = R.string.share,
) {
    val context = context ?: return
    try {
        val title = context.getString(chooserTitle)
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // in its configured paths. Otherwise getUriForFile throws and the error is only logged.
        val contentUri: Uri =
            FileProvider.getUriForFile(
                context,
                "com.alleren.staging.provider",
                File(localFileLocation),
            )
        val extension = context.contentResolver.getType(contentUri)
        // The read-URI grant lets the receiving app open the content URI without needing storage
        // permission of its own.
        val shareIntent: Intent =
            Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, contentUri)
                .setDataAndType(contentUri, extension)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Let the app know an external activity is about to be started.
        AllerenApp.onLaunchingExternalActivity()
        startActivity(Intent.createChooser(shareIntent, title))
    } catch (e: java.lang.Exception) {
        ErrorLogger.logError(e)
    }
}

fun Fragment.shareText(textToShare: String): Unit = shareTextWithChooser(textToShare)

fun Fragment.shareTextWithChooser(
    textToShare: String,
    chooserTitle: Int = R.string.share,
) {
    // No try block surrounds the steps below, so a failure to start the chooser reaches the
    // caller.
    val context = context ?: return
    val title = context.getString(chooserTitle)
    val shareIntent: Intent =
        Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, textToShare)

    // Let the app know an external activity is about to be started.
    AllerenApp.onLaunchingExternalActivity()
    val chooserIntent = Intent.createChooser(shareIntent, title)
    startActivity(chooserIntent)
}

/**
 * Returns null when the resource yields no drawable. toBitmap renders at the drawable's intrinsic
 * size.
 */
fun Context.drawableToBitmap(
    @DrawableRes drawableRes: Int,
): Bitmap? = AppCompatResources.getDrawable(this, drawableRes)?.toBitmap()

/*
 * Opens a screen for content shared into the app and hands that content to a navigation graph.
 * onCreate first gives the view model the phone numbers the user may send from. It takes them from
 * an intent extra when present, otherwise from the numbers repository. It then reads the shared
 * stream URI and text from the intent and passes both to the graph as start arguments before
 * recording the share type.
 */
package com.alleren.base.number.messaging.share

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.alleren.base.R
import com.alleren.base.core.app.BaseActivity
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.util.IconResolver
import com.alleren.base.core.util.PhoneNumberFormatter
import com.alleren.base.home.numberselector.PhoneNumberViewObject
import dagger.android.AndroidInjection as ComponentInjector
import javax.inject.Inject
import app.contacts2.applySystemBarStyle
import app.contacts2.applySystemInsetsPadding

class ShareMediaActivity : BaseActivity() {

    /**
     * Stays null when the intent has no extras or its stream extra is not a Uri.
     */
    private var mediaUri: Uri? = null
    private var sharedText: String? = null

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Built lazily on first use, so the injected factory must already be set by then.
     */
    private val viewModel by viewModels<MessageShareViewModel> { factory }

    companion object

    private fun navigateToShare() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val navController = navHostFragment.navController
        val b = ShareMediaFragmentArgs.Builder()
        // The image URI is set only when present, while the text is passed even if null.
        mediaUri?.let { b.setImageUri(it) }
        b.setText(sharedText)
        val bundle = b.build()
        // The shared content is passed as the start destination's arguments of the graph
        navController.setGraph(navController.navInflater.inflate(R.navigation.nav_share_media), bundle.toBundle())
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills factory, which the viewModel delegate reads the first time it is accessed below.
        ComponentInjector.inject(this)
        applySystemBarStyle()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_media)

        val container = findViewById<View>(R.id.fragmentContainerView)
        container.applySystemInsetsPadding()

        val intent = intent
        // API 33 added the typed overload, and older releases use the deprecated one, hence the
        // suppression on onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("VERIFIED_ACTIVE_NUMBERS", PhoneNumberViewObject::class.java)
        } else {
            intent.getParcelableArrayListExtra<PhoneNumberViewObject>("VERIFIED_ACTIVE_NUMBERS")
        }?.let { numbers -> viewModel.setActiveNumbers(numbers.toList()) }
            // shared from another app, the intent names none: the account's numbers that can text (as an sms: link offers them)
            ?: viewModel.setActiveNumbers(AllerenApp.appComponent!!.repositories().numbers().verifiedActiveNumbersForSMS.map { number ->
                PhoneNumberViewObject(number.id, IconResolver.getNumberGroupIcon(number.numberTypeIcon, false), number.numberPackageName,
                    number.name, PhoneNumberFormatter.format(number.number) ?: number.number)
            })

        mediaUri = intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(Intent.EXTRA_STREAM, Uri::class.java)
            } else {
                extras.getParcelable<Parcelable>(Intent.EXTRA_STREAM) as? Uri
            }
        }

        sharedText = intent.extras?.getString(Intent.EXTRA_TEXT)

        // Must come after both fields are read, since navigateToShare builds its arguments from
        // them.
        navigateToShare()
        viewModel.trackShareType(sharedText)
    }
}

package com.alleren.base.core.app.deepLinks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.alleren.base.core.app.Destination
import com.alleren.base.home.MainActivity
import com.alleren.base.landing.LandingPageActivity
import dagger.android.AndroidInjection

/**
 * Opens an alleren:// link (see DeepLinkHelper) on its screen: a password reset on the landing page,
 * every other destination in MainActivity. A link that names no destination opens nothing.
 */
class DeepLinkDispatcherActivity : Activity() {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val destination = DeepLinkHelper.destinationOf(intent.data)
        if (destination != null) {
            val target = if (destination == Destination.RESET_PASSWORD) LandingPageActivity::class.java else MainActivity::class.java
            startActivity(Intent(this, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("is_deep_link_flag", true).putExtra("XTRAS_ITEM", destination)
                .putExtra("token", intent.data?.getQueryParameter("token")))
        }
        finish()
    }
}

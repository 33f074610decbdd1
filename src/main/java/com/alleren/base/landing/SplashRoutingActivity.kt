/*
 * Shows the system splash screen, injects dependencies, then asks the view model on a coroutine
 * whether the account is authorized and opens either the main screen or the landing page. The
 * keep-on-screen condition always returns true, so the splash only goes away when routing finishes
 * this activity.
 */
package com.alleren.base.landing

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alleren.base.home.MainActivity
import dagger.android.AndroidInjection as ComponentInjector
import javax.inject.Inject
import kotlinx.coroutines.launch

class SplashRoutingActivity : AppCompatActivity() {

    companion object {
        private val TAG = SplashRoutingActivity::class.java.name
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: SplashRoutingViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()
        // Injection runs before super.onCreate so viewModelFactory is set before the lazy
        // viewModel is first read in the coroutine.
        ComponentInjector.inject(this)
        super.onCreate(savedInstanceState)
        splashScreen.setKeepOnScreenCondition {
            // The splash screen stays until routing finishes this activity
            return@setKeepOnScreenCondition true
        }
        lifecycleScope.launch { routeToHomeScreen() }
    }

    /**
     * An authorized account opens MainActivity; a false result opens LandingPageActivity.
     */
    private suspend fun getHomeScreenTypeName(): Class<*> {
        return when (viewModel.isAccountAuthorized()) {
            true -> MainActivity::class.java
            else -> LandingPageActivity::class.java
        }
    }

    private suspend fun routeToHomeScreen() {
        val homeScreenTypeName = getHomeScreenTypeName()
        Log.d(TAG, "Account is authorized: ${viewModel.isAccountAuthorized()}, " +
                "we are then routing to: $homeScreenTypeName")
        val intent = Intent(this@SplashRoutingActivity, homeScreenTypeName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        // Finishing removes the splash from the back stack, so Back from the chosen screen does
        // not return here.
        finish()
    }
}

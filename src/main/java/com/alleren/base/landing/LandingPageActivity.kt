/*
 * Hosts the landing navigation graph, routes the launching intent, and switches to MainActivity
 * once login has finished. Injection runs before super.onCreate, so every injected field,
 * including the ViewModel factory, is set before fragments are restored or the ViewModel is
 * created. On a fresh start, intent extras decide whether to open reset-password; otherwise the
 * welcome screen is shown. Deep-link intents that arrive later go through the same routing. The
 * ViewModel's login-finished LiveData triggers the switch to MainActivity, after which this
 * activity finishes. Permission results are passed on to PermissionHelper.
 */
package com.alleren.base.landing

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.alleren.base.core.app.Destination
import com.alleren.base.home.MainActivity
import com.alleren.base.repository.AccountManager
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import app.permission.PermissionHelper
import app.contacts2.applySystemBarStyle

class LandingPageActivity : AppCompatActivity(), HasAndroidInjector {

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance of this activity in the
         * process rather than kept per instance.
         */
        private var loginStarted = false
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var settings: SharedPreferences

    @Inject
    lateinit var permissionHelper: PermissionHelper

    private val landingPageViewModel: LandingPageViewModel by viewModels { viewModelFactory }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        applySystemBarStyle()
        super.onCreate(savedInstanceState)
        setContentView(com.alleren.base.R.layout.activity_landing_page)
        applyEdgeToEdgeInsets()

        val bundle = intent.extras
        // A restored state skips routing, because the fragment manager restores the navigation
        // back stack itself. A RESET_PASSWORD destination counts as handled even without a token,
        // so in that case neither reset-password nor welcome is opened.
        val wasLoaded = savedInstanceState != null || loadFragmentFromBundle(bundle)
        if (!wasLoaded) {
            val navHostFragment: NavHostFragment? =
                    supportFragmentManager.findFragmentById(com.alleren.base.R.id.landingPageFragmentContainerView).let { it as NavHostFragment? }
            val navController = navHostFragment?.navController
            navController?.navigate(com.alleren.base.R.id.welcomeFragment)
        }

        // If the LiveData is null, no observer is added. The observer follows this activity's
        // lifecycle, so only a true value delivered while the activity is started triggers the
        // handoff.
        landingPageViewModel.loginFinishStatus?.observe(this) { loginFinished ->
            if (loginFinished == true) {
                onSuccessfulLoginFinish()
            }
        }
    }

    private fun applyEdgeToEdgeInsets() {
        val container = findViewById<ViewGroup>(com.alleren.base.R.id.landingPageFragmentContainerView)
        ViewCompat.setOnApplyWindowInsetsListener(container) { view, inset ->
            val padding = inset.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(padding.left, padding.top, padding.right, padding.bottom)
            // Consuming the insets stops them from reaching child views, so the padding is not
            // applied twice.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without this flag are ignored here and leave the current screen as it is.
        val isDeepLink = intent.getBooleanExtra("is_deep_link_flag", false)
        if (isDeepLink) {
            val bundle = intent.extras
            loadFragmentFromBundle(bundle)
        }
    }

    private fun loadFragmentFromBundle(bundle: Bundle?): Boolean {
        if (bundle == null) return false
        // Any Destination other than RESET_PASSWORD, or a missing item, falls through and returns
        // false.
        val item = bundle.getSerializable("XTRAS_ITEM") as Destination?
        val token = bundle.getString("token")
        when (item) {
            Destination.RESET_PASSWORD -> {
                if (token != null) {
                    navToResetPassword(token)
                }
                return true
            }
            else -> {}
        }
        return false
    }

    private fun navToResetPassword(token: String) {
        val bundle = Bundle()
        bundle.putString("RESET_PASSWORD_TOKEN", token)
        val navHostFragment: NavHostFragment? =
                supportFragmentManager.findFragmentById(com.alleren.base.R.id.landingPageFragmentContainerView).let { it as NavHostFragment? }
        navHostFragment?.navController?.navigate(com.alleren.base.R.id.resetPasswordFragment, bundle)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // all() is true for an empty array, so an empty grantResults is reported to the helper as
        // granted.
        val hasPermission = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        permissionHelper.notifyResult(hasPermission, requestCode)
    }

    @Synchronized
    private fun onSuccessfulLoginFinish() {
        // The shared flag makes a second call return early while a first call is still running; it
        // is reset after startActivity, so a later instance can run this again.
        if (loginStarted) return
        loginStarted = true
        startActivity(Intent(baseContext, MainActivity::class.java))
        loginStarted = false
        landingPageViewModel.isLoginOrSignupInProgress = false
        finish()
    }
}

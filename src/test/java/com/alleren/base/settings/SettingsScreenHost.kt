package com.alleren.base.settings

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alleren.base.R
import com.alleren.base.landing.login.LogInViewModel
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.account.SignupPayload
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.runBlocking
import screens.ContactsBackNavigation
import screens.ScreenHost

/**
 * Hosts the settings screens as MainActivity does (their fragments go into R.id.container), with
 * the injector a test hands in standing for the graph's.
 */
class SettingsScreenHost : AppCompatActivity(), HasAndroidInjector, ContactsBackNavigation, ScreenHost {
    var injector = AndroidInjector<Any> { }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
    }

    override fun androidInjector(): AndroidInjector<Any> = injector

    override fun navigateBack() {
        supportFragmentManager.popBackStack()
    }

    var progressShown = false

    override fun setProgressText(heading: String, subHeading: String) {}

    override fun showProgress() {
        progressShown = true
    }

    override fun hideProgress() {
        progressShown = false
    }

    fun show(fragment: Fragment) = supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()

    /** The screen showing now. */
    val shown: Fragment? get() = supportFragmentManager.findFragmentById(R.id.container)
}

/** Signs a new user up and logs in as the log-in screen does; returns the name. */
fun SignedInBackend.signUpAndLogIn(password: String): String {
    val name = uniqueName()
    runBlocking {
        registration.signUp(SignupPayload().setUsername(name).setPassword(password).setAcceptedTOS(true))
        registrationRepository.doLogin(LogInViewModel.LogInQueryParam(name, password), null)
    }
    check(accountManager.account?.username == name)
    return name
}

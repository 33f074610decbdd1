package com.alleren.base.settings

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alleren.base.R
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.database.entities.Account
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

/** Signs a new user up; the account is then signed in on this device, as a log-in leaves it. Returns the name. */
fun SignedInBackend.signUpAndLogIn(password: String): String {
    val name = signUp(uniqueName(), password)
    val account = runBlocking { api.baseApiService.syncAccount() }!!.body()!!.data!!
    accountManager.save(Account(account).apply { signedIn = true }, true)
    return name
}

package com.alleren.base.number.messaging

import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.di2.ApiModule
import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.util.IconSets
import com.alleren.base.repository.ConversationFactory
import com.alleren.base.repository.account.SignupPayload
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.alleren.base.repository.sharedData.SharedData
import com.alleren.base.repository.http.apis.AccountRegistrationService
import dispatchers.DispatchersProvider
import kotlinx.coroutines.runBlocking
import navigation.FragmentNavigator
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.AllerenServer

/**
 * An account signed in on the app's own graph (as a log-in leaves it) with a trial number on the device, and
 * the screens of the number over it. The graph reads its base URL when the app starts, so a test class starts the
 * backend stand-in first ([startServer] in its @BeforeClass, [stopServer] in its @AfterClass); it runs with
 * @LazyApplication(ON) and makes this in its @Before, so that the device has its ANDROID_ID (which the app's
 * client sends) before the Application is created.
 */
class SignedInHome {
    init {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d4e31")
    }

    val app = RuntimeEnvironment.getApplication() as AllerenApp
    val api get() = app.baseApiManager.baseApiService
    val number: PhoneNumber

    init {
        val registration = Retrofit.Builder().baseUrl(AllerenServer.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
            .create(AccountRegistrationService::class.java)
        val created = runBlocking {
            registration.signUp(SignupPayload().setUsername("home${System.nanoTime()}@example.org").setPassword("pw").setAcceptedTOS(true))
        }!!.body()!!
        app.tokenRepository.saveTokens(created.accessToken, created.refreshToken)
        app.accountManager.save(Account(runBlocking { api.syncAccount() }!!.body()!!.data!!).apply { signedIn = true }, true)
        val free = api.getFreeNumbers("415").execute().body()!!.first()
        number = api.claimTrialNumber(free.number, mapOf("name" to "Work")).execute().body()!!.data!!
        NumbersDBTransaction(app.daoSession, NumbersDBNotifier(DispatchersProvider())).save(number, false)
    }

    private val screens = mutableListOf<ActivityController<out AppCompatActivity>>()

    /** The trial number goes back to the server's stock (ten an area for the whole run); the screens opened are closed (off the EventBus). */
    fun giveBack() {
        screens.forEach { runCatching { it.pause().stop().destroy() } }
        runCatching { api.deleteNumber(number.id).execute() }
    }

    /** Home with the number selected, as the side menu's number row leaves it (the thread reads the number from there on a number update). */
    fun home(): AppCompatActivity {
        SharedData.getInstance().number = number
        return Robolectric.buildActivity(NumberScreensHost::class.java).setup().also { screens.add(it) }.get()
    }

    /** The number's screens' host, and in it the thread with the other number, opened as a tapped row of the conversation list opens it. */
    fun openThread(other: String): AppCompatActivity = home().apply {
        FragmentNavigator.navigate(supportFragmentManager,
            NumberMessageDetailFragment.newInstance(number, ConversationFactory.getInstance().createSMSConversation(number, other)),
            IconSets.checkIcons(), true, true)
        idle()
    }

    /** The messages this number's account has on the server. */
    fun sentOnServer(): String =
        api.syncSmsStream(api.afterLoginPreauthSuccess().execute().body()!!.data!!.id, 0).execute().body()!!.string()

    companion object {
        fun startServer() = System.setProperty(ApiModule.URL_SETTING, AllerenServer.start(0))

        fun stopServer() {
            System.clearProperty(ApiModule.URL_SETTING)
            AllerenServer.stop()
        }

        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Runs the main looper until the condition holds (the screens' work posts back to it); a loaded machine gets a minute. */
        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 60000
            while (!condition() && System.currentTimeMillis() < end) {
                Thread.sleep(10)
                idle()
            }
        }

        /** The rows a list shows now, laid out on a phone-sized screen. */
        fun RecyclerView.rows(): List<View> {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
            return (0 until childCount).map { getChildAt(it) }
        }

        fun View.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()
    }
}

/**
 * A test class over [SignedInHome]: the backend stand-in runs for the whole class, and each test has its own
 * signed-in [user], given back after it. Subclasses run with @LazyApplication(ON) (see [SignedInHome]).
 */
abstract class SignedInHomeTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() {
            SignedInHome.startServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = SignedInHome.stopServer()
    }

    protected lateinit var user: SignedInHome

    @Before
    fun signIn() {
        user = SignedInHome()
    }

    @After
    open fun giveBack() = user.giveBack()
}

/**
 * Hosts a number's screens as home (MainActivity) does: they go into R.id.container, the media player over
 * it into R.id.layMain, and the graph injects them through the Application. (Home's own layout adds the
 * side menu, whose data-bound views don't inflate yet.)
 */
class NumberScreensHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply {
            id = R.id.layMain
            addView(FrameLayout(context).apply { id = R.id.container })
        })
    }
}

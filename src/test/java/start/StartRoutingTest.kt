package start

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.alleren.base.core.AllerenApp
import android.widget.EditText
import com.alleren.base.R
import com.alleren.base.home.MainActivity
import com.alleren.base.landing.LandingPageActivity
import com.alleren.base.repository.account.SignupPayload
import com.alleren.base.repository.http.apis.AccountRegistrationService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.AllerenServer

/** The start's routing (SplashRoutingActivity): the landing screen with no account, home once the app logged one in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartRoutingTest {
    companion object {
        private lateinit var url: String

        /** The app's graph reads its base URL when AllerenApp starts: the backend stand-in must be up first. */
        @BeforeClass @JvmStatic
        fun server() {
            url = AllerenServer.start(0)
            System.setProperty("alleren.api.url", url)
        }
    }

    @Test
    fun noAccountShowsTheLandingScreen() {
        assertEquals(LandingPageActivity::class.java, AppStart.launch(20_000).javaClass)
    }

    @Test
    fun anAccountLoggedInThroughTheAppStartsAtHome() {
        val name = "start" + System.nanoTime() + "@example.org"
        val registration = Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build()
            .create(AccountRegistrationService::class.java)
        assertTrue(runBlocking {
            registration.signUp(SignupPayload().setUsername(name).setPassword("secret1").setAcceptedTOS(true)).isSuccessful })

        // a device has its id before the app starts (the client's headers carry it); the app's WorkManager runs the log-in's first sync
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "start-device")
        val app = RuntimeEnvironment.getApplication() as AllerenApp
        WorkManagerImpl.setDelegate(app.workManagerConfiguration.let { WorkManagerImpl(app, it, WorkManagerTaskExecutor(it.taskExecutor)) })

        // the landing screen's log-in, as typed
        val landing = AppStart.launch(20_000)
        // the user allows the microphone and phone, as the log-in asks
        shadowOf(landing.application).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE",
            "android.permission.READ_PHONE_NUMBERS", "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS")
        landing.findViewById<android.view.View>(R.id.btn_sign_in).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        landing.findViewById<EditText>(R.id.et_login_email).setText(name)
        landing.findViewById<EditText>(R.id.etPassword).setText("secret1")
        landing.findViewById<android.view.View>(R.id.login_button_clicked).performClick()
        assertEquals(MainActivity::class.java, follow(landing).javaClass)

        // the next start finds the session
        assertEquals(MainActivity::class.java, AppStart.launch(20_000).javaClass)
    }

    /** Runs the main looper until the screen starts the next one (the log-in's first sync done), and shows it. */
    private fun follow(from: Activity): Activity {
        val app = from.application
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            // the system's own screens (the permission request) have no component here: passed over
            shadowOf(app).nextStartedActivity?.takeIf { it.component != null }?.let { next ->
                return org.robolectric.Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
                    .setup().get()
            }
            Thread.sleep(50)
        }
        return from
    }
}

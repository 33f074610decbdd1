package start

import com.alleren.base.landing.LandingPageActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.AllerenServer

/** The start's routing (SplashRoutingActivity): the landing screen with no account. The route to home after a log-in is in build/staged/test/start. */
@RunWith(RobolectricTestRunner::class)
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
}

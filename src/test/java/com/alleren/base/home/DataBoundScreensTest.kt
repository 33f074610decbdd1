package com.alleren.base.home

import android.os.Looper
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.alleren.base.R
import com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragment
import com.alleren.base.settings.account.integrations.dropbox.DropboxIntegrationsFragment
import com.alleren.base.settings.account.integrations.slack.SlackIntegrationsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.AllerenServer

/**
 * The settings screens whose layouts use data binding, opened in home (MainActivity) as the app
 * joins them: each is injected by the app's graph (its view model from the graph's factory),
 * inflates through DataBindingUtil and the app's DataBinderMapperImpl, and the view model's state
 * shows on the bound views.
 */
@RunWith(RobolectricTestRunner::class)
class DataBoundScreensTest {
    companion object {
        /** The graph reads its base URL when AllerenApp starts: the backend stand-in must be up first. */
        @BeforeClass @JvmStatic
        fun server() {
            System.setProperty("alleren.api.url", AllerenServer.start(0))
        }
    }

    private fun open(home: MainActivity, screen: Fragment): View {
        home.supportFragmentManager.beginTransaction().replace(R.id.container, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return screen.requireView()
    }

    @Test
    fun settingsScreensInflateThroughTheirBindings() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (screen in listOf(BlockedNumbersFragment.newInstance(), DropboxIntegrationsFragment.newInstance(), SlackIntegrationsFragment.newInstance())) {
            assertTrue(screen.javaClass.simpleName, open(home, screen).tag is ViewDataBinding)
        }
        // No number is blocked: the presenter's state hides the list and shows the empty text.
        val blocked = open(home, BlockedNumbersFragment.newInstance())
        assertEquals(View.GONE, blocked.findViewById<View>(R.id.rvBlockedNumbers).visibility)
        assertEquals(View.VISIBLE, blocked.findViewById<View>(R.id.blocked_empty_text).visibility)
    }
}

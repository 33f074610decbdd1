package com.alleren.base.core.app.deepLinks

import android.content.Intent
import android.net.Uri
import com.alleren.base.core.app.Destination
import com.alleren.base.home.MainActivity
import com.alleren.base.landing.LandingPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tapped alleren:// link (a push's, a mail's) opens through the dispatcher, injected by the app's graph, on the screen it names. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkDispatcherActivityTest {
    private fun open(link: String) =
        Robolectric.buildActivity(DeepLinkDispatcherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().get()

    @Test
    fun aLinkOpensTheScreenItNames() {
        val dispatcher = open("alleren://number_expiry")
        val next = shadowOf(dispatcher).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(Destination.NUMBER_EXPIRY, next.getSerializableExtra("XTRAS_ITEM"))
        assertTrue(dispatcher.isFinishing)

        // a password reset goes to the landing screens, with its token
        val reset = shadowOf(open("alleren://reset_password?token=t9")).nextStartedActivity
        assertEquals(LandingPageActivity::class.java.name, reset.component!!.className)
        assertEquals("t9", reset.getStringExtra("token"))
    }

    @Test
    fun aLinkNamingNoScreenOpensNothing() {
        val dispatcher = open("alleren://no_such_screen")
        assertNull(shadowOf(dispatcher).nextStartedActivity)
        assertTrue(dispatcher.isFinishing)
    }
}

package com.alleren.base.core.platform.notifications

import android.app.Notification
import android.app.NotificationManager
import com.alleren.base.core.app.Destination
import com.alleren.base.number.messaging.SignedInHome
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AllerenServer

/** A text that arrives on the server for the account's number: its push syncs it, and the app's own graph shows it as a notification that opens its thread. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TextPushTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() {
            SignedInHome.startServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = SignedInHome.stopServer()
    }

    @Test
    fun aTextPushShowsTheNewMessageAndOpensItsThread() {
        val user = SignedInHome()
        try {
            AllerenServer.receiveSms("+12125550123", user.number.number, "Running late")
            val push = FirebaseMessaging.deliver(user.app, mapOf("data.type" to "Sms"), "high")
            Robolectric.buildService(NotificationService::class.java, push).create().startCommand(0, 1)

            val posted = { shadowOf(user.app.getSystemService(NotificationManager::class.java)).allNotifications }
            SignedInHome.waitFor { posted().isNotEmpty() }
            val notification = posted().single()
            assertEquals("Running late", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            val opens = shadowOf(notification.contentIntent).savedIntent
            assertEquals(Destination.NUMBER_MESSAGE_DETAIL, opens.getSerializableExtra("XTRAS_ITEM"))
            assertEquals("+12125550123", opens.getStringExtra("XTRAS_OTHER_NUMBER"))
        } finally {
            user.giveBack()
        }
    }
}

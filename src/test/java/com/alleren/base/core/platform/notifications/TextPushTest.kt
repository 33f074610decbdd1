package com.alleren.base.core.platform.notifications

import android.app.Notification
import android.app.NotificationManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.alleren.base.core.app.Destination
import com.alleren.base.number.messaging.SignedInHome
import com.alleren.base.number.messaging.SignedInHomeTest
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AllerenServer
import start.Push

/** A text that arrives on the server for the account's number: its push syncs it, and the app's own graph shows it as a notification that opens its thread and that its Mark-as-read button clears. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TextPushTest : SignedInHomeTest() {
    @Test
    fun aTextPushShowsTheNewMessageAndOpensItsThread() {
        // WorkManager's instance is static and would outlive an earlier test's Application: this app's own runs the push's work
        WorkManagerImpl.setDelegate(user.app.workManagerConfiguration.let { WorkManagerImpl(user.app, it, WorkManagerTaskExecutor(it.taskExecutor)) })
        var service: NotificationService? = null
        try {
            AllerenServer.receiveSms("+12125550123", user.number.number, "Running late")
            service = Push.deliver(user.app, mapOf("data.type" to "Sms")) as NotificationService

            val posted = { shadowOf(user.app.getSystemService(NotificationManager::class.java)).allNotifications }
            SignedInHome.waitFor { posted().isNotEmpty() }
            val notification = posted().single()
            assertEquals("Running late", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            val opens = shadowOf(notification.contentIntent).savedIntent
            assertEquals(Destination.NUMBER_MESSAGE_DETAIL, opens.getSerializableExtra("XTRAS_ITEM"))
            assertEquals("+12125550123", opens.getStringExtra("XTRAS_OTHER_NUMBER"))

            // its "Mark as read" button goes to the app's NotificationIntentProcessor (injected by the graph): the thread's notification goes
            notification.actions.first { it.title == "Mark as read" }.actionIntent.send()
            SignedInHome.waitFor { posted().isEmpty() }
            assertTrue(posted().isEmpty())
        } finally {
            // the graph's phone connection registered on the event bus, which outlives the test
            service?.callManager?.let { EventBus.getDefault().unregister(it) }
        }
    }
}

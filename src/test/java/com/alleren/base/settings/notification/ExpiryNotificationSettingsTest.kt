package com.alleren.base.settings.notification

import android.view.View
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.alleren.base.R
import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement
import com.alleren.base.core.util.ExpiryFormatter
import com.alleren.base.core.util.IconSets
import com.alleren.base.number.messaging.SignedInHomeTest
import com.alleren.base.number.messaging.SignedInHome.Companion.idle
import com.alleren.base.number.messaging.SignedInHome.Companion.waitFor
import com.alleren.base.widgets.SettingsItemView
import navigation.FragmentNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** The expiry notification screen, injected by the app's graph: a window switched on there is the one the number's expiry notice is scheduled for once the screen is left. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ExpiryNotificationSettingsTest : SignedInHomeTest() {
    @Before
    fun workManager() {
        // WorkManager's instance is static and would outlive this test's Application: this test's is over an in-memory
        // database that the test may read; work is enqueued, not run
        val config = Configuration.Builder().setExecutor { }.build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(user.app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
    }

    @After
    override fun giveBack() {
        super.giveBack()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theWindowSwitchedOnIsTheOneTheExpiryNoticeIsScheduledFor() {
        val host = user.home()
        FragmentNavigator.navigate(host.supportFragmentManager, ExpiryNotificationSettingsFragment.newInstance(), IconSets.checkIcons(), false, true)
        idle()
        host.findViewById<SettingsItemView>(R.id.hour72_settings).settingsSwitch.performClick()
        host.findViewById<View>(R.id.cl_back_button).performClick()
        idle()

        val specs = WorkManagerImpl.getInstance(user.app).workDatabase.workSpecDao()
        val pending = {
            specs.getWorkSpecIdAndStatesForName(NumberStatusWorkManagement.TAG + user.number.id)
                .filter { it.state == WorkInfo.State.ENQUEUED }.mapNotNull { specs.getWorkSpec(it.id) }
        }
        waitFor { pending().any { it.input.getInt("EXPIRATION_TIME", -1) == ExpiryFormatter.ExpiryWindow.HOUR72.ordinal } }
        val notice = pending().single()
        assertEquals(ExpiryFormatter.ExpiryWindow.HOUR72.ordinal, notice.input.getInt("EXPIRATION_TIME", -1))
        // due 72 hours before the number expires
        assertEquals((user.number.expiresAt - 72 * 3600_000L).toDouble(), notice.calculateNextRunTime().toDouble(), 5000.0)
    }

    @Test
    fun comingBackFromWhenToNotifyKeepsTheExpirySwitchOn() {
        val host = user.home()
        FragmentNavigator.navigate(host.supportFragmentManager, app.notifications.NotificationSettingsFragment.newInstance(), IconSets.checkIcons(), false, true)
        idle()
        val expiry = { host.findViewById<SettingsItemView>(R.id.firstItem).settingsSwitch }
        if (!expiry().isChecked) expiry().performClick()
        waitFor { user.app.accountManager.account?.hasMarketing == true && expiry().isClickable }
        // "When to notify" over it, then back: the screen's rows are made anew
        host.findViewById<View>(R.id.secondItem).performClick()
        idle()
        host.supportFragmentManager.popBackStack()
        idle()
        assertTrue(expiry().isChecked)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}

/*
 * Opens NumberSettingsFragment in the signed-in home that SignedInHomeTest provides, along with
 * its user and number, and reads the header. One test renames the number in the local database and
 * checks that the title follows. The other gives the number a subscription id before navigating
 * and checks that the delete row is hidden.
 */
package com.alleren.base.number.settings

import android.view.View
import android.widget.TextView
import com.alleren.base.R
import com.alleren.base.core.util.IconSets
import com.alleren.base.number.messaging.SignedInHomeTest
import com.alleren.base.number.messaging.SignedInHome.Companion.idle
import com.alleren.base.number.messaging.SignedInHome.Companion.waitFor
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import dispatchers.DispatchersProvider
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppStart

/** The settings screen of a trial number, injected by the app's graph: its header shows the number's name (as saved last) and the days it has left. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NumberSettingsScreenTest : SignedInHomeTest() {
    @Test
    fun theHeaderShowsTheNumbersNameAndTheDaysLeft() {
        val host = user.home()
        FragmentNavigator.navigate(host.supportFragmentManager, NumberSettingsFragment.newInstance(user.number), IconSets.checkIcons(), false, true)
        // This is a function rather than a value, so each call collects the texts shown at that
        // moment; a missing content frame gives an empty result.
        val header = { host.findViewById<View>(R.id.content_frame)?.let { AppStart.visibleTexts(it) }.orEmpty() }
        waitFor { header().contains("7 days") }

        // The collected texts are used as the failure message, so a mismatch shows what the header
        // held.
        assertTrue(header().toString(), header().contains("7 days"))
        assertEquals("Work", host.findViewById<TextView>(R.id.list_item_title_text2).text.toString())
        assertEquals("Free trial", host.findViewById<TextView>(R.id.tv_package_type).text.toString())

        // the number renamed and saved on the device (as a sync saves it): the screen shows the new name
        NumbersDBTransaction(user.app.daoSession, NumbersDBNotifier(DispatchersProvider())).save(user.number.apply { name = "Studio" })
        idle()
        assertEquals("Studio", host.findViewById<TextView>(R.id.list_item_title_text2).text.toString())
    }

    @Test
    fun aNumberOnAnActivePlanShowsWithoutItsDeleteRow() {
        val host = user.home()
        // Set before navigating, so the screen is created with the number already on a plan.
        user.number.subscriptionId = "sub-${user.number.id}"
        FragmentNavigator.navigate(host.supportFragmentManager, NumberSettingsFragment.newInstance(user.number), IconSets.checkIcons(), false, true)
        idle()

        assertEquals(View.GONE, host.findViewById<View>(R.id.pf_delete_number).visibility)
        assertEquals("Work", host.findViewById<TextView>(R.id.list_item_title_text2).text.toString())
    }
}

package com.alleren.base.number.messaging

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alleren.base.R
import com.alleren.base.core.util.IconSets
import com.alleren.base.number.messaging.SignedInHome.Companion.idle
import com.alleren.base.number.messaging.SignedInHome.Companion.rows
import com.alleren.base.number.messaging.SignedInHome.Companion.text
import com.alleren.base.number.messaging.SignedInHome.Companion.waitFor
import com.alleren.base.repository.sharedData.SharedData
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.text.DateFormat
import java.util.Date

/**
 * A number's conversation list (NumberMessagesFragment), as the side menu's number row opens it: a row opens
 * its thread, a row's delete removes the conversation; its balance bar tells what the number has left.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConversationListScreenTest : SignedInHomeTest() {
    /** The signed-in user (inside an activity's scope, `user` names the activity's own UserHandle). */
    private val owner get() = user

    /** Types the text into the thread with the other number and sends it. */
    private fun text(other: String, text: String) = owner.openThread(other).run {
        findViewById<EditText>(R.id.message_content).setText(text)
        findViewById<View>(R.id.button_send).performClick()
        waitFor { owner.sentOnServer().contains(text) }
    }

    /** The number's messages, as the side menu's number row shows them (it makes the number the current one). */
    private fun openList(): AppCompatActivity = owner.home().apply {
        SharedData.getInstance().number = owner.number
        FragmentNavigator.navigate(supportFragmentManager, NumberMessagesFragment.newInstance(owner.number), IconSets.checkIcons(), false, true)
        idle()
    }

    /** The first view of the type in the tree (the lists' ids are their bindings'). */
    private inline fun <reified T : View> View.first(): T? = first(T::class.java)

    private fun <T : View> View.first(type: Class<T>): T? = type.takeIf { it.isInstance(this) }?.cast(this)
        ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).first(type) } }

    private fun AppCompatActivity.conversations() = shown()!!.view!!.first<NumberMessageListView>()!!.first<RecyclerView>()!!
        .rows().filter { it.findViewById<View>(R.id.cellContent) != null }

    /** The list shows the other number formatted ("+1 (312) 555-0194"). */
    private fun digits(text: String?) = text.orEmpty().replace(Regex("[^+0-9]"), "")

    private fun AppCompatActivity.shown() = supportFragmentManager.findFragmentById(R.id.container)

    @Test
    fun theListOpensAThreadAndDeletesAConversation() {
        text("+13125550194", "Hi Ann")
        text("+13125550195", "Hi Bo")
        val home = openList()
        waitFor { home.conversations().size == 2 }
        assertEquals(setOf("+13125550194", "+13125550195"), home.conversations().map { digits(it.text(R.id.tvName)) }.toSet())

        // a row opens its thread
        home.conversations().first { digits(it.text(R.id.tvName)) == "+13125550194" }.findViewById<View>(R.id.cellContent).performClick()
        waitFor { home.shown() is NumberMessageDetailFragment }
        val thread = home.shown() as NumberMessageDetailFragment
        val threadTexts = { thread.view!!.findViewById<RecyclerView>(R.id.conversation_recycler_view).rows().mapNotNull { it.text(R.id.tvText) } }
        waitFor { threadTexts() == listOf("Hi Ann") }
        assertEquals(listOf("Hi Ann"), threadTexts())
        home.supportFragmentManager.popBackStack()
        idle()

        // a row's delete, confirmed, takes the conversation off the list
        val list = openList()
        waitFor { list.conversations().size == 2 }
        list.conversations().first { digits(it.text(R.id.tvName)) == "+13125550195" }.findViewById<View>(R.id.btnDelete).performClick()
        idle()
        // the delete's own confirmation (another screen's dialog may have come up since)
        val confirm = list.getString(R.string.alert_messages_unobscure_description)
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .last { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == confirm }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { list.conversations().size == 1 || !owner.sentOnServer().contains("Hi Bo") }
        // the list as it shows when opened again
        val after = openList()
        waitFor { after.conversations().size == 1 }
        assertEquals(setOf("+13125550194"), after.conversations().map { digits(it.text(R.id.tvName)) }.toSet())
    }

    @Test
    fun aLongPressedRowsBlockConfirmedBlocksTheNumber() {
        text("+13125550196", "Hi Cy")
        val list = openList()
        waitFor { list.conversations().size == 1 }
        list.conversations().single().findViewById<View>(R.id.cellContent).performLongClick()
        idle()
        // the long press's first choice (block), then its confirmation's Yes
        val shown = { ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>().last { it.isShowing } }
        shown().listView.performItemClick(null, 0, 0)
        idle()
        shown().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val blocked = { owner.api.syncBlockedNumbers().execute().body()!!.data.map { it.number } }
        waitFor { blocked().isNotEmpty() }
        assertEquals(listOf("+13125550196"), blocked())
    }

    @Test
    fun theBalanceBarOfANumberOnAPlanShowsItsDateNotTextsLeft() {
        owner.number.subscriptionId = "sub-${owner.number.id}"
        val list = openList()
        assertEquals(list.getString(R.string.balance_bar_expires, DateFormat.getDateInstance().format(Date(owner.number.expiresAt))),
            list.findViewById<TextView>(R.id.balance_bar).text.toString())
    }
}

/*
 * Drives the auto-reply settings screen inside a SettingsScreenHost activity against the signed-in
 * test backend. open builds the host and sets an injector that hands NumberAutoReplyFragment a
 * factory. That factory's view model uses the real repository over the backend API and the given
 * rules store. open then shows the fragment with the number as its argument; the injector is set
 * before show, so it is in place when the fragment is injected. The tests seed rules on the server
 * and in the device store, click through rows and dialogs, and then poll the server's auto-reply
 * sync until the change appears there.
 */
package com.alleren.base.number.settings

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.AutoReplyRepository
import com.alleren.base.R
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.waitFor
import com.alleren.base.repository.database.AutoReplyRulesDBTransaction
import com.alleren.base.repository.http.entities.AutoReplyRulePayload
import com.alleren.base.settings.SettingsScreenHost
import dagger.android.AndroidInjector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The auto-reply screen lists the number's rules, and a rule's delete button, once confirmed, deletes it on the server. */
@RunWith(RobolectricTestRunner::class)
class AutoReplyScreenTest {
    /**
     * A new instance per test gives each test its own backend; stop shuts it down.
     */
    private val backend = SignedInBackend()

    @After
    fun stop() = backend.stop()

    /**
     * Runs every task already queued on the main looper, without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The number's auto-reply screen, its view model over the app's repository on the device's rules. */
    private fun open(number: com.alleren.base.repository.database.entities.PhoneNumber, rules: AutoReplyRulesDBTransaction): SettingsScreenHost {
        // The same view model type is returned whatever class is asked for, hence the unchecked
        // cast.
        val viewModels = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = AutoReplyViewModel(AutoReplyRepository(backend.api, rules)) as T
        }
        val host = Robolectric.buildActivity(SettingsScreenHost::class.java).setup().get()
        // Only NumberAutoReplyFragment gets a factory; any other screen the host injects is left
        // as it is.
        host.injector = AndroidInjector { screen -> if (screen is NumberAutoReplyFragment) screen.viewModelFactory = viewModels }
        // The number travels as a Serializable under the key the fragment reads as its argument.
        host.show(NumberAutoReplyFragment().apply { arguments = Bundle().apply { putSerializable("XTRAS_NUMBER", number) } })
        return host
    }

    @Test
    fun aListedRuleIsDeletedFromItsRowAfterConfirming() {
        val number = backend.signUpWithNumber()
        // a rule on the server, stored on the device as the sync stores it
        val rules = AutoReplyRulesDBTransaction(backend.session)
        // body()!!.data is the rule as the server returned it, so the stored copy carries the id
        // the server gave it.
        rules.save(backend.api.baseApiService.createNewRule(number.id, AutoReplyRulePayload("hours", "Open 9 to 5", true)).execute().body()!!.data, false)
        val host = open(number, rules)

        // the specific rule's row (a swipe row: its delete button under the texts)
        val list = host.findViewById<RecyclerView>(R.id.rv_rules)
        // The list fills asynchronously, so the row is polled for. Only one rule exists, so the
        // first swipe row found belongs to it.
        waitFor { list.findViewById<View>(R.id.swipe_layout) != null }
        val row = list.findViewById<View>(R.id.swipe_layout)
        // The rule text shows as the row's preview, and the reply shows as its summary.
        assertEquals("hours", row.findViewById<TextView>(R.id.preview_text).text.toString())
        assertEquals("Open 9 to 5", row.findViewById<TextView>(R.id.summary_text).text.toString())

        row.findViewById<View>(R.id.btn_delete).performClick()
        // Lets the confirmation dialog opened by the click be created before it is fetched.
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The delete counts as done only once the server's sync has no rule left for this number.
        waitFor { backend.api.baseApiService.syncAutoReply().execute().body()!!.data.none { it.numberId == number.id } }
        assertTrue(backend.api.baseApiService.syncAutoReply().execute().body()!!.data.none { it.numberId == number.id })
    }

    @Test
    fun aRuleAddedFromTheHeaderIsSavedWithItsReply() {
        val number = backend.signUpWithNumber()
        val rules = AutoReplyRulesDBTransaction(backend.session)
        val host = open(number, rules)
        val list = host.findViewById<RecyclerView>(R.id.rv_rules)
        // Returns the first view with the id among the list's current children that is actually
        // shown, and throws if none is. The same id appears in several rows, so hidden copies are
        // skipped.
        fun shown(id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(id) }.first { it != null && it.isShown }

        // the specific header's add button: a new rule with its input box (the box's arrow points at the part edited)
        waitFor { list.childCount > 3 }
        // The add button is clicked only after the list has bound more than three children.
        shown(R.id.add_button).performClick()
        waitFor { list.findViewById<View>(R.id.reply_input_field) != null }
        // The rule text alone is saved by clicking the summary, before any reply is typed; the
        // test waits for the server to hold the rule before going on.
        list.findViewById<TextView>(R.id.reply_input_field).text = "price"
        shown(R.id.summary_text).performClick()
        waitFor { backend.api.baseApiService.syncAutoReply().execute().body()!!.data.any { it.numberId == number.id && it.rule == "price" } }
        // The same input box then takes the reply, and a second click on the summary saves it onto
        // the rule already on the server.
        list.findViewById<TextView>(R.id.reply_input_field).text = "Ten dollars a month"
        idle()
        shown(R.id.summary_text).performClick()
        waitFor { backend.api.baseApiService.syncAutoReply().execute().body()!!.data.any { it.numberId == number.id && it.reply == "Ten dollars a month" } }
        // The second check shows the rule text kept its value when the reply was saved.
        assertTrue(backend.api.baseApiService.syncAutoReply().execute().body()!!.data.any { it.numberId == number.id && it.rule == "price" })
    }

    @Test
    fun theScreenComesBackFromTheBackStack() {
        // Any signed-up number will do, and no rules are seeded.
        val host = open(backend.signUpWithNumber(), AutoReplyRulesDBTransaction(backend.session))
        // another screen over it (its view goes), then back: the list is set up again on a new view
        host.supportFragmentManager.beginTransaction().replace(R.id.container, androidx.fragment.app.Fragment()).addToBackStack(null).commit()
        idle()
        // popBackStack is asynchronous; the idle after it is what brings the fragment back and
        // builds its new view.
        host.supportFragmentManager.popBackStack()
        idle()
        // A null layout manager would mean the list was not set up on the new view.
        assertTrue(host.findViewById<RecyclerView>(R.id.rv_rules).layoutManager != null)
    }
}

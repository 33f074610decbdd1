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
    private val backend = SignedInBackend()

    @After
    fun stop() = backend.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aListedRuleIsDeletedFromItsRowAfterConfirming() {
        val number = backend.signUpWithNumber()
        // a rule on the server, stored on the device as the sync stores it
        val rules = AutoReplyRulesDBTransaction(backend.session)
        rules.save(backend.api.baseApiService.createNewRule(number.id, AutoReplyRulePayload("hours", "Open 9 to 5", true)).execute().body()!!.data, false)
        val viewModels = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = AutoReplyViewModel(AutoReplyRepository(backend.api, rules)) as T
        }
        val host = Robolectric.buildActivity(SettingsScreenHost::class.java).setup().get()
        host.injector = AndroidInjector { screen -> if (screen is NumberAutoReplyFragment) screen.viewModelFactory = viewModels }
        host.show(NumberAutoReplyFragment().apply { arguments = Bundle().apply { putSerializable("XTRAS_NUMBER", number) } })

        // the specific rule's row (a swipe row: its delete button under the texts)
        val list = host.findViewById<RecyclerView>(R.id.rv_rules)
        waitFor { list.findViewById<View>(R.id.swipe_layout) != null }
        val row = list.findViewById<View>(R.id.swipe_layout)
        assertEquals("hours", row.findViewById<TextView>(R.id.preview_text).text.toString())
        assertEquals("Open 9 to 5", row.findViewById<TextView>(R.id.summary_text).text.toString())

        row.findViewById<View>(R.id.btn_delete).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { backend.api.baseApiService.syncAutoReply().execute().body()!!.data.none { it.numberId == number.id } }
        assertTrue(backend.api.baseApiService.syncAutoReply().execute().body()!!.data.none { it.numberId == number.id })
    }
}

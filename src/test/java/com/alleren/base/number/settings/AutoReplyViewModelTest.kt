/*
 * Exercises AutoReplyViewModel directly, without a screen, over AutoReplyRepository on the test
 * backend. Each test starts with a signed-up number and one saved rule in the device store. open
 * gives the view model the number, observes its save state, loads the rules and waits until a row
 * list is posted. The tests then change rows, call updateRule with the new row and the old one,
 * and wait for a save state. A success must show on the server and in a freshly opened view model,
 * while empty or duplicate rule text ends in an error state.
 */
package com.alleren.base.number.settings

import app.autoreply.AutoReplyRepository
import app.autoreply.AutoReplySection
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.waitFor
import com.alleren.base.repository.database.AutoReplyRulesDBTransaction
import com.alleren.base.repository.database.entities.AutoReplyRule
import com.alleren.base.repository.database.entities.PhoneNumber
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AutoReplyViewModelTest {
    private val backend = SignedInBackend()
    private lateinit var number: PhoneNumber
    private lateinit var repository: AutoReplyRepository
    private lateinit var viewModel: AutoReplyViewModel

    @Before
    fun setUp() {
        number = backend.signUpWithNumber()
        val rules = AutoReplyRulesDBTransaction(backend.session)
        // The seeded rule "hi" is the one the duplicate test collides with, and the only specific
        // rule the layout test expects.
        rules.save(AutoReplyRule().apply { id = "r1"; rule = "hi"; reply = "hello"; status = true; numberId = number.id }, false)
        repository = AutoReplyRepository(backend.api, rules)
        viewModel = open()
    }

    @After
    fun stop() = backend.stop()

    /** The auto-reply screen's view model for the number, with its rules loaded. */
    private fun open(): AutoReplyViewModel = AutoReplyViewModel(repository).apply {
        setPhoneNumber(number)
        // An observer is attached so the save state LiveData is active while the tests read its
        // value.
        getSaveState().observeForever { }
        loadRules()
        // Loading is asynchronous, so open returns only once a row list has been posted.
        waitFor { getRules().value != null }
    }

    /**
     * Throws if no rows have been posted yet.
     */
    private fun rows() = viewModel.getRules().value!!

    @Test
    fun addedRuleIsSavedOnTheServerAndShownBack() {
        viewModel.addSpecificRule()
        waitFor { rows().any { it.type == AutoReplySection.AUTO_REPLY_INPUT } }
        // The blank rule row that addSpecificRule inserts has no ruleId yet, which tells it apart
        // from the seeded rule.
        val added = rows().first { it.type == AutoReplySection.SPECIFIC_RULE_DEFAULT && it.ruleId == null }
        // The text is typed into the input row, not the rule row, and the server ends up holding
        // this text, so the input row is where typed text lives.
        rows().first { it.type == AutoReplySection.AUTO_REPLY_INPUT }.apply { rule = "hours"; reply = "Open 9 to 5" }
        // The first argument is the row as it should become and the second is the row as it was;
        // enabling the row gives status true on the server.
        viewModel.updateRule(added.copy(enabled = true), added)
        waitFor { viewModel.getSaveState().value == AutoReplyViewModel.SaveState.SAVE_SUCCESS }

        val onServer = backend.api.baseApiService.syncAutoReply().execute().body()!!.data
        assertTrue(onServer.any { it.rule == "hours" && it.reply == "Open 9 to 5" && it.status && it.numberId == number.id })
        // the screen opened again shows it
        viewModel = open()
        assertTrue(rows().any { it.type == AutoReplySection.SPECIFIC_RULE_DEFAULT && it.rule == "hours" && it.reply == "Open 9 to 5" && it.enabled })
    }

    @Test
    fun loadedRulesAreLaidOutUnderTheirHeaders() {
        // Five rows: a header with the general rule, a header with the one seeded specific rule,
        // then the disclaimer.
        assertEquals(listOf(AutoReplySection.HEADER, AutoReplySection.GENERAL_RULE_DEFAULT, AutoReplySection.HEADER,
            AutoReplySection.SPECIFIC_RULE_DEFAULT, AutoReplySection.DISCLAIMER), rows().map { it.type })
    }

    @Test
    fun emptyRuleTextIsRefused() {
        // Index 3 is the seeded specific rule, per the layout checked in the test above.
        val saved = rows()[3]
        viewModel.updateRule(saved.copy(rule = ""), saved)
        // Waits for any save state, so whichever outcome comes first is the one asserted.
        waitFor { viewModel.getSaveState().value != null }
        assertEquals(AutoReplyViewModel.SaveState.EMPTY_RULE_ERROR, viewModel.getSaveState().value)
    }

    @Test
    fun duplicateRuleTextIsRefused() {
        viewModel.addSpecificRule()
        waitFor { rows().any { it.type == AutoReplySection.AUTO_REPLY_INPUT } }
        val added = rows().first { it.type == AutoReplySection.SPECIFIC_RULE_DEFAULT && it.ruleId == null }
        // "hi" is the seeded rule's text, so saving it as a second rule for the same number must
        // be refused.
        rows().first { it.type == AutoReplySection.AUTO_REPLY_INPUT }.rule = "hi"
        viewModel.updateRule(added, added)
        waitFor { viewModel.getSaveState().value != null }
        assertEquals(AutoReplyViewModel.SaveState.DUPLICATE_RULE_ERROR, viewModel.getSaveState().value)
    }
}

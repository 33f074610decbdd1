package com.alleren.base.number.settings

import android.os.Looper
import app.autoreply.AutoReplyRepository
import app.autoreply.AutoReplySection
import com.alleren.base.repository.database.AutoReplyRulesDBTransaction
import com.alleren.base.repository.database.entities.AutoReplyRule
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.http.apis.BaseApiManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class AutoReplyViewModelTest {
    private lateinit var viewModel: AutoReplyViewModel
    private val rules = AutoReplyRulesDBTransaction()

    @Before
    fun setUp() {
        rules.save(AutoReplyRule().apply { id = "r1"; rule = "hi"; reply = "hello"; status = true; phoneNumberId = "n1" }, false)
        viewModel = AutoReplyViewModel(AutoReplyRepository(BaseApiManager(TestApi()), rules))
        viewModel.setPhoneNumber(PhoneNumber().apply { id = "n1" })
        viewModel.getSaveState().observeForever { }
        viewModel.loadRules()
        // the rules are read on the IO dispatcher, then posted to the main looper
        val end = System.currentTimeMillis() + 5000
        while (viewModel.getRules().value == null && System.currentTimeMillis() < end) { Thread.sleep(10); idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun loadedRulesAreLaidOutUnderTheirHeaders() {
        val types = viewModel.getRules().value!!.map { it.type }
        assertEquals(listOf(AutoReplySection.HEADER, AutoReplySection.GENERAL_RULE_DEFAULT, AutoReplySection.HEADER,
            AutoReplySection.SPECIFIC_RULE_DEFAULT, AutoReplySection.DISCLAIMER), types)
    }

    @Test
    fun emptyRuleTextIsRefused() {
        val saved = viewModel.getRules().value!![3]
        viewModel.updateRule(saved.copy(rule = ""), saved)
        idle()
        assertEquals(AutoReplyViewModel.SaveState.EMPTY_RULE_ERROR, viewModel.getSaveState().value)
    }

    @Test
    fun duplicateRuleTextIsRefused() {
        viewModel.addSpecificRule()
        idle()
        val added = viewModel.getRules().value!!.first { it.type == AutoReplySection.SPECIFIC_RULE_DEFAULT && it.ruleId == null }
        val input = viewModel.getRules().value!!.first { it.type == AutoReplySection.AUTO_REPLY_INPUT }
        input.rule = "hi"
        viewModel.updateRule(added, added)
        idle()
        assertEquals(AutoReplyViewModel.SaveState.DUPLICATE_RULE_ERROR, viewModel.getSaveState().value)
    }
}

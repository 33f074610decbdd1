/*
 * Keeps the auto-reply rule screen for one phone number as one flat row list in `rules`. The list
 * runs general header, default general rule, specific header, specific rules, then a trailing
 * disclaimer, with at most one input row placed directly under the rule it edits. loadRules builds
 * the list from the repository, and showInputBox, addSpecificRule and updateRule rearrange it and
 * start saves. Saves and deletes go through request LiveData that switchMap into repository calls;
 * handleSaveResult and deleteState then rewrite the list and report a state. Every change is
 * published through postRules, and setPhoneNumber must come before loading, saving or deleting.
 */
package com.alleren.base.number.settings

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.autoreply.AutoReplyDeleteParam
import app.autoreply.AutoReplyRepository
import app.autoreply.AutoReplySaveParam
import app.autoreply.AutoReplySaveResource
import app.autoreply.AutoReplySection
import app.autoreply.ReplyType
import app.autoreply.RuleDisplayMode
import com.alleren.base.R
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.database.entities.AutoReplyRule
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.http.json.SingleItemResponse
import java.util.UUID

class AutoReplyViewModel(
    private val repository: AutoReplyRepository
) : ViewModel() {

    /**
     * Reported through saveState, either by handleSaveResult from a repository result or directly
     * by updateRule when a rule can't be sent.
     */
    enum class SaveState {
        SAVING,
        SAVE_SUCCESS,
        SAVE_NETWORK_ERROR,
        EMPTY_RULE_ERROR,
        DUPLICATE_RULE_ERROR,
        EMPTY_REPLY_ERROR
    }

    enum class DeleteState {
        DELETING,
        DELETE_SUCCESS,
        DELETE_NETWORK_ERROR
    }

    /**
     * While true, postRules posts lists untouched: no display modes are recomputed and no
     * disclaimer is appended.
     */
    private var editing = false
    private var selectionMode: Boolean = false
    private var loadJob: Job? = null
    private var phoneNumber: PhoneNumber? = null
    private val rules = MutableLiveData<List<AutoReplyViewObject>>()
    private val saveRequest = MutableLiveData<AutoReplySaveParam>()
    /**
     * Fed from saveResult in init, so save results are only processed while something observes
     * this mediator; updateRule also posts validation errors to it directly.
     */
    private val saveState: MediatorLiveData<SaveState> = MediatorLiveData()

    private val deleteRequest = MutableLiveData<AutoReplyDeleteParam>()
    /**
     * Each posted delete parameter replaces the previous repository source, so only the latest
     * delete request's result reaches deleteState.
     */
    private val deleteResult = deleteRequest.switchMap {
        repository.deleteRule(it)
    }

    /**
     * As a map, this body runs only while deleteState is observed. On success the selected rows
     * are removed from the list and editing ends. On any state other than loading or success, rows
     * whose selected flag is false are dropped from the selection and the rest stay selected.
     */
    private val deleteState = deleteResult.map {
        when (it.state) {
            FetchResource.State.LOADING -> DeleteState.DELETING
            FetchResource.State.SUCCESS -> {
                restoreRules(selectedRules.toList())
                DeleteState.DELETE_SUCCESS
            }
            else -> {
                val toRemove = selectedRules.filter { !it.selected }
                selectedRules.removeAll(toRemove)
                DeleteState.DELETE_NETWORK_ERROR
            }
        }
    }
    /**
     * Saving is offered only when at least one specific rule exists and either editing is on or
     * every row is in DEFAULT state; allDefault reads rules.value, which already holds the list
     * this map received.
     */
    private val canSave = rules.map { (hasSpecificRule() && (editing || allDefault())) }
    /**
     * True whenever no input row is open.
     */
    private val inputRowMissing = rules.map { rules ->
        rules.none { it.type == AutoReplySection.AUTO_REPLY_INPUT }
    }
    private val selectionEmpty = MutableLiveData<Boolean>()

    private val generalHeader = AutoReplyViewObject(
        id = "id_auto_reply_general_rule_header",
        type = AutoReplySection.HEADER,
        headerResource = R.string.auto_reply_general_rule_header
    )

    private val specificHeader = AutoReplyViewObject(
        id = "id_auto_reply_specific_rule_header",
        type = AutoReplySection.HEADER,
        headerResource = R.string.auto_reply_specidifc_rule_header
    )

    private val disclaimerItem = AutoReplyViewObject(
        id = "id_auto_reply_disclaimer_item",
        type = AutoReplySection.DISCLAIMER
    )

    /**
     * Rows picked for deletion; cleared by loadRules, toggleEditing and restoreRules.
     */
    private val selectedRules = HashSet<AutoReplyViewObject>()

    /**
     * A new save parameter switches to a new repository source, so only the latest save's result
     * reaches saveState.
     */
    private val saveResult = saveRequest.switchMap {
        repository.saveRule(it)
    }

    /**
     * Disabled general rule with the "hu_auto_reply" text and no reply, used until loadRules finds
     * the server's general rule. toggleEditing refreshes it from row 1, and loadRules and
     * restoreRules put it at index 1. handleSaveResult treats that same text as the general rule
     * when choosing the reply box type.
     */
    private var defaultRule = AutoReplyViewObject.fromRule(
        AutoReplyRule().apply {
            rule = "hu_auto_reply"
            status = false
            reply = ""
            expanded = false
        }
    )

    init {
        saveState.addSource(saveResult) {
            saveState.postValue(handleSaveResult(it))
        }
    }

    fun getDeleteState(): LiveData<DeleteState> {
        return deleteState
    }

    fun getSaveState(): MediatorLiveData<SaveState> {
        return saveState
    }

    fun getRules(): LiveData<List<AutoReplyViewObject>> {
        return rules
    }

    fun getSelectionEmpty(): LiveData<Boolean> {
        return selectionEmpty
    }

    fun getCanSave(): LiveData<Boolean> {
        return canSave
    }

    fun getInputRowMissing(): LiveData<Boolean> {
        return inputRowMissing
    }

    fun getPhoneNumber(): PhoneNumber? {
        return phoneNumber
    }

    fun getRepository(): AutoReplyRepository {
        return repository
    }

    /**
     * While editing, this leaves editing mode and rebuilds the full list; otherwise it enters
     * editing only when every row is in DEFAULT state, so nothing happens while a rule is
     * expanded.
     */
    fun toggleEditing() {
        if (editing) {
            restoreRules(listOf())
        } else if (allDefault()) {
            selectedRules.clear()
            // editing is set before postRules so the reduced list is posted as is, without
            // recomputed states or an appended disclaimer.
            editing = true
            val currentRules = currentRules().toList()
            // Row 1 holds the general default rule in the layout loadRules builds; it is kept so
            // restoreRules can put it back.
            defaultRule = currentRules[1]
            // Only the specific rules between the headers and the trailing disclaimer are editable
            val specificRules = currentRules.subList(2, currentRules.size - 1)
            // Index 2 is the specific header, so the editing list keeps that header and the
            // specific rules, and drops rows 0 and 1 and the trailing disclaimer.
            val rules = specificRules.map { it.copy(state = RuleDisplayMode.EDITING) }
            postRules(rules)
        }
    }

    fun loadRules() {
        // Cancelling the previous job keeps an older, slower load from posting over a newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            clearSelection()
            // Without a phone number the load ends after clearing the selection and posts nothing.
            val phoneNumber: PhoneNumber = phoneNumber ?: return@launch
            val rulesFromServer = repository.findRulesForPhone(phoneNumber)
            val rules = rulesFromServer.map {
                AutoReplyViewObject.fromRule(it)
            }.toMutableList()
            rules.add(0, generalHeader)
            // The server's general default row is pulled out so it can sit at index 1; if none
            // comes back, the current defaultRule is used.
            rules.firstOrNull {
                it.type == AutoReplySection.GENERAL_RULE_DEFAULT
            }?.let {
                defaultRule = it
                rules.remove(it)
            }
            // Resulting order: general header, default rule, specific header, then the server's
            // specific rules; postRules appends the disclaimer.
            rules.run {
                add(1, defaultRule)
                add(2, specificHeader)
            }
            postRules(rules)
        }
    }

    /**
     * Opens, switches or closes the single input row. With a null rule and no open input row there
     * is nothing to target, and the call returns.
     */
    fun showInputBox(rule: AutoReplyViewObject?, inputBoxType: ReplyType) {
        val inputRow = findInputRow()
        val index = rule?.let {
            currentRules().indexOf(it)
        } ?: if (inputRow != null) {
            currentRules().indexOf(inputRow)
        } else {
            -1
        }
        // Without an explicit rule, the row above the open input box is used
        val sanitizedRule = rule ?: if (index == -1) {
            null
        } else {
            currentRules()[index - 1]
        }

        if (sanitizedRule == null) return
        // No input row yet: open one under the rule with the requested type.
        if (inputRow == null) {
            postRules(insertInputRow(sanitizedRule, inputBoxType))
            return
        }
        // Called again without a rule while the box still holds the rule's stored text and reply,
        // the box just closes.
        if (rule == null && sanitizedRule.rule == inputRow.rule && sanitizedRule.reply == inputRow.reply) {
            postRules(removeInputRow())
            return
        }
        val oldInputRowType = inputRow.inputBoxType
        // Asking for the type already open commits the box: updateRule reads the input row's text
        // rather than the copies' own.
        if (oldInputRowType == inputBoxType) {
            updateRule(sanitizedRule.copy(), sanitizedRule.copy())
            return
        }
        // A different type: the box is moved or switched, then any edit typed into the other field
        // is committed. Example: switching to ReplyType.RULE while the box holds a reply differing
        // from the rule's stored reply saves that reply.
        postRules(insertInputRow(sanitizedRule, inputBoxType))
        val leavingEditing =
            inputBoxType == ReplyType.RULE && inputRow.reply != sanitizedRule.reply
                    || inputBoxType != ReplyType.RULE && inputRow.rule != sanitizedRule.rule
        if (leavingEditing) {
            updateRule(sanitizedRule.copy(), sanitizedRule.copy())
        }
    }

    fun setPhoneNumber(number: PhoneNumber?) {
        phoneNumber = number
    }

    /**
     * Toggles membership and reports whether the selection is now empty.
     */
    fun toggleSelection(rule: AutoReplyViewObject) {
        if (selectedRules.contains(rule)) {
            selectedRules.remove(rule)
        } else {
            selectedRules.add(rule)
        }
        selectionEmpty.postValue(selectedRules.size == 0)
    }

    /**
     * Commits an edit. Text comes from the open input row when there is one, otherwise from
     * currentRule; oldRule is the state compared against and restored on a failed save.
     */
    fun updateRule(currentRule: AutoReplyViewObject, oldRule: AutoReplyViewObject) {
        val inputRow: AutoReplyViewObject? = findInputRow()
        val newRule: String = inputRow?.rule ?: currentRule.rule
        val newReply: String = inputRow?.reply ?: currentRule.reply

        val rule: AutoReplyViewObject = currentRule.copy(
            rule = newRule,
            reply = newReply
        )
        // No change in rule text, reply or enabled flag: only close the box, which also resets
        // every row to DEFAULT.
        if (isSameRule(rule, oldRule)) {
            postRules(removeInputRow())
            return
        }
        // Non-empty unique text, plus a reply if enabled: saved with ignoreEmptyReplyError set, so
        // a disabled rule with no reply is accepted.
        if (canSaveRule(rule)) {
            postSaveRequest(rule, oldRule, true)
            return
        }
        // Enabled with unique text but an empty reply: saved disabled, and because
        // ignoreEmptyReplyError is false, handleSaveResult reopens the reply box and reports
        // EMPTY_REPLY_ERROR.
        if (canAutoSave(rule)) {
            val newRule: AutoReplyViewObject = rule.copy(enabled = false)
            val oldRuleRestoringState: AutoReplyViewObject = oldRule.copy(
                state = RuleDisplayMode.EXPANDED
            )
            postSaveRequest(newRule, oldRuleRestoringState, false)
            return
        }
        // Reaching here, the rule text is empty or used by another specific row, so inputTypeOf
        // gives ReplyType.RULE. Example: text "hello" already on another specific row gives
        // DUPLICATE_RULE_ERROR; empty text gives EMPTY_RULE_ERROR.
        val inputBoxType: ReplyType = inputTypeOf(rule)
        val rules: MutableList<AutoReplyViewObject> = insertInputRow(rule, inputBoxType)
        val oldRuleRestoringState: AutoReplyViewObject = oldRule.copy(
            state = RuleDisplayMode.EXPANDED
        )
        replaceItem(rules, oldRuleRestoringState)
        saveState.postValue(
            if (inputBoxType == ReplyType.RULE
                && rule.rule.isEmpty()
            ) SaveState.EMPTY_RULE_ERROR
            else if (inputBoxType == ReplyType.RULE
                && !isUniqueRule(rule)
            ) SaveState.DUPLICATE_RULE_ERROR
            else SaveState.EMPTY_REPLY_ERROR
        )
    }


    /**
     * Inserts an empty expanded specific rule directly under the specific header, with a rule-text
     * input row below it; with no specific header in the list nothing changes. postRules then
     * disables the other rows because one is expanded.
     */
    fun addSpecificRule() {
        val currentRules = currentRules().toMutableList()
        val headerPos = currentRules.indexOfFirst { it.id == specificHeader.id }
        if (headerPos != -1) {
            val newRule = AutoReplyViewObject(
                id = newId(),
                type = AutoReplySection.SPECIFIC_RULE_DEFAULT,
                state = RuleDisplayMode.EXPANDED
            )
            val input = AutoReplyViewObject(
                id = newId(),
                type = AutoReplySection.AUTO_REPLY_INPUT,
                inputBoxType = ReplyType.RULE
            )
            currentRules.add(headerPos + 1, newRule)
            currentRules.add(headerPos + 2, input)
            postRules(currentRules)
        }
    }

    /**
     * Selects every specific rule and requests their deletion at once.
     */
    fun selectAllSpecificRules() {
        selectedRules.addAll(currentRules().filter {
            it.type == AutoReplySection.SPECIFIC_RULE_DEFAULT
        })
        requestDelete()
    }

    /**
     * Returns without a selection or a phone number; a phone number with a null id throws. Rows
     * with no ruleId are left out of the request but stay selected, so a successful delete still
     * removes them from the list.
     */
    fun requestDelete() {
        if (selectedRules.isEmpty()) return
        val phoneNumber = phoneNumber ?: return
        val phoneNumberId = phoneNumber.id!!
        val ruleIds = selectedRules.filter {
            !it.ruleId.isNullOrEmpty()
        }.map {
            it.ruleId!!
        }
        deleteRequest.postValue(AutoReplyDeleteParam(
            phoneNumberId,
            ruleIds
        ))
    }

    /**
     * True for non-empty text no other specific row uses and, when enabled, a non-empty reply.
     */
    private fun canSaveRule(rule: AutoReplyViewObject): Boolean {
        val enabled = rule.enabled
        if (rule.rule.isEmpty()) return false
        if (!isUniqueRule(rule))  return false
        if (enabled && rule.rule.isEmpty()) return false
        if (enabled && rule.reply.isEmpty()) return false
        return true
    }

    /**
     * Same text checks on an enabled rule, with no check on the reply.
     */
    private fun canAutoSave(rule: AutoReplyViewObject): Boolean {
        return rule.enabled && rule.rule.isNotEmpty() && isUniqueRule(rule)
    }

    private fun newId(): String {
        return UUID.randomUUID().toString()
    }

    private fun currentRules(): List<AutoReplyViewObject> {
        return rules.value ?: listOf()
    }

    /**
     * Picks the field still needing input: the rule text when empty or duplicated, the general
     * reply for the general default rule with no reply, otherwise the specific reply.
     */
    private fun inputTypeOf(rule: AutoReplyViewObject): ReplyType {
        if (rule.rule.isEmpty() || !isUniqueRule(rule)) return ReplyType.RULE
        return if (rule.reply.isEmpty()
            && rule.type == AutoReplySection.GENERAL_RULE_DEFAULT
        ) ReplyType.GENERAL_REPLY else ReplyType.SPECIFIC_REPLY
    }

    private fun findInputRow(): AutoReplyViewObject? {
        return currentRules().find { it.type == AutoReplySection.AUTO_REPLY_INPUT }
    }

    /**
     * Header state while a rule is expanded. An expanded specific rule disables the specific
     * header and marks it modified. An expanded general default rule keeps the general header
     * DEFAULT with modified cleared. Every other case disables the header.
     */
    private fun setHeaderStatus(header: AutoReplyViewObject, type: AutoReplySection): AutoReplyViewObject {
        return when {
            header.id== specificHeader.id && type == AutoReplySection.SPECIFIC_RULE_DEFAULT -> {
                header.copy(state = RuleDisplayMode.DISABLED).apply {
                    modified = true
                }
            }
            header.id== generalHeader.id && type == AutoReplySection.GENERAL_RULE_DEFAULT -> {
                header.copy(state = RuleDisplayMode.DEFAULT).apply {
                    modified = false
                }
            }
            else -> header.copy(state = RuleDisplayMode.DISABLED)
        }
    }

    private fun hasSpecificRule(): Boolean {
        return currentRules().any { it.type == AutoReplySection.SPECIFIC_RULE_DEFAULT  }
    }

    /**
     * False before any list is loaded; true for an empty list, since 0 of 0 rows match.
     */
    private fun allDefault(): Boolean {
        val rules = rules.value
        if (rules != null) {
            val defaultCount = rules.filter {
                it.state == RuleDisplayMode.DEFAULT
            }.size
            return defaultCount == rules.size
        }
        return false
    }

    /**
     * Compares only with specific rules of a different id, so a row never clashes with itself and
     * the general rule's text is not checked. Example: rows a and b both "hello" make each one
     * non-unique.
     */
    private fun isUniqueRule(rule: AutoReplyViewObject): Boolean {
        return currentRules().none {
            it.type == AutoReplySection.SPECIFIC_RULE_DEFAULT
                    && it.rule == rule.rule
                    && it.id != rule.id
        }
    }

    /**
     * Turns a save result into a state and rewrites the list. The row is found through
     * currentParam.localId; if it is gone, a network error is returned and the list is left alone.
     */
    private fun handleSaveResult(result: AutoReplySaveResource): SaveState {
        if (result.state == FetchResource.State.LOADING) return(SaveState.SAVING)

        val currentRules = currentRules().toMutableList()
        val oldParam = result.saveParam.oldParam
        val currentParam = result.saveParam.currentParam
        val oldViewObject = currentRules.find { it.id == currentParam.localId }
        val oldViewObjectIndex = oldViewObject?.let {
            currentRules.indexOf(it)
        } ?: -1
        if (oldViewObject == null || oldViewObjectIndex == -1) {
            return SaveState.SAVE_NETWORK_ERROR
        }

        // On success the server copy wins, falling back to the old parameter's text, and to
        // disabled, where a field is missing. On failure the row reverts to the old parameter's
        // status, rule and reply.
        val newRule: AutoReplyViewObject = if (result.state == FetchResource.State.SUCCESS) {
            val newRule = (result.data as SingleItemResponse<AutoReplyRule>?)?.data
            oldViewObject.copy(
                ruleId = newRule?.id,
                enabled = newRule?.status ?: false,
                rule = newRule?.rule ?: oldParam.rule,
                reply =  newRule?.reply ?: oldParam.reply,
            )
        } else {
            oldViewObject.copy(
                enabled = oldParam.status,
                rule = oldParam.rule,
                reply = oldParam.reply
            )
        }

        if (result.state != FetchResource.State.SUCCESS) {
            // Reopen the input box on the part of the rule that still needs attention
            if (currentParam.rule == newRule.rule && newRule.rule.isNotEmpty()) {
                if (currentParam.reply == newRule.reply && newRule.reply.isNotEmpty()) {
                    // Neither text changed: a row never saved reopens on its rule text, while a
                    // saved row only takes its reverted values.
                    if (oldViewObject.ruleId.isNullOrEmpty()) {
                        replaceItem(insertInputRow(newRule, ReplyType.RULE), newRule.copy(
                            state = RuleDisplayMode.EXPANDED))
                    } else {
                        replaceItem(currentRules, newRule)
                    }
                } else {
                    // The reply changed: reopen the reply box, the general one when the text
                    // matches the default rule's.
                    val replyType =  if (newRule.rule == "hu_auto_reply") {
                        ReplyType.GENERAL_REPLY
                    } else {
                        ReplyType.SPECIFIC_REPLY
                    }
                    replaceItem(
                        currentRules = insertInputRow(newRule, replyType),
                        newRule = newRule.copy(state = RuleDisplayMode.EXPANDED)
                    )
                }
            } else {
                // The rule text changed or is empty: reopen the box on the rule text.
                replaceItem(
                    currentRules = insertInputRow(newRule, ReplyType.RULE),
                    newRule = newRule
                )
            }
            return SaveState.SAVE_NETWORK_ERROR
        } else if (result.state == FetchResource.State.SUCCESS
            && newRule.reply.isEmpty()
            && !result.saveParam.ignoreEmptyReplyError) {
            // A save from the canAutoSave path in updateRule stored the rule disabled with no
            // reply, so the reply box reopens for one to be entered.
            val replyType =  if (newRule.rule == "hu_auto_reply") {
                ReplyType.GENERAL_REPLY
            } else {
                ReplyType.SPECIFIC_REPLY
            }
            replaceItem(
                currentRules = insertInputRow(newRule, replyType),
                newRule = newRule.copy(
                    state = RuleDisplayMode.EXPANDED
                )
            )
            return SaveState.EMPTY_REPLY_ERROR
        } else {
            // Success: the row leaves its expanded state only when the open box edited the field
            // that was saved.
            val inputRow = findInputRow()
            if (inputRow != null) {
                // Example: renaming "a" to "b" with the rule box open closes the box and resets
                // the rows; with a reply box open, the row stays expanded so the reply can still
                // be edited.
                if (newRule.rule != oldParam.rule) {
                    val state = if (inputRow.inputBoxType == ReplyType.RULE) {
                        RuleDisplayMode.DEFAULT
                    } else {
                        RuleDisplayMode.EXPANDED
                    }
                    replaceItem(
                        currentRules = if (state == RuleDisplayMode.DEFAULT) {
                            removeInputRow()
                        } else {
                            currentRules
                        },
                        newRule = newRule.copy(
                            state = state
                        )
                    )
                } else if (newRule.reply != oldParam.reply) {
                    val state = if (inputRow.inputBoxType != ReplyType.RULE) {
                        RuleDisplayMode.DEFAULT
                    } else {
                        RuleDisplayMode.EXPANDED
                    }
                    replaceItem(
                        currentRules = if (state == RuleDisplayMode.DEFAULT) {
                            removeInputRow()
                        } else {
                            currentRules
                        },
                        newRule = newRule.copy(
                            state = state
                        )
                    )
                } else {
                    // Only the enabled flag changed, or nothing did: close the box.
                    replaceItem(
                        currentRules = removeInputRow(),
                        newRule = newRule.copy(
                            state = RuleDisplayMode.DEFAULT
                        )
                    )
                }
            } else {
                // No box open: the row simply returns to DEFAULT.
                replaceItem(
                    currentRules = currentRules,
                    newRule = newRule.copy(
                        state = RuleDisplayMode.DEFAULT
                    )
                )
            }
            return SaveState.SAVE_SUCCESS
        }
    }

    /**
     * Posts a copy of currentRules with the row matching newRule's id replaced; when no row
     * matches, nothing is posted.
     */
    private fun replaceItem(
        currentRules: List<AutoReplyViewObject>,
        newRule: AutoReplyViewObject
    ) {
        val index = currentRules.indexOfFirst { it.id == newRule.id }

        if (index != -1) {
            val newRules = currentRules.toMutableList().apply {
                this[index] = newRule
            }
            postRules(newRules)
        }
    }

    /**
     * Returns a copy without the input row and with every row set to DEFAULT, collapsing any
     * expanded rule; with no input row the copy comes back unchanged. Nothing is posted here.
     */
    private fun removeInputRow(): List<AutoReplyViewObject> {
        val currentRules = currentRules().toMutableList()

        val inputRow = currentRules.find {
            it.type == AutoReplySection.AUTO_REPLY_INPUT
        }

        inputRow?.let { row ->
            currentRules.remove(row)
            return currentRules.map {
                it.copy(state = RuleDisplayMode.DEFAULT)
            }
        }
        return currentRules
    }

    /**
     * Returns, without posting, a copy of the list with the input row under rule. If rule isn't in
     * the list, or the box already sits under it with the same type, the copy comes back
     * unchanged.
     */
    private fun insertInputRow(
        rule: AutoReplyViewObject,
        inputBoxType: ReplyType
    ): MutableList<AutoReplyViewObject> {
        val currentRules = currentRules().toMutableList()
        val ruleIndex = currentRules.indexOfFirst { it.id == rule.id }
        val expandedRule = currentRules.find { it.state == RuleDisplayMode.EXPANDED }
        val expandedRuleIndex = expandedRule?.let { currentRules.indexOf(it) } ?: -1
        val inputRow = findInputRow()
        val inputRowIndex = inputRow?.let {
            currentRules.indexOf(it)
        } ?: -1

        if (ruleIndex != -1 && ruleIndex + 1 != inputRowIndex) {
            // Open a new input box below the rule and drop any other one
            currentRules[ruleIndex] = rule.copy(state = RuleDisplayMode.EXPANDED)
            currentRules.add(
                ruleIndex + 1,
                AutoReplyViewObject(
                    id = newId(),
                    type = AutoReplySection.AUTO_REPLY_INPUT,
                    rule = rule.rule,
                    reply = rule.reply,
                    inputBoxType = inputBoxType
                )
            )
            // The old box is removed after the insert, so at most one input row remains.
            if (inputRow != null) {
                currentRules.remove(inputRow)
            }
        } else if (ruleIndex != -1 && inputRow != null && inputRow.inputBoxType != inputBoxType) {
            // The input box is already below the rule; only switch what it edits
            if (expandedRule != null) {
                val oldExpandedItem = currentRules[expandedRuleIndex]
                currentRules[expandedRuleIndex] = oldExpandedItem.copy(state = RuleDisplayMode.EXPANDED)
            }
            // Switching the type keeps the box's id, position and text.
            val newInputRow = inputRow.copy(inputBoxType = inputBoxType)

            inputRow.copyFlagsTo(newInputRow)

            currentRules[inputRowIndex] = newInputRow
        }

        return currentRules
    }


    /**
     * Removes the given rows and leaves editing. If the first row is not the general header, as in
     * the list toggleEditing posts, the general header and default rule are put back at the top.
     * Expects a non-empty list.
     */
    private fun restoreRules(specificRules: List<AutoReplyViewObject>) {
        selectedRules.clear()
        editing = false
        val currentRules = currentRules().toMutableList()
        currentRules.removeAll(specificRules)
        if (currentRules[0].id != generalHeader.id) {
            currentRules.add(0, generalHeader)
            currentRules.add(1, defaultRule)
        }
        val inactiveRules = currentRules
            .map { it.copy(state = RuleDisplayMode.DEFAULT) }
        postRules(currentRules)
    }

    /**
     * Does nothing without a phone number. An empty reply turns off the passed currentRule's
     * enabled flag before the parameters are built; a phone number with a null id throws.
     */
    private fun postSaveRequest(
        currentRule: AutoReplyViewObject,
        oldRule: AutoReplyViewObject,
        ignoreEmptyReplyError: Boolean
    ) {
        val phoneNumber = phoneNumber ?: return
        if (currentRule.reply.isEmpty()) currentRule.enabled = false
        val currentParam = AutoReplyUpdateParam.fromViewObject(
            currentRule,
            phoneNumber.getId()!!
        )
        val oldParam = AutoReplyUpdateParam.fromViewObject(
            oldRule,
            phoneNumber.getId()!!
        )
        val saveParam = AutoReplySaveParam(currentParam, oldParam, ignoreEmptyReplyError)
        saveRequest.postValue(saveParam)
    }

    /**
     * rules.postValue hands the list to the main thread, so rules.value, which every helper reads
     * through currentRules, keeps the old list until then; steps after a postRules in the same
     * call still see the previous list.
     */
    private fun postRules(rules: List<AutoReplyViewObject>) {
        if (!editing) {
            // While a rule is expanded, every other row except the input box is disabled
            val targetRule = rules.find { it.state == RuleDisplayMode.EXPANDED }
            val processedRules = rules.map {
                if (targetRule == null) {
                    it.copy(state = RuleDisplayMode.DEFAULT)
                } else if (it.type == AutoReplySection.HEADER) {
                    setHeaderStatus(it, targetRule.type)
                } else
                    if (it.state != RuleDisplayMode.EXPANDED
                        && it.type != AutoReplySection.AUTO_REPLY_INPUT) {
                    it.copy(state = RuleDisplayMode.DISABLED)
                } else it

            }
            // Example: [header, rule] gets the disclaimer appended, while a list already ending in
            // it is left as is. last() needs a non-empty list.
            val newRules = if (processedRules.last().id == disclaimerItem.id) {
                processedRules
            } else {
                processedRules + disclaimerItem
            }
            this@AutoReplyViewModel.rules.postValue(newRules)
        } else {
            this@AutoReplyViewModel.rules.postValue(rules)
        }
    }

    /**
     * Equal when rule text, reply and enabled flag match; id and display state are ignored.
     */
    private fun isSameRule(d: AutoReplyViewObject, other: AutoReplyViewObject): Boolean {
        return d.rule == other.rule
                && d.reply == other.reply
                && d.enabled == other.enabled
    }

    /**
     * Drops the selection without posting selectionEmpty.
     */
    private fun clearSelection() {
      selectionMode = false
      selectedRules.clear()
    }
}

/*
 * Shows and edits the auto-reply rules of one phone number. The number comes from the fragment
 * arguments and is handed to AutoReplyViewModel in onCreate. The view model drives the screen
 * through LiveData observers. The rule list fills the RuleListAdapter, save and delete states open
 * a progress dialog or an error alert, and selection state toggles the footer's delete buttons.
 * Header buttons, the delete footer and MessageInputHandler callbacks from the adapter are
 * forwarded to the view model, with deletions gated by a confirmation dialog. While the view
 * exists, the window's soft input mode is set to resize, and it goes back to pan in onDestroyView.
 */
package com.alleren.base.number.settings

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.MessageInputHandler
import app.autoreply.ReplyType
import app.autoreply.RuleListAdapter
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.app.BaseFragment
import com.alleren.base.core.util.AppUtils
import com.alleren.base.repository.database.entities.PhoneNumber
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject

class NumberAutoReplyFragment : BaseFragment(), MessageInputHandler {

    companion object Factory {
        /**
         * The number is stored under "XTRAS_NUMBER", the same key onCreate reads back, so the two
         * must stay in step.
         */
        fun newInstance(phoneNumber: PhoneNumber): NumberAutoReplyFragment {
            return NumberAutoReplyFragment().apply {
                arguments = Bundle().apply { putSerializable("XTRAS_NUMBER", phoneNumber) }
            }
        }
    }

    @BindView(R.id.rv_rules)
    lateinit var rvRules: RecyclerView
    @BindView(R.id.btn_delete)
    lateinit var btnDelete: View
    @BindView(R.id.first_icon2)
    lateinit var btnDeleteAll: View
    @BindView(R.id.save_button_icon)
    @JvmField
    var btnEdit: View? = null
    @BindView(R.id.delete_footer)
    lateinit var deleteFooter: View
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var phoneNumber: PhoneNumber
    private var unbinder: Unbinder? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Created once per fragment with the fragment as its handler, so it outlives each view
     * instance.
     */
    private val adapter = RuleListAdapter(this)
    /**
     * Lazy so the context is read on first use in onViewCreated, when the fragment is attached.
     * The same instance is reused each time the view is recreated.
     */
    private val layoutManager by lazy { LinearLayoutManager(context) }
    /**
     * The factory is injected in onAttach, so the view model must not be touched before then; the
     * first access is in onCreate.
     */
    private val viewModel: AutoReplyViewModel by viewModels { viewModelFactory }

    // region private Methods

    /**
     * Show delete Footer
     */
    private fun showDeleteFooter() {
        deleteFooter.visibility = View.VISIBLE
        // Nothing is selected when the footer opens, so only delete-all starts enabled; the
        // selection observer flips both buttons later.
        btnDeleteAll.isEnabled = true
        btnDelete.isEnabled = false
        deleteFooter.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_up))
    }

    /**
     * Hide delete footer
     */
    private fun hideDeleteFooter() {
        deleteFooter.visibility = View.GONE
        deleteFooter.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_down))
        // Returns the list to the top after leaving edit mode.
        rvRules.scrollToPosition(0)
    }

    /**
     * Show custom Alert
     */
    private fun showConfirmationDialog(
        title: String,
        description: String,
        onConfirmation: () -> Unit
    ) {
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(description)
            .setPositiveButton(R.string.delete) { _, _ -> onConfirmation() }
            .setNegativeButton(R.string.cancel, null).show()
    }

    /**
     * Dismiss Progress when operation complete
     */
    private fun dismissProgress() {
        // Does nothing when no dialog has been shown yet, since the field starts null.
        progressDialog?.dismiss()
    }

    private fun showErrorAlert(errorMessage: String) {
        // Closes any progress dialog first so the alert is not left behind a dialog the user
        // cannot cancel.
        dismissProgress()
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.error)
            .setMessage(errorMessage)
            .setPositiveButton(R.string.ok, null).show()
    }

    private fun showProgress(message: String) {
        // Each call builds a new dialog and overwrites the field, so dismissProgress closes the
        // most recent one.
        progressDialog = ProgressDialog(context).apply {
            setMessage(message)
            isIndeterminate = true
            // The user cannot dismiss it; it closes only when a save or delete state arrives.
            setCancelable(false)
            show()
        }
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they are removed with the view and added
        // again on the next onViewCreated.
        viewModel.getRules().observe(viewLifecycleOwner) {
            adapter.setData(it!!)
            // Pairs with postponeEnterTransition in onViewCreated and runs once rows are in the
            // adapter.
            scheduleStartEnterTransition()
        }
        viewModel.getCanSave().observe(viewLifecycleOwner) {
            btnEdit?.isEnabled = it
        }
        viewModel.getSelectionEmpty().observe(viewLifecycleOwner) {
            // An empty selection (true) enables delete-all and disables delete. One selected rule
            // gives false, which reverses both.
            btnDeleteAll.isEnabled = it
            btnDelete.isEnabled = !it
        }
        viewModel.getSaveState().observe(viewLifecycleOwner) {
            when (it) {
                AutoReplyViewModel.SaveState.SAVING -> showProgress(getString(R.string.setting_up))
                AutoReplyViewModel.SaveState.EMPTY_RULE_ERROR -> showErrorAlert(
                    getString(R.string.empty_rule_error)
                )
                AutoReplyViewModel.SaveState.DUPLICATE_RULE_ERROR -> showErrorAlert(
                    getString(R.string.duplicate_rule_error)
                )
                AutoReplyViewModel.SaveState.EMPTY_REPLY_ERROR -> showErrorAlert(
                    getString(R.string.empty_reply_error)
                )
                AutoReplyViewModel.SaveState.SAVE_NETWORK_ERROR -> showErrorAlert(
                    getString(R.string.network_error_save)
                )
                else -> dismissProgress()
            }
        }
        viewModel.getDeleteState().observe(viewLifecycleOwner) {
            when (it) {
                AutoReplyViewModel.DeleteState.DELETING -> showProgress(getString(R.string.deleting_auto_reply_rules))
                AutoReplyViewModel.DeleteState.DELETE_NETWORK_ERROR -> showErrorAlert(getString(R.string.delete_network_error))
                else -> {
                    dismissProgress()
                    hideDeleteFooter()
                }
            }
        }
        viewModel.getInputRowMissing().observe(viewLifecycleOwner) {
            // Only true emissions act; false is ignored.
            if (it) AppUtils.showSoftKeyboard(rvRules, false)
        }
    }

    // endregion

    // region Click Handlers

    @OnClick(R.id.first_icon2)
    fun onDeleteAllClicked() {
        // Confirming only asks the view model to select all specific rules.
        showConfirmationDialog(
            getString(R.string.delete_all_title),
            getString(R.string.delete_specific_reply_description)
        ) { viewModel.selectAllSpecificRules() }
    }

    @OnClick(R.id.btn_delete)
    fun onDeleteSelectedClicked() {
        showConfirmationDialog(
            getString(R.string.delete_rule_title),
            getString(R.string.delete_rule_description)
        ) { viewModel.requestDelete() }
    }

    // endregion

    // region Lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelFactory before onCreate first reaches the viewModel delegate.
        FragmentInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Casting a missing argument to the non-null PhoneNumber throws, so the fragment must be
        // created through newInstance.
        phoneNumber = arguments?.getSerializable("XTRAS_NUMBER") as PhoneNumber
        viewModel.setPhoneNumber(phoneNumber)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The unbinder is kept so onDestroyView can release the ButterKnife bindings.
        return inflater.inflate(
            R.layout.fragment_number_auto_reply,
            container,
            false
        ).also { unbinder = ButterKnife.bind(this, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The transition is resumed by the rules observer once data arrives.
        postponeEnterTransition()
        rvRules.layoutManager = layoutManager
        rvRules.adapter = adapter
        rvRules.setHasFixedSize(true)
        // The load is started before observers attach; LiveData still delivers its latest value
        // when observation begins.
        viewModel.loadRules()
        // Resize lets the keyboard shrink the window so rule input rows stay visible.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        observeViewModel()
    }

    override fun onDestroyView() {
        // The lazy layout manager is reused by the next view, and a LayoutManager cannot be
        // attached to two RecyclerViews at once, so it is detached here.
        rvRules.layoutManager = null
        unbinder?.unbind()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onDestroyView()
    }

    // endregion

    // region Click Handles

    @OnClick(R.id.back_button)
    fun onLeftHeaderButtonPressed() {
        activity?.onBackPressed()
    }

    @OnClick(R.id.save_button_icon)
    fun onRightHeaderButtonPressed() {
        // Swiped-open rows are closed before editing toggles. Footer visibility is used as the
        // edit flag, so it must stay in step with the view model's toggle.
        adapter.closeAllItems()
        viewModel.toggleEditing()
        if (deleteFooter.visibility == View.VISIBLE) hideDeleteFooter() else showDeleteFooter()
    }

    // endregion

    override fun onRulesSwapped(currentVo: AutoReplyViewObject, oldVo: AutoReplyViewObject) {
        // Swaps and replacements both go through updateRule with the new and previous objects.
        viewModel.updateRule(currentVo, oldVo)
    }

    /**
     * Uses the application context, so the name resolves even when the fragment is not attached.
     */
    override fun getScreenName(): String = AllerenApp.getAppContext().getString(R.string.auto_reply)

    override fun onRuleEdited(vo: AutoReplyViewObject) {
        viewModel.toggleSelection(vo)
    }

    override fun onRuleDeleted(vo: AutoReplyViewObject) {
        adapter.closeAllItems()
        // On confirmation, the rule is toggled into the selection before the delete request is
        // made.
        showConfirmationDialog(
            getString(R.string.delete_rule_popup_title),
            getString(R.string.delete_rule_popup_description)
        ) {
            viewModel.toggleSelection(vo)
            viewModel.requestDelete()
        }
    }

    override fun onRuleReplaced(
        currentVo: AutoReplyViewObject,
        oldVo: AutoReplyViewObject
    ) {
        viewModel.updateRule(currentVo, oldVo)
    }

    override fun onPageChanged(position: Int) {
        // currentFocus may be null when no view has focus; it is passed as is.
        AppUtils.showSoftKeyboard(activity?.currentFocus, true)
    }

    // region MessageInputHandler

    override fun onCancel() {
        viewModel.addSpecificRule()
    }

    override fun onSave() {
        viewModel.showInputBox(null, ReplyType.SPECIFIC_REPLY)
    }

    override fun onMessageInputRequest(vo: AutoReplyViewObject, inputBoxType: ReplyType) {
        viewModel.showInputBox(vo, inputBoxType)
    }

    //endregion
}

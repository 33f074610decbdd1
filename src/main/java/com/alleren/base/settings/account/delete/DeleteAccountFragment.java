/*
 * Screen for deleting the user's account. The user checks one of four reason options, presses
 * delete, confirms in a first dialog, then must type "delete" (any case) in a second dialog before
 * the view model submits the deletion with the chosen reason text and any free-text reason. States
 * from the view model's LiveData drive the progress display, error dialogs and the final logout.
 * The accountDeleted flag is true from the Loading state until a success, failure or no-network
 * state, and while it is true back presses do not pop the screen.
 */
package com.alleren.base.settings.account.delete;

import screens.ScreenHost;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.account.sync.SyncStatusViewModel;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BackPressFragment;
import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import app.account.deletion.DeleteAccountResult;
import diagnostics.DiagnosticsSource;

public class DeleteAccountFragment extends BackPressFragment {

    @BindView(R.id.reasonEditText)
    CustomFontEditText otherReason;
    @BindView(R.id.btnDelete)
    CustomFontTextView btnDelete;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;

    private SyncStatusViewModel viewModel;
    private Unbinder unbinder;
    /**
     * -1 means no reason chosen yet; otherwise it holds the view id of the most recently checked
     * reason button.
     */
    private int selectedReasonId = -1;
    private boolean accountDeleted;

    /**
     * Both fields are filled by DeleteAccountFragmentInjector; viewModelFactory must be set before
     * onCreateView builds the view model.
     */
    protected ViewModelProvider.Factory viewModelFactory;
    protected DiagnosticsSource supportHelper;

    public static DeleteAccountFragment newInstance() {
        return new DeleteAccountFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, which comes before onCreateView, so the factory is ready
        // when it is needed.
        dagger.android.support.AndroidSupportInjection.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delete_account, container, false);
        // Scoped to this fragment, so the same view model instance is returned if the view is
        // created again.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SyncStatusViewModel.class);
        unbinder = ButterKnife.bind(this, view);
        // Stays disabled until reasonSelected handles a check change on one of the reason buttons.
        btnDelete.setEnabled(false);
        tvTitle.setText(R.string.lbl_delete_account);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
    }

    @Override
    public void onDestroyView() {
        // unbind throws if called twice, so it is called only here, once per bound view.
        unbinder.unbind();
        super.onDestroyView();
    }

    private void observeViewModel() {
        // The view lifecycle owner stops delivery when the view is destroyed, matching the unbind
        // in onDestroyView.
        viewModel.getState().observe(getViewLifecycleOwner(), viewState -> handleViewState(viewState));
    }

    private void handleViewState(final DeleteAccountResult viewState) {
        if (viewState instanceof DeleteAccountResult.Loading) {
            // Blocks back navigation while the request runs; the flag is cleared again by
            // onAccountDeleted or showError.
            accountDeleted = true;
            ((ScreenHost) requireActivity()).setProgressText(getString(R.string.lbl_account_scheduled_for_delete), "");
            ((ScreenHost) requireActivity()).showProgress();
        } else if (viewState instanceof DeleteAccountResult.Success) {
            onAccountDeleted();
        } else if (viewState instanceof DeleteAccountResult.Failure) {
            DeleteAccountResult.Failure errorState = (DeleteAccountResult.Failure) viewState;
            // Shows the message of the failure's error in the shared error dialog.
            showError(errorState.getError().getMessage());
        } else if (viewState instanceof DeleteAccountResult.NoNetwork) {
            showError(getString(R.string.error_occured_try_again));
        }
    }

    @Override
    public String getScreenName() {
        return AllerenApp.getAppContext().getString(R.string.delete_account);
    }

    @OnClick(R.id.deleteContactSupportContainer)
    public void contactSupportClicked(View view) {
        supportHelper.openSupport(requireContext());
    }

    @OnClick(R.id.loBackParent)
    public void backHeaderButtonClicked(View view) {
        handleBackPressed();
    }

    @Override
    protected void handleBackPressed() {
        // Back presses during a pending deletion are ignored instead of popping the back stack.
        if (!accountDeleted) {
            getParentFragmentManager().popBackStack();
        }
    }

    @OnCheckedChanged({R.id.reasonOther, R.id.reason2, R.id.reason3, R.id.reason4})
    public void reasonSelected(CompoundButton compoundButton, boolean checked) {
        // Only a checked event changes the selection; an unchecked event keeps the old id but
        // still refreshes both enabled states below.
        if (checked) {
            selectedReasonId = compoundButton.getId();
        }
        // For example, choosing reason2 after reasonOther makes the free-text field read-only
        // again.
        otherReason.setEnabled(selectedReasonId == R.id.reasonOther);
        // Enabled on any check change, checked or unchecked.
        btnDelete.setEnabled(true);
    }

    @OnClick(R.id.btnDelete)
    public void deleteButtonClicked(View view) {
        showDeleteConfirmDialog();
    }

    private void showOtherReasonDialog() {
        final androidx.appcompat.widget.AppCompatEditText input = new androidx.appcompat.widget.AppCompatEditText(requireActivity());
        input.setBackgroundColor(getResources().getColor(R.color.white));
        input.setGravity(Gravity.CENTER_HORIZONTAL);
        input.setInputType(InputType.TYPE_CLASS_TEXT); // inputType.TYPE_CLASS_TEXT
        input.setHint(R.string.reason_for_deleting);

        new AlertDialog.Builder(getActivity()).setTitle(R.string.lbl_delete_account)
                                              .setView(input)
                                              .setMessage(R.string.global_development_and_potentially_other_methods_we_greatly_appreciate_any_additional_reasons_that_you_can_provide_which_will_help_us_improve)
                                              .setCancelable(true)
                                              .setPositiveButton(getResources().getString(R.string.lbl_ok),
                                                      (dialog, id) -> onOtherReasonEntered(input, dialog, id))
                                              .setNegativeButton(getResources().getString(R.string.lbl_cancel), null)
                                              .show();
    }

    /**
     * The first confirmation step; its positive button only opens the typed-confirmation dialog.
     */
    private void showDeleteConfirmDialog() {
        final AlertDialog.Builder deleteConfirmDialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.lbl_delete_account);
        // Users with an active subscription get a message that deletion will not cancel it.
        if (viewModel.getHasActiveSubscription()) {
            deleteConfirmDialog.setMessage(R.string.are_you_sure_you_want_to_delete_your_account_this_will_not_cancel_your_subscription);
        } else {
            deleteConfirmDialog.setMessage(R.string.are_you_sure_you_want_to_delete_your_account);
        }
        deleteConfirmDialog.setCancelable(true)
                           .setPositiveButton(getResources().getString(R.string.lbl_delete),
                                   (dialog, id) -> onDeleteConfirmed(dialog, id))
                           .setNegativeButton(getResources().getString(R.string.lbl_cancel), null)
                           .show();
    }

    private void onAccountDeleted() {
        // Cleared before logout so the back guard no longer applies.
        accountDeleted = false;
        ((ScreenHost) getActivity()).hideProgress();
        AllerenApp.instance.logout(getActivity());
    }

    private void onOtherReasonEntered(androidx.appcompat.widget.AppCompatEditText input, DialogInterface dialog, int id) {
        // Trimming lets " Delete " pass the check in confirmDeletion.
        String reason = input.getText().toString().trim();
        confirmDeletion(reason);
    }

    private void onDeleteConfirmed(DialogInterface dialog, int id) {
        showOtherReasonDialog();
    }

    private void confirmDeletion(String value) {
        // For example "DELETE" passes, while "" or "delete it" shows the error dialog and nothing
        // is submitted.
        if (TextUtils.isEmpty(value) || !value.equalsIgnoreCase("delete")) {
            showError(getString(R.string.deion_error));
        } else {
            // Sends the localized label of the chosen reason and, only for reasonOther, the typed
            // free text.
            viewModel.submitCancellation(getSelectedReasonText(), getOtherReasonText());
        }
    }

    private String getOtherReasonText() {
        if (selectedReasonId == R.id.reasonOther) {
            return otherReason.getText().toString().trim();
        } else {
            return "";
        }
    }

    private String getSelectedReasonText() {
        // Nothing selected yields an empty reason.
        if (selectedReasonId < 0) {
            return "";
        }
        String answer = "";
        // Maps the checked button id to its localized label; an id not listed keeps the empty
        // answer.
        switch (selectedReasonId) {
            case R.id.reasonOther:
                answer = getResources().getString(R.string.other);
                break;
            case R.id.reason2:
                answer = getResources().getString(R.string.deletion_reason_no_use);
                break;
            case R.id.reason3:
                answer = getResources().getString(R.string.deletion_reason_features);
                break;
            case R.id.reason4:
                answer = getResources().getString(R.string.deletion_reason_support);
                break;
        }
        return answer;
    }

    private void showError(final String message) {
        // Clears the flag and hides the progress so the screen and back navigation work again
        // after an error.
        accountDeleted = false;
        ((ScreenHost) requireActivity()).hideProgress();
        new AlertDialog.Builder(requireActivity()).setTitle(R.string.lbl_delete_account)
                                                  .setMessage(message)
                                                  .setCancelable(true)
                                                  .setPositiveButton(getResources().getString(R.string.lbl_got_it), null)
                                                  .show();
    }
}

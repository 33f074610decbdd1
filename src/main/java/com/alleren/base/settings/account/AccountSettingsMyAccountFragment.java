/*
 * Runs the My Account settings screen. It shows the current username, opens sub-screens for
 * blocked numbers, integrations and account deletion, and collects a new username or password in
 * modal dialogs. Input from the dialogs is checked locally before it goes to
 * AccountSecurityViewModel, and results come back through three streams observed in onCreateView.
 * Each result handler shows a progress dialog on LOADING and a toast on SUCCESS or ERROR, and all
 * of them share one progressDialog field. Dependencies are injected in onAttach and must be in
 * place before onCreateView, which reads the account manager and the view model factory.
 */
package com.alleren.base.settings.account;

import app.analytics.ErrorLogger;

import network.NetworkChecker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.account.update.AccountSecurityViewModel;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.IconSets;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.contacts.ContactDetailRepository;
import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragment;
import com.alleren.base.settings.account.delete.DeleteAccountFragment;
import com.alleren.base.settings.account.integrations.IntegrationsFragment;
import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import dagger.android.support.AndroidSupportInjection;
import navigation.FragmentNavigator;

public class AccountSettingsMyAccountFragment extends BaseFragment {
    @BindView(R.id.change_account_username)
    SettingsItemView changeAccountUsername;
    @BindView(R.id.tv_screen_title)
    CustomFontTextView tvScreenTitle;
    @BindView(R.id.integration_dropbox_iv)
    ImageView ivDropbox;
    @BindView(R.id.integration_slack_iv)
    ImageView ivSlack;

    /**
     * Filled by the generated view binding from string resources, not by Dagger; used as the
     * progress dialog text by the result handlers.
     */
    @BindString(2132018463)
    String pleaseWait;
    @BindString(2132018614)
    String savingDialog;
    protected AccountManager accountManager;
    protected ContactDetailRepository contactDetailRepository;
    protected BaseApiManager apiManager;
    protected ViewModelProvider.Factory viewModelFactory;
    protected AllerenSettings settings;


    private Unbinder unbinder;
    private AccountSecurityViewModel viewModel;
    /**
     * Shared by all three result handlers: LOADING stores a new dialog here, and SUCCESS or ERROR
     * dismiss whichever dialog it holds at that moment.
     */
    private ProgressDialog progressDialog;

    private Boolean isNetworkAvailable() {
        return NetworkChecker.isConnected();
    }

    private void toggleKeyboard(View v, Boolean isUp) {
        AppUtils.toggleSoftKeyboard(v, isUp);
    }

    private void onUsernameDialogCancelled(View view, DialogInterface dialogInterface, int i) {
        toggleKeyboard(view, false);
    }

    /**
     * The checks run in order and stop at the first failure, each one showing a toast and hiding
     * the keyboard: no network, then an empty new entry or confirmation, then a password shorter
     * than 4 characters, then two entries that differ. updateUsername is called only when every
     * check passes. For example, matching entries with the password "abc" stop at the length
     * check, since 3 < 4.
     */
    private void onUsernameDialogConfirmed(View view, EditText newEditText, DialogInterface dialogInterface, int which) {
        EditText passwordEditText = (EditText) view.findViewById(R.id.password_edit_text);
        EditText phoneNumberEditText = (EditText) view.findViewById(R.id.phone_edit_text);
        String password = passwordEditText.getText().toString();
        String newPhoneNumber = newEditText.getText().toString();
        String phoneNumber = phoneNumberEditText.getText().toString();
        if (!isNetworkAvailable()) {
            Toast.makeText(getActivity(), 2132017756, Toast.LENGTH_LONG).show();
            toggleKeyboard(newEditText, false);
        } else if (newEditText.getText().length() > 0 && phoneNumberEditText.getText().length() > 0) {
            if (passwordEditText.getText().length() < 4) {
                Toast.makeText(getActivity(), 2132018809, Toast.LENGTH_LONG).show();
                toggleKeyboard(view, false);
            } else {
                // String.equals is exact, so entries that differ only in letter case or in
                // surrounding spaces are rejected.
                if (!newPhoneNumber.equals(phoneNumber)) {
                    Toast.makeText(getActivity(), 2132017354, Toast.LENGTH_LONG).show();
                    toggleKeyboard(view, false);
                } else {
                    viewModel.updateUsername(newPhoneNumber, phoneNumber, password);
                    toggleKeyboard(view, false);
                }
            }

        } else {
            Toast.makeText(getActivity(), 2132017368, Toast.LENGTH_LONG).show();
            toggleKeyboard(view, false);
        }
    }

    private void onPasswordDialogCancelled(View dialogView, DialogInterface dialogInterface, int i) {
        toggleKeyboard(dialogView, false);
    }

    private void onPasswordDialogConfirmed(View dialogView, EditText editText, EditText editText2, DialogInterface dialogInterface, int i) {
        if (!isAdded() || getActivity() == null) {
            toggleKeyboard(dialogView, false);
        }
        // The confirmation field is looked up in the dialog view here, while the other two fields
        // come in as parameters.
        EditText passwordConfirmationEditText = (EditText) dialogView.findViewById(R.id.password_confirmation_edit_text);
        // Network is the only local check on this path; the arguments reach updatePassword in the
        // order old, new, confirmation.
        if (!isNetworkAvailable()) {
            Toast.makeText(getActivity(), 2132017756, Toast.LENGTH_LONG).show();
            toggleKeyboard(editText, false);
        } else {
            String newPassword = editText.getText().toString();
            String passwordConfirmation = passwordConfirmationEditText.getText().toString();
            String oldPassword = editText2.getText().toString();

            viewModel.updatePassword(oldPassword, newPassword, passwordConfirmation);
            toggleKeyboard(dialogView, false);
        }
    }

    public static AccountSettingsMyAccountFragment newInstance() {
        return new AccountSettingsMyAccountFragment();
    }

    /**
     * Dismisses any progress dialog first, then picks a toast by error state; an error state not
     * listed here closes the dialog with no toast.
     */
    private void showUpdatePasswordError(AccountUpdateResource result) {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (result.getErrorState()) {
            case INVALID_PASSWORD:
                Toast.makeText(getActivity(), 2132018808, Toast.LENGTH_LONG).show();
                break;
            case PASSWORD_MISMATCH:
                Toast.makeText(getActivity(), 2132017346, Toast.LENGTH_LONG).show();
                break;
            case INCORRECT_PASSWORD_LENGTH:
                Toast.makeText(getActivity(), 2132018809, Toast.LENGTH_LONG).show();
                break;
            case UPDATE_FAILED:
                Toast.makeText(getActivity(), 2132017365, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Maps the update state to the UI. LOADING opens a progress dialog with the saving text.
     * SUCCESS shows a toast and closes the dialog. ERROR goes to showUpdatePasswordError, which
     * also closes it.
     */
    private void handleUpdatePasswordResult(AccountUpdateResource result) {
        if (result.isHandled()) return;
        result.setHandled(true);
        switch (result.getState()) {
            case SUCCESS:
                Toast.makeText(getActivity(), 2132017366, Toast.LENGTH_LONG).show();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
            case LOADING:
                progressDialog = AppUtils.showProgressDialog(savingDialog, getActivity());
                break;
            case ERROR:
                showUpdatePasswordError(result);
                break;
        }
    }

    /**
     * Follows the same pattern as the password handler but uses the please-wait text. Errors other
     * than NO_PURCHASES_FOUND show the localized message carried by the result itself.
     */
    private void handleRestoreResult(AccountRestoreResource result) {
        if (result.isHandled()) return;
        result.setHandled(true);
        switch (result.getState()) {
            case SUCCESS:
                Toast.makeText(getActivity(), 2132018561, Toast.LENGTH_LONG).show();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
            case LOADING:
                progressDialog = AppUtils.showProgressDialog(pleaseWait, getActivity());
                break;
            case ERROR:
                if (result.getErrorState() == AccountRestoreResource.AccountRestoreErrorState.NO_PURCHASES_FOUND) {
                    Toast.makeText(getActivity(), 2132018560, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), result.getLocalizedErrorMessage(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
        }
    }

    private void showChangeUsernameDialog() {
        // A dialog needs a live activity, so the click is ignored while the fragment is detached.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // Inflated with no parent. The same view instance goes to both button callbacks, so they
        // read the fields the user typed into.
        View changeUsernameDialogView = View.inflate(getActivity(), 2131558533, null);
        EditText newEditText = (EditText) changeUsernameDialogView.findViewById(R.id.dialog_username_et_edit_text);

        // The dialog cannot be cancelled, so back presses and outside taps don't close it; it
        // closes only through its buttons, and each button path hides the keyboard.
        new AlertDialog.Builder(getActivity())
                .setTitle(2132017357)
                .setMessage(2132017353)
                .setView(changeUsernameDialogView)
                .setCancelable(false)
                .setNegativeButton(2132017530, (dialogInterface, i) -> {
                    onUsernameDialogCancelled(changeUsernameDialogView, dialogInterface, i);
                })
                .setPositiveButton(2132018306, (dialogInterface, i) -> {
                    onUsernameDialogConfirmed(changeUsernameDialogView, newEditText, dialogInterface, i);
                })
                .show();

        // Focus is requested after show() so that the new username field takes typing as soon as
        // the keyboard opens.
        newEditText.requestFocus();
        toggleKeyboard(newEditText, true);
    }

    private void showChangePasswordDialog() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        View changePasswordDialogView = View.inflate(getActivity(), 2131558506, null);

        EditText passwordEditText = (EditText) changePasswordDialogView.findViewById(R.id.password_edit_text);
        // The old password arrives in onPasswordDialogConfirmed as its third argument, editText2.
        EditText oldPasswordEditText = (EditText) changePasswordDialogView.findViewById(R.id.oldEt);

        new AlertDialog.Builder(getActivity())
                .setTitle(2132017348)
                .setMessage(2132017345)
                .setView(changePasswordDialogView)
                .setCancelable(false)
                .setNegativeButton(2132017530, (dialogInterface, i) -> {
                    onPasswordDialogCancelled(changePasswordDialogView, dialogInterface, i);
                })
                .setPositiveButton(2132018306, (dialogInterface, i) -> {
                    onPasswordDialogConfirmed(changePasswordDialogView, passwordEditText, oldPasswordEditText, dialogInterface, i);
                })
                .show();

        oldPasswordEditText.requestFocus();
        toggleKeyboard(passwordEditText, true);
    }

    /**
     * Has the same shape as showUpdatePasswordError but covers the username error states;
     * UPDATE_FAILED uses a username-specific message here.
     */
    private void showUpdateUsernameError(AccountUpdateResource result) {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (result.getErrorState()) {
            case INVALID_PASSWORD:
                Toast.makeText(getActivity(), 2132018808, Toast.LENGTH_LONG).show();
                break;
            case INCORRECT_PASSWORD_LENGTH:
                Toast.makeText(getActivity(), 2132018809, Toast.LENGTH_LONG).show();
                break;
            case UPDATE_FAILED:
                Toast.makeText(getActivity(), 2132017367, Toast.LENGTH_LONG).show();
                break;
            case EMAIL_MISMATCH:
                Toast.makeText(getActivity(), 2132017354, Toast.LENGTH_LONG).show();
                break;
            case EMAIL_ENTERED_MATCHES_CURRENT_EMAIL:
                Toast.makeText(getActivity(), 2132018807, Toast.LENGTH_LONG).show();
                break;
            case INVALID_EMAIL:
                Toast.makeText(getActivity(), 2132018806, Toast.LENGTH_LONG).show();
                break;
        }
    }

    private void handleUpdateUsernameResult(AccountUpdateResource result) {
        if (result.isHandled()) return;
        result.setHandled(true);
        switch (result.getState()) {
            case SUCCESS:
                // The subtitle is refreshed from the account manager, so it shows the username as
                // stored there, not the text typed in the dialog.
                changeAccountUsername.setSubTitle(this.accountManager.getAccount().getUsername());
                Toast.makeText(getActivity(), 2132018644, Toast.LENGTH_LONG).show();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
            case LOADING:
                progressDialog = AppUtils.showProgressDialog(savingDialog, getActivity());
                break;
            case ERROR:
                showUpdateUsernameError(result);
                break;
        }
    }

    @OnClick(R.id.left_header_button)
    public void backButtonPressed(View view) {
        try {
            // popBackStack throws IllegalStateException when called after the activity has saved
            // its state; the error is logged and the click does nothing.
            getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public String getScreenName() {
        return AllerenApp.getAppContext().getString(2132017154);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Here injection runs after super.onAttach, but still before onCreateView, where the
        // injected fields are first read.
        AndroidSupportInjection.inject(this);
    }

    @OnClick(R.id.blocked_numbers)
    public void onBlockedNumberClicked() {
        FragmentNavigator.navigate(getParentFragmentManager(), BlockedNumbersFragment.newInstance(), IconSets.checkIcons(), false, true);
    }

    @OnClick(R.id.change_account_password)
    public void onChangePasswordClicked() {
        showChangePasswordDialog();
    }

    @OnClick(R.id.change_account_username)
    public void onChangeUsernameClicked() {
        showChangeUsernameDialog();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v = layoutInflater.inflate(2131558430, viewGroup, false);
        unbinder = ButterKnife.bind(this, v);

        tvScreenTitle.setText(2132017400);
        // Reads the stored username, so accountManager must already be injected and the bound
        // views assigned by the line above.
        changeAccountUsername.setSubTitle(accountManager.getAccount().getUsername());
        // The view model is scoped to this fragment. The observers use the view lifecycle as
        // owner, so they are removed when the view is destroyed.
        // The handled flag keeps a redelivered last value from acting twice.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AccountSecurityViewModel.class);
        viewModel.getUpdatePasswordResult().observe(getViewLifecycleOwner(), result -> {
            handleUpdatePasswordResult(result);
        });

        viewModel.getUpdateUsernameResult().observe(getViewLifecycleOwner(), result -> {
            handleUpdateUsernameResult(result);
        });
        // This stream is fed by viewModel.logout(), which the restore-purchases button calls, and
        // it is handled by the restore handler.
        viewModel.getLogoutResult().observe(getViewLifecycleOwner(), result -> {
            handleRestoreResult(result);
        });
        return v;
    }

    @OnClick(R.id.delete_account)
    public void onDeleteAccountClicked() {
        FragmentNavigator.navigate(getParentFragmentManager(), DeleteAccountFragment.newInstance(), IconSets.checkIcons(), false, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, which always runs before this for a view that was
        // created.
        this.unbinder.unbind();
    }

    @OnClick(R.id.integration_settings)
    public void onIntegrationsClicked() {
        FragmentNavigator.navigate(getParentFragmentManager(), IntegrationsFragment.newInstance(), IconSets.checkIcons(), false, true);
    }

    @OnClick(R.id.restore_purchases)
    public void onRestorePurchasesClicked() {
        // Progress and the result of this call come back through getLogoutResult, observed in
        // onCreateView.
        viewModel.logout();
    }
}

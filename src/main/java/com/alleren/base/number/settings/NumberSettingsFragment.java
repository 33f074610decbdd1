/*
 * Shows and edits the settings of one phone number. onCreate obtains a NumberSettingsViewModel and
 * observes three LiveData streams. The number-state stream drives bindState, which rebuilds the
 * header and shows or hides each option row. The save and delete result streams drive a progress
 * dialog and toasts. Taps on the rows either open a dialog that ends in a view-model request, or
 * navigate to a sub-screen through FragmentNavigator. Header actions are forwarded to the host
 * activity when it implements NumberUiController. ButterKnife binding happens in onCreateView and
 * is released in onDestroyView, so the view fields are only usable between those two calls.
 */
package com.alleren.base.number.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import backpress.BackPressHandler;

import balance.BalanceBarViewObjectFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.DateTimeUtils;
import com.alleren.base.core.util.IconSets;
import com.alleren.base.core.util.ShortcutHelper;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.settings.NumberSettingsResource;
import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import com.alleren.base.core.util.PhoneNumberFormatter;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import navigation.FragmentNavigator;

import app.numbersettings.header.HeaderView;
import app.numbersettings.header.HeaderViewFactory;
import app.numbersettings.header.HeaderViewObject;

import app.number.ui.NumberBaseFragment;

import screens.NumberScreenHost;
import screens.NumberUiController;
import callbacks.ScreenNameProvider;

public class NumberSettingsFragment extends NumberBaseFragment implements BackPressHandler, ScreenNameProvider, HeaderView.HeaderActions {

    @Inject
    protected ViewModelProvider.Factory viewModelFactory;
    /**
     * Holds the dialog last created by showProgress; it stays null until the first LOADING state
     * arrives.
     */
    private ProgressDialog progressDialog;
    private NumberSettingsViewModel viewModel;
    @BindView(R.id.list_item_title_text2)
    CustomFontTextView tvNumberName;
    @BindView(R.id.tv_number_name_in_cell)
    CustomFontTextView tvNumberNameInCell;
    @BindView(R.id.number_settings_option_container)
    ViewGroup numberSettingsOptionContainer;
    @BindView(R.id.pf_call_management)
    SettingsItemView pfCallManagement;
    @BindView(R.id.pf_shortcut)
    SettingsItemView pfShortcut;
    @BindView(R.id.pf_sounds)
    SettingsItemView pfSounds;
    @BindView(R.id.pf_auto_reply)
    SettingsItemView pfAutoReply;
    @BindView(R.id.tv_package_type)
    CustomFontTextView tvPackageType;
    @BindView(R.id.pf_renewal_date)
    SettingsItemView pfRenewalDate;
    @BindView(R.id.tv_renewal_date)
    CustomFontTextView tvRenewalDate;
    @BindView(R.id.pf_delete_number)
    SettingsItemView pfDeleteNumber;
    @Inject protected AccountManager accountManager;
    /**
     * Bound to the content_frame view; bindState replaces its children with a fresh HeaderView on
     * every state.
     */
    @BindView(R.id.content_frame)
    ViewGroup headerContainer;
    @Inject BalanceBarViewObjectFactory resourceHelper;
    @Inject protected ShortcutHelper shortcutManager;

    private Unbinder unbinder;

    /**
     * Positive-button handler for the rename dialog; the dialog and which-button arguments are not
     * used.
     */
    private void saveNameFromDialog(EditText nameEdiTxt, DialogInterface dialogInterface, int i) {
        saveName(nameEdiTxt.getText().toString());
    }

    /**
     * Returns true only for the Done action, so that key both saves and closes the dialog; any
     * other editor action returns false and gets the default handling.
     */
    private boolean onNameEditorAction(EditText nameEdiTxt, AlertDialog alDialog, TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            saveName(nameEdiTxt.getText().toString());
            alDialog.dismiss();
            return true;
        }
        return false;
    }


    private void onShortcutToggled(CompoundButton compoundButton, boolean isChecked) {
        setShortcutEnabled(isChecked);
    }

    /**
     * The PhoneNumber is stored in the arguments under "phone_number".
     */
    public static NumberSettingsFragment newInstance(PhoneNumber phoneNumber) {
        NumberSettingsFragment myFragment = new NumberSettingsFragment();

        Bundle args = new Bundle();
        args.putSerializable("phone_number", phoneNumber);
        myFragment.setArguments(args);

        return myFragment;
    }

    /**
     * Does nothing when the name is unchanged. An empty name shows a toast and re-renders the name
     * views from the stored number. Only a changed, non-empty name reaches the view model.
     */
    private void saveName(String newNumberName) {
        if (!number.getName().equals(newNumberName)) {
            if (TextUtils.isEmpty(newNumberName)) {
                Toast.makeText(getActivity(), getString(R.string.view_validation_name_empty), Toast.LENGTH_SHORT).show();
                updateNameViews();
            } else {
                viewModel.requestSaveName(number, newNumberName);
            }
        }
    }

    /**
     * Runs once from onCreateView with viewModel.buildState() and again for each state the
     * LiveData delivers. It replaces the fragment's number and then re-derives every row from it.
     */
    private void bindState(NumberSettingsViewModel.NumberSettingsState numberSettingsResource) {
        this.number = numberSettingsResource.phoneNumber;
        updateNameViews();

        if(headerContainer != null){
            headerContainer.removeAllViews();
        }
        HeaderViewObject headerViewObject = numberSettingsResource.details;
        // The header type carried in the details picks which HeaderView is created. This fragment
        // receives the header's Restore, Reactivate, Upgrade, Cancel and primary actions.
        HeaderView headerView = HeaderViewFactory.create(getContext(), headerViewObject.getSettingsHeaderType());
        headerView.bind(headerViewObject, number, this);
        headerContainer.addView(headerView);

        tvPackageType.setText(number.getNumberPackageName());

        // The renewal row shows only for a subscription that has not expired. Any other number
        // hides it.
        if (number.isSubscription() && !number.isExpired()) {
            pfRenewalDate.setVisibility(View.VISIBLE);
            tvRenewalDate.setText(DateTimeUtils.getDayLabel(number.getExpiresAt()));
        } else {
            pfRenewalDate.setVisibility(View.GONE);
        }

        // Rows are shown or hidden independently: a number with voice but no text shows call
        // management and hides auto-reply.
        pfCallManagement.setVisibility(number.hasVoice() ? View.VISIBLE : View.GONE);
        pfAutoReply.setVisibility(number.hasText() ? View.VISIBLE : View.GONE);

        pfSounds.setTitle(getString(getSoundsTitleId()));

        updateShortcutSwitch(number);


        // Only an active subscription hides the delete row. For example, if pfDeleteNumber is
        // child 6 of the container, child 5 is cast to SettingsItemView and its bottom border is
        // turned off. This depends on the row just before it being a SettingsItemView.
        if (number.isSubscription() && number.isActive()) {
            pfDeleteNumber.setVisibility(View.GONE);
            // the option above the hidden delete row is now the last one, so it loses its bottom border
            ViewGroup numberSettingsOptionContainer = this.numberSettingsOptionContainer;
            SettingsItemView lastAvailableOption = (SettingsItemView) numberSettingsOptionContainer.getChildAt(numberSettingsOptionContainer.indexOfChild(pfDeleteNumber) - 1);
            lastAvailableOption.setHackyDisableBottomBorder(true);
        }

    }

    /**
     * Maps the view model's resource state onto the progress dialog. LOADING opens the dialog,
     * SUCCESS closes it, and ERROR closes it and shows a retry toast.
     */
    private void handleDeleteResult(NumberSettingsResource numberSettingsResource) {
        switch (numberSettingsResource.getState()) {
            case LOADING:
                showProgress(getString(R.string.alleren_dialog_loading));
                break;
            case SUCCESS:
                dismissProgress();
                break;
            case ERROR:
                dismissProgress();
                Toast.makeText(getContext(), R.string.error_try_again, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Hides the large title when the name is empty but still sets its text. The in-cell label is
     * always set.
     */
    private void updateNameViews() {
        String currentNumberName = number.getName();
        tvNumberName.setVisibility(TextUtils.isEmpty(currentNumberName) ? View.GONE : View.VISIBLE);
        tvNumberName.setText(currentNumberName);
        tvNumberNameInCell.setText(number.getName());
    }

    /**
     * Below API 25 (N_MR1) this does nothing. Otherwise it saves this number in shortcutManager,
     * or an empty string when disabled.
     */
    private void setShortcutEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (enabled) {
                shortcutManager.saveNumber(number.getNumber());
            } else {
                shortcutManager.saveNumber("");
            }
        }
    }

    /**
     * pfShortcut is looked up as optional, so a layout without it leaves this null and the switch
     * is skipped.
     */
    private void updateShortcutSwitch(PhoneNumber phoneNumber) {
        if (pfShortcut != null) {
            SwitchCompat shortcutSwitch =
                    pfShortcut.settingsSwitch;
            // The listener is detached before setChecked so that setting the switch in code does
            // not reach onShortcutToggled and rewrite the saved shortcut.
            shortcutSwitch.setOnCheckedChangeListener(null);
            String numberPref = shortcutManager.getSavedNumber();
            // The comparison ignores case and is against the raw number string stored by
            // setShortcutEnabled.
            shortcutSwitch.setChecked(numberPref.equalsIgnoreCase(phoneNumber.getNumber()));
            // Writes back the switch state only when checked, so a shortcut saved for another
            // number is kept.
            if (shortcutSwitch.isChecked()) setShortcutEnabled(true);
            shortcutSwitch.setOnCheckedChangeListener((compoundButton, checked) -> onShortcutToggled(compoundButton, checked));
        }
    }


    /**
     * On SUCCESS the host activity, when it is a NumberScreenHost, is told the number was deleted.
     * A long toast then shows the formatted number from the result's data. The toast uses the
     * application context, so it does not depend on this fragment staying attached.
     */
    private void handleUpdateResult(NumberSettingsResource numberSettingsResource) {

        switch (numberSettingsResource.getState()) {
            case LOADING:
                showProgress(getString(R.string.view_loading_updating));
                break;
            case SUCCESS:
                if (getActivity() instanceof NumberScreenHost) {
                    ((NumberScreenHost) getActivity()).onNumberDeleted();
                }
                Toast.makeText(AllerenApp.getInstance(), getString(R.string.view_success_update_message, PhoneNumberFormatter.format(numberSettingsResource.getData().getNumber())),
                        Toast.LENGTH_LONG).show();
                dismissProgress();
                break;
            case ERROR:
                dismissProgress();
                Toast.makeText(getContext(), R.string.error_try_again, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Voice plus text gives the combined title, and voice alone gives the voice title. Every other
     * case, including a number with neither, gives the text title.
     */
    private int getSoundsTitleId() {
        if (number.hasVoice() && number.hasText()) {
            return R.string.view_setting_ringer_sounds_title;
        } else if (number.hasVoice()) {
            return R.string.view_setting_ringer_sounds_title_voice;
        } else {
            return R.string.view_setting_ringer_sounds_title_text;
        }
    }

    /**
     * The null check covers results that arrive before any LOADING state has created a dialog.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Positive-button handler of the delete confirmation. The outcome comes back through the view
     * model's delete result LiveData, not through a return value.
     */
    private void confirmDelete(DialogInterface dialog, int which) {
        if (number == null) {
            return;
        }

        viewModel.requestDelete(number);
    }

    /**
     * Pops the parent back stack first, then the child stack if it has entries. Both branches
     * return true, so the back event is always reported as handled.
     */
    @Override
    public boolean onBackPressed() {
        getFragmentManager().popBackStack();

        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        } else {
            return true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs before super.onCreate's caller reaches onCreate, so viewModelFactory and
        // the other injected fields are set by the time onCreate uses them.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(NumberSettingsViewModel.class);
        // The view model is given the base class's number before the observers are attached, so
        // the first state they receive refers to it.
        viewModel.updatePhoneNumber(number);
        viewModel.getNumberState().observe(this, this::bindState);
        // Save results are routed to handleDeleteResult, and delete results to handleUpdateResult.
        viewModel.getSaveResult().observe(this, this::handleDeleteResult);
        viewModel.getDeleteResult().observe(this, this::handleUpdateResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Changes the soft-input mode of the whole host activity window, not just this fragment's
        // views.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The settings layout is inflated into the base class's contentView, inside the view that
        // super returned. Binding against that outer view then finds both this layout's views and
        // the base class's views.
        inflater.inflate(R.layout.fragment_number_settings, contentView);

        unbinder = ButterKnife.bind(this, view);
        // Fills the views right away from a state built on the spot, rather than waiting for the
        // LiveData observer.
        bindState(viewModel.buildState());

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every bound view field. Any code path reaching bindState or
        // updateNameViews after this point meets null views.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // While this screen shows, the footer's settings button is marked selected and made
        // unclickable.
        footerSettingsButton.setSelected(true);
        footerSettingsButton.setClickable(false);
    }

    @Override
    protected void onInfoClicked() {
        if (getActivity() instanceof NumberScreenHost) {
            ((NumberScreenHost) getActivity()).showInfo();
        }
    }

    @Override
    protected void onComposeClicked() {
    }

    @OnClick(R.id.update_name)
    public void updateName() {
        if (number == null) {
            return;
        }
        // The dialog's view is inflated with no parent, and then the dialog is given it as its
        // content.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_number_editname, null);
        EditText nameEdtTxt = dialogView.findViewById(R.id.number_name);
        AlertDialog alDialog = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.view_dialog_edit_number_name))
                .setView(dialogView)
                .setPositiveButton(R.string.save, (dialogInterface, i) -> saveNameFromDialog(nameEdtTxt, dialogInterface, i))
                .setNegativeButton(R.string.cancel, null)
                .create();
        // Asks for the keyboard to be shown as soon as the dialog opens.
        alDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        nameEdtTxt.setHint(R.string.friendly_name);
        nameEdtTxt.setText(number.getName());
        // Places the cursor after the last character of the prefilled name.
        nameEdtTxt.setSelection(number.getName().length());
        nameEdtTxt.setOnEditorActionListener((v, actionId, event) -> onNameEditorAction(nameEdtTxt, alDialog, v, actionId, event));
        alDialog.show();
    }

    @OnClick(R.id.pf_call_management)
    public void goToCallManagement() {
        if (number == null) return;

        NumberCallManagementFragment f = NumberCallManagementFragment
                .newInstance(number);
        // The call-management screen is opened with false as the fourth argument, while the
        // auto-reply and tone screens pass true.
        FragmentNavigator.navigate(getParentFragmentManager(), f, IconSets.checkIcons(), false, true);
    }

    @OnClick(R.id.pf_auto_reply)
    public void goToNumberAutoReply() {
        if (number == null) return;

        NumberAutoReplyFragment f = NumberAutoReplyFragment.Factory.newInstance(number);
        FragmentNavigator.navigate(getParentFragmentManager(), f, IconSets.checkIcons(), true, true);
    }

    @OnClick(R.id.pf_sounds)
    public void goToNumberRingerSetting() {
        if (number == null) return;

        // Decision order: a text-only number on API 26 (O) or higher goes to the system
        // notification settings dialog, and a number with both voice and text opens
        // NumberSoundsFragment. Anything left falls through to a single tone screen. For example,
        // text-only below O gets type 1, and voice-only gets type 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.number.hasText() && !this.number.hasVoice()) {
            AppUtils.showNotificationSettingsDialog(getContext());
            return;
        } else if (this.number.hasVoice() && this.number.hasText()) {
            NumberSoundsFragment f = NumberSoundsFragment.newInstance(number);
            FragmentNavigator.navigate(getParentFragmentManager(), f, IconSets.checkIcons(), false, true);
            return;
        }

        // tone type: 0 for the ringtone, 1 for the text tone
        NumberRingerTextToneFragment f = this.number.hasVoice() ? NumberRingerTextToneFragment
                .newInstance(number, 0) : NumberRingerTextToneFragment
                .newInstance(number, 1);
        FragmentNavigator.navigate(getParentFragmentManager(), f, IconSets.checkIcons(), true, true);
    }

    @Override
    public String getScreenName() {
        // The screen name is read through the application instance, not through the fragment's own
        // resources.
        return AllerenApp.getInstance().getString(R.string.ga_screenname_number_settings);
    }

    @Override
    public void onRestore(PhoneNumber phoneNumber) {
        AppUtils.openSubscriptionForNumber(requireActivity(), phoneNumber);
    }

    @Override
    public void onReactivate(PhoneNumber phoneNumber) {
        // Each header action after onRestore is ignored unless the activity implements
        // NumberUiController.
        FragmentActivity activity = getActivity();
        if (!(activity instanceof NumberUiController)) {
            return;
        }
        NumberUiController uiController = (NumberUiController) activity;
        // Passes the fragment's current number field rather than the phoneNumber argument.
        uiController.reactivateNumber(number);
    }

    @Override
    public void onUpgrade(PhoneNumber phoneNumber) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof NumberUiController)) {
            return;
        }
        NumberUiController uiController = (NumberUiController) activity;
        uiController.upgradeNumber();
    }

    @Override
    public void onCancel(PhoneNumber phoneNumber) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof NumberUiController)) {
            return;
        }
        NumberUiController uiController = (NumberUiController) activity;
        uiController.cancelNumber();
    }

    @Override
    public void onPrimaryAction(PhoneNumber phoneNumber) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof NumberUiController)) {
            return;
        }
        NumberUiController uiController = (NumberUiController) activity;
        // As with reactivation, the fragment's own number is passed, not the argument.
        uiController.performPrimaryAction(number);
    }

    @OnClick(R.id.pf_delete_number)
    public void handleDeleteNumberClick() {
        // Only the positive button leads anywhere: it calls confirmDelete. Cancel just closes the
        // dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.view_number_settings_dialog_delete_number_title)
                .setMessage(R.string.view_number_settings_dialog_delete_number_message)
                .setPositiveButton(R.string.delete, this::confirmDelete)
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    private void showProgress(String message) {
        // Each call creates a new dialog and overwrites the field, so dismissProgress reaches only
        // the most recent one.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        // The dialog cannot be cancelled, so it stays up until a SUCCESS or ERROR state dismisses
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}

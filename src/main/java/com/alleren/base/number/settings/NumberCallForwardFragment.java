/*
 * Edits call forwarding for one phone number passed as a serialized argument: whether forwarding
 * is on, whether the incoming caller id is forwarded, and the number to forward to. A
 * ForwardingViewModel holds these settings, and edits and switch toggles update it.
 * updateForwardingViews redraws the switches, row visibility, text and keyboard focus from those
 * settings. The view model's save result drives a progress dialog and error or success handling,
 * and its has-changes flag enables the save button.
 */
package com.alleren.base.number.settings;

import app.autoreply.ForwardingSettings;
import app.autoreply.ForwardingViewModel;
import app.autoreply.SaveOpResource;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BackPressFragment;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.http.entities.ErrorResponse;
import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import dagger.android.support.AndroidSupportInjection;

public class NumberCallForwardFragment extends BackPressFragment {

  /**
   * Passed to ViewModelProvider in onCreate, so it must be set before that call.
   */
  ViewModelProvider.Factory viewModelFactory;

  private Unbinder unbinder;
  private ForwardingViewModel viewModel;
  /**
   * Set on each LOADING result, and dismissed on ERROR, INVALID_NUMBER, SUCCESS and in onDestroy.
   */
  private ProgressDialog progressDialog;
  private PhoneNumber phoneNumber;

  @BindView(R.id.screen_title)
  CustomFontTextView screenTitle;
  @BindView(R.id.et_forward_number)
  CustomFontEditText etForwardNumber;
  @BindView(R.id.save_button)
  ImageView saveButton;
  @BindView(R.id.call_forwarding_settings)
  SettingsItemView callForwardingSettings;
  @BindView(R.id.forward_incoming_caller_id_settings)
  SettingsItemView forwardIncomingCallerIdSettings;
  @BindView(R.id.forward_number_field_settings)
  SettingsItemView forwardNumberFieldSettings;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    AndroidSupportInjection.inject(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // Expects the arguments newInstance builds; with no arguments getArguments returns null and
    // this line throws NullPointerException.
    phoneNumber = (PhoneNumber) args.getSerializable("XTRAS_NUMBER");

    viewModel = new ViewModelProvider(this, viewModelFactory).get(ForwardingViewModel.class);
    viewModel.setPhoneNumber(phoneNumber);
    viewModel.getSaveResult().observe(this, res -> handleSaveResult((SaveOpResource) res));
    viewModel.getHasChanges().observe(this, hasChanges -> setSaveEnabled((Boolean) hasChanges));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(2131558472, container, false);
    unbinder = ButterKnife.bind(this, view);
    screenTitle.setText(2132018282);
    saveButton.setImageResource(2131231381);
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    // Runs after binding, so the switches, rows and text start from the view model's settings
    // rather than the layout's defaults.
    updateForwardingViews();
    return view;
  }

  @Override
  public String getScreenName() {
    return AllerenApp.getInstance().getString(2132017242);
  }

  @Override
  @OnClick(R.id.back_button)
  protected void handleBackPressed() {
    hideKeyboard();
    getFragmentManager().popBackStack();
  }


  @OnTextChanged(R.id.et_forward_number)
  public void onForwardNumberChanged(CharSequence charSequence) {
    // Called for every text change, including setText from updateForwardingViews and
    // handleSaveResult, so programmatic updates also reach the view model.
    viewModel.setForwardNumber(charSequence.toString());
  }

  @OnClick(R.id.save_button)
  public void onSaveClicked() {
    viewModel.save();
  }

  private void handleSaveResult(SaveOpResource result) {
    // ERROR shows the localized server error, while INVALID_NUMBER shows a fixed message; every
    // state handled here except LOADING dismisses the progress dialog.
    switch (result.getState()) {
      case LOADING:
        progressDialog = AppUtils.showProgressDialog(getString(2132018614), getActivity());
        break;
      case ERROR:
        dismissProgressDialog();
        AppUtils.showErrorMessage(ErrorResponse.getLocalizedErrorMessage(result.getErrorResponse()), getActivity());
        break;

      case INVALID_NUMBER:
        dismissProgressDialog();
        AppUtils.showErrorMessage(getString(2132018272), getActivity());
        break;
      case SUCCESS:
        dismissProgressDialog();
        // The field is refilled from the view model's settings so it shows the number as the view
        // model now holds it, and then the keyboard is closed.
        etForwardNumber.setText(viewModel.getSettings().getForwardNumber());
        etForwardNumber.clearFocus();
        AppUtils.showSoftKeyboard(etForwardNumber, false);
        break;
    }
  }

  private void dismissProgressDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  private void setSaveEnabled(Boolean hasChanges) {
    saveButton.setEnabled(hasChanges);
  }

  private void onForwardingChanged(CompoundButton compoundButton, boolean isChecked) {
    viewModel.setForwardingEnabled(isChecked);
    updateForwardingViews();
  }

  private void onCallerIdChanged(CompoundButton compoundButton, boolean isChecked) {
    viewModel.setForwardCallerId(isChecked);
    updateForwardingViews();
  }

  public static NumberCallForwardFragment newInstance(PhoneNumber phoneNumber) {
    NumberCallForwardFragment fragment = new NumberCallForwardFragment();
    Bundle args = new Bundle();
    args.putSerializable("XTRAS_NUMBER", phoneNumber);
    fragment.setArguments(args);
    return fragment;
  }

  private void updateForwardingViews() {
    final ForwardingSettings settings = viewModel.getSettings();
    // The forwarding flag decides three things at once: the bottom border of its own row and
    // whether the caller-id and number rows are shown. For example, with forwarding off, both rows
    // are GONE and the border is disabled.
    callForwardingSettings.setHackyDisableBottomBorder(!settings.isForwardingEnabled());
    forwardIncomingCallerIdSettings.setVisibility(settings.isForwardingEnabled() ? View.VISIBLE : View.GONE);
    forwardNumberFieldSettings.setVisibility(settings.isForwardingEnabled() ? View.VISIBLE : View.GONE);
    // Detach listeners so setting the switch state does not trigger change callbacks
    callForwardingSettings.settingsSwitch.setOnCheckedChangeListener(null);
    forwardIncomingCallerIdSettings.settingsSwitch.setOnCheckedChangeListener(null);
    callForwardingSettings.settingsSwitch.setChecked(settings.isForwardingEnabled());
    forwardIncomingCallerIdSettings.settingsSwitch.setChecked(settings.isForwardCallerIdEnabled());
    callForwardingSettings.settingsSwitch.setOnCheckedChangeListener(this::onForwardingChanged);
    forwardIncomingCallerIdSettings.settingsSwitch.setOnCheckedChangeListener(this::onCallerIdChanged);
    // This setText fires onForwardNumberChanged, which passes the same text back to the view
    // model.
    etForwardNumber.setText(settings.getForwardNumber());

    // Focus and keyboard follow the forwarding flag each time this runs. Opening the screen or
    // toggling either switch while forwarding is on therefore opens the keyboard on the number
    // field.
    if (settings.isForwardingEnabled()) {
      etForwardNumber.requestFocus();
      AppUtils.showSoftKeyboard(etForwardNumber, true);
    } else {
      etForwardNumber.clearFocus();
      AppUtils.showSoftKeyboard(etForwardNumber, false);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onDestroy() {
    // The dialog is dismissed here as well, since a save may still be loading when the fragment is
    // destroyed.
    dismissProgressDialog();
    super.onDestroy();
  }

}

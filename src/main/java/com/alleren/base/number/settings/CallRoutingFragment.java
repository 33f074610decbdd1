/*
 * Shows and edits call routing for one phone number passed in as a serialized argument. onCreate
 * gets the view model, hands it the number and observes two streams. Save results drive a progress
 * dialog, a local database save and error messages, and a has-changes flag enables the save
 * button. onCreateView binds views, fills the switch and routing-number field from the number,
 * then attaches the switch listener. Edits, switch toggles and saves go to the view model, whose
 * current state decides whether the routing-number row is shown.
 */
package com.alleren.base.number.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.PhoneNumberUtils;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.settings.NumberSettingsResource;
import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import dagger.android.support.AndroidSupportInjection;
import com.alleren.base.core.util.PhoneNumberFormatter;
import backpress.BackPressHandler;
import screens.ScreenHost;

import java.util.Locale;

import javax.inject.Inject;

public class CallRoutingFragment extends BaseFragment implements BackPressHandler {

  @Inject
  ViewModelProvider.Factory viewModelFactory;
  @Inject
  NumbersDBTransaction numbersTransaction;

  private Unbinder unbinder;
  private CallRoutingViewModel viewModel;
  /**
   * The same object is read in onCreateView and mutated in onSaveClicked before being handed to
   * the view model.
   */
  private PhoneNumber phoneNumber;

  @BindView(2131363507)
  CustomFontTextView screenTitle;
  @BindView(2131362179)
  EditText editTextRoutingNumber;
  @BindView(2131362714)
  ImageView saveButton;
  @BindView(2131362182)
  SettingsItemView routingSwitchLayout;
  @BindView(2131362178)
  SettingsItemView routingNumberLayout;

  protected ScreenHost callback;
  private ProgressDialog progressDialog;
  private String bridgeNumber;
  private CallRoutingViewModel.CallRoutingScreenState routingState;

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

    viewModel = new ViewModelProvider(this, viewModelFactory).get(CallRoutingViewModel.class);
    viewModel.applyPhoneNumber(phoneNumber);
    viewModel.getResourceResult().observe(this, res -> handleRoutingResult((NumberSettingsResource) res));
    viewModel.getHasChanges().observe(this, hasChanges -> setSaveEnabled((Boolean) hasChanges));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(2131558474, container, false);
    unbinder = ButterKnife.bind(this, view);
    screenTitle.setText(2132018284);
    saveButton.setImageResource(2131231381);
    callback = (ScreenHost) getActivity();
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    view.findViewById(2131362712).setOnClickListener(this::onBackClicked);
    view.findViewById(2131362714).setOnClickListener(this::onSaveClicked);
    routingState = viewModel.getCurrentState();
    routingNumberLayout.setVisibility(routingSwitchLayout.settingsSwitch.isChecked() ? View.VISIBLE : View.GONE);
    routingSwitchLayout.setHackyDisableBottomBorder(!routingState.isCallRoutingSwitchEnabled());
    routingSwitchLayout.settingsSwitch.setChecked(phoneNumber.isCallRoutingEnabled());
    // setText fires the text watcher bound above, so the formatted stored bridge number, or an
    // empty string when none is set, also reaches viewModel.setBridgeTo through onNumberChange.
    editTextRoutingNumber.setText(phoneNumber.getBridgeTo() != null ? PhoneNumberFormatter.format(phoneNumber.getBridgeTo()) : "");
    // Attached after setChecked so that filling the switch from the stored number does not call
    // onRoutingSwitchChanged.
    routingSwitchLayout.settingsSwitch.setOnCheckedChangeListener(this::onRoutingSwitchChanged);
    updateRoutingVisibility();
    return view;
  }

  @Override
  public String getScreenName() {
    return AllerenApp.getInstance().getString(2132017245);
  }


  private void onBackClicked(View view) {
    getActivity().onBackPressed();
  }


  private void onSaveClicked(View view) {

    // With routing on, the typed text is normalized for the device's default country, and a null
    // result is treated as invalid: the error message is shown and nothing is saved. With routing
    // off, the bridge number is cleared and the number is saved.
    if (routingSwitchLayout.settingsSwitch.isChecked()) {
      bridgeNumber = PhoneNumberUtils.normalize(editTextRoutingNumber.getText().toString(), Locale.getDefault().getCountry());
      if (bridgeNumber != null) {
        editTextRoutingNumber.setText(PhoneNumberFormatter.format(bridgeNumber));
        phoneNumber.setBridgeTo(bridgeNumber);
        viewModel.updatePhoneNumber(phoneNumber);
      } else {
        AppUtils.showErrorMessage(getString(2132018269), getActivity());
      }
    } else {
      phoneNumber.setBridgeTo(null);
      viewModel.updatePhoneNumber(phoneNumber);
    }
  }

  private void onRoutingSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
    routingSwitchLayout.setHackyDisableBottomBorder(!routingSwitchLayout.settingsSwitch.isChecked());
    // The view model is updated before updateRoutingVisibility, which reads the view model's
    // current state to show or hide the number row. Swapping these two calls would size the row
    // for the previous switch value.
    viewModel.setCallRoutingEnabled(isChecked);
    updateRoutingVisibility();
    if (isChecked) {
      editTextRoutingNumber.requestFocus();
      AppUtils.showSoftKeyboard(editTextRoutingNumber, true);
    } else {
      editTextRoutingNumber.clearFocus();
      AppUtils.showSoftKeyboard(editTextRoutingNumber, false);
    }
  }

  public static CallRoutingFragment newInstance(PhoneNumber phoneNumber) {
    CallRoutingFragment fragment = new CallRoutingFragment();
    Bundle args = new Bundle();
    args.putSerializable("XTRAS_NUMBER", phoneNumber);
    fragment.setArguments(args);
    return fragment;
  }

  private void handleRoutingResult(NumberSettingsResource result) {

    // LOADING opens a progress dialog kept in progressDialog, and SUCCESS and ERROR dismiss it. On
    // SUCCESS the returned number is saved locally. When routing is off, the field is also
    // emptied, which sends an empty string to the view model through onNumberChange.
    switch (result.getState()) {
      case LOADING:
        progressDialog = AppUtils.showProgressDialog(getString(2132018614), getActivity());
        break;

      case SUCCESS:
        dismissProgressDialog();
        numbersTransaction.save(result.getData(), true);
        editTextRoutingNumber.clearFocus();
        AppUtils.showSoftKeyboard(editTextRoutingNumber, false);
        if (!routingSwitchLayout.settingsSwitch.isChecked()) {
          editTextRoutingNumber.setText("");
        }
        break;

      case ERROR:
        dismissProgressDialog();
        AppUtils.showErrorMessage(result.getLocalizedErrorMessage(), getActivity());
        break;
    }
  }

  private void updateRoutingVisibility() {
    routingState = viewModel.getCurrentState();
    // Visibility follows the view model's switch state, not the switch widget itself.
    if (routingState.isCallRoutingSwitchEnabled()) {
      routingNumberLayout.setVisibility(View.VISIBLE);
    } else {
      routingNumberLayout.setVisibility(View.GONE);
    }
  }

  @OnTextChanged(2131362179)
  void onNumberChange() {
    // Runs on every text change, including setText calls made by this class, and passes the raw
    // field text.
    viewModel.setBridgeTo(editTextRoutingNumber.getText().toString());
  }

  @Override
  public boolean onBackPressed() {
    hideKeyboard();
    return false;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  private void dismissProgressDialog() {
    // progressDialog stays null until the first LOADING result, so an earlier result skips the
    // dismiss.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  private void setSaveEnabled(Boolean hasChanges) {
    saveButton.setEnabled(hasChanges);
  }


}

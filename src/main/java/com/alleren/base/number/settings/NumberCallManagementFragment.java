/*
 * Shows one phone number's call-management settings: a send-to-voicemail switch, plus rows that
 * open the call forwarding, call routing and greeting screens. The number arrives as a serialized
 * argument from newInstance and is read in onCreate, which also gets the NumberComponent view
 * model and observes its update result. Toggling the switch shows a progress dialog, changes the
 * number in place and asks the view model to save it. The observed result then dismisses the
 * dialog; on error, it flips the flag back and redraws the switch. Views are bound in onCreateView
 * and released in onDestroyView.
 */
package com.alleren.base.number.settings;

import app.analytics.ErrorLogger;

import app.autoreply.NumberComponent;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alleren.base.R;
import navigation.FragmentNavigator;

import dagger.android.support.AndroidSupportInjection;

import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.IconSets;
import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.settings.NumberSettingsResource;
import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class NumberCallManagementFragment extends BaseFragment {
    ViewModelProvider.Factory viewModelFactory;

    private NumberComponent viewModel;
    private PhoneNumber phoneNumber;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    /**
     * onCreate reads the number back under the XTRAS_NUMBER key, so instances need the arguments
     * this factory sets.
     */
    public static NumberCallManagementFragment newInstance(PhoneNumber phoneNumber) {
        NumberCallManagementFragment fragment = new NumberCallManagementFragment();
        Bundle args = new Bundle();
        args.putSerializable("XTRAS_NUMBER", phoneNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getScreenName() {
        return AllerenApp.getInstance().getString(2132017244);
    }

    @BindView(R.id.screen_title)
    CustomFontTextView screenTitle;

    @BindView(R.id.item_send_calls_to_voicemail)
    SettingsItemView itemSendCallsToVoicemail;

    /**
     * The rollback assumes the failed save was the last toggle. Flipping isSendToVoicemail
     * restores the value from before onVoicemailToggled: for example, a switch turned on whose
     * save fails is set back to off and redrawn.
     */
    private void handleSettingsResource(NumberSettingsResource settingsResource) {
        FetchResource.State state = settingsResource.getState();
        // progressDialog is null until this instance sends an update, so a re-delivered ERROR is skipped.
        if (state == FetchResource.State.ERROR && progressDialog != null) {
            String error = settingsResource.getLocalizedErrorMessage();
            Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
            // reset changes
            phoneNumber.setSendToVoicemail(!phoneNumber.isSendToVoicemail());
            bindVoicemailSwitch();
        }

        // Once an update has been sent, every state that reaches here closes the dialog, so
        // success and error both end the spinner.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @OnClick(R.id.back_button)
    public void onBackPressed() {
        getActivity().onBackPressed();
    }

    /**
     * Removes the listener before setChecked so that syncing the switch to the model does not fire
     * onVoicemailToggled, which would open a dialog and send another update. The listener is
     * re-added afterward.
     */
    private void bindVoicemailSwitch() {
        SwitchCompat vibrateSwitch = itemSendCallsToVoicemail.settingsSwitch;
        vibrateSwitch.setOnCheckedChangeListener(null);
        vibrateSwitch.setChecked(phoneNumber.isSendToVoicemail());
        vibrateSwitch.setOnCheckedChangeListener(this::onVoicemailToggled);
    }

    /**
     * The dialog is assigned before the update is requested so the result handler finds it to
     * dismiss. The number is changed in place, and the error path in handleSettingsResource relies
     * on that to undo the change.
     */
    private void onVoicemailToggled(CompoundButton path, boolean isChecked) {
        progressDialog = AppUtils.showProgressDialog(getString(2132018614), getActivity());
        phoneNumber.setSendToVoicemail(isChecked);
        viewModel.updateNumber(phoneNumber);
    }

    @OnClick(R.id.call_forwarding_item_view)
    public void goToNumberCallForward() {
        // Each navigation row pushes its screen onto the parent fragment manager with the same
        // icon set and flags. The forwarding and routing screens receive the current phoneNumber,
        // including the voicemail flag as last toggled.
        FragmentNavigator.navigate(getParentFragmentManager(), NumberCallForwardFragment.newInstance(phoneNumber), IconSets.checkIcons(), false, true);
    }

    @OnClick(R.id.call_routing_item_view)
    public void goToNumberCallRouting() {
        FragmentNavigator.navigate(getParentFragmentManager(), CallRoutingFragment.newInstance(phoneNumber), IconSets.checkIcons(), false, true);
    }

    @OnClick(R.id.ringer_and_text_tones_item_view)
    public void goToVoicemailGreeting() {
        FragmentNavigator.navigate(getParentFragmentManager(), NumberGreetingFragment.Companion.newInstance(), IconSets.checkIcons(), false, true);
    }

    @Override
    public void hideKeyboard() {
        // Hides the soft keyboard only when some view in the activity holds focus, because the
        // window token comes from that view.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            try {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception ex) {
                // Any exception from the input service is logged rather than thrown.
                ErrorLogger.log(ex);
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens before onCreate, which needs viewModelFactory to build the view model.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneNumber = (PhoneNumber) getArguments().getSerializable("XTRAS_NUMBER");
        viewModel = new ViewModelProvider(this, viewModelFactory).get(NumberComponent.class);
        // Observed with the fragment as owner, so results keep arriving across view recreation
        // until the fragment is destroyed.
        viewModel.getUpdateResult().observe(this, value -> {
            handleSettingsResource(value);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(2131558681, container, false);
        unbinder = ButterKnife.bind(this, mainView);

        screenTitle.setText(2132018283);
        // Sets the initial switch state from the argument number and attaches the toggle listener.
        bindVoicemailSwitch();

        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the unbinder throws if called twice.
        unbinder.unbind();
    }

}

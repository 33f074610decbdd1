/*
 * Shows a screen where the user types a number to route a call to. The number is passed in through
 * the fragment arguments. On the call button, the typed text is normalised, stored as the number's
 * bridge target and saved through CallRoutingViewModel. That view model's resource stream then
 * drives the flow: a progress dialog while loading, an error message on failure, and on success
 * the call is placed and the activity-scoped RoutingActivityViewModel is told the routing was
 * saved.
 */
package com.alleren.base.routing;

import callrouting.CallRoutingPromptArgs;
import callrouting.RoutingActivityViewModel;

import screens.ScreenHost;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.CallStarter;
import com.alleren.base.core.util.PhoneNumberUtils;
import com.alleren.base.number.settings.CallRoutingViewModel;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.settings.NumberSettingsResource;
import com.alleren.base.widgets.SettingsItemView;

import dagger.android.support.AndroidSupportInjection;

import java.util.Locale;

import javax.inject.Inject;

public class CallRoutingPrompt extends BaseFragment {
    @BindView(2131362179)
    EditText editTextRoutingNumber;
    @BindView(2131362178)
    SettingsItemView routingNumberLayout;
    @Inject
    CallStarter routingCallback;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Set from the host activity in onCreateView, so the activity must implement ScreenHost or the
     * cast there throws.
     */
    protected ScreenHost listener;
    private CallRoutingViewModel settingsViewModel;
    private RoutingActivityViewModel routingViewModel;
    private PhoneNumber number;
    /**
     * Holds the normalised number from the last makeCall so that the SUCCESS branch of
     * handleResource can place the call to it later.
     */
    private String routingNumber;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    /**
     * Called for every state the settings view model publishes. The number saved in makeCall only
     * reaches placeCall once SUCCESS arrives.
     */
    private void handleResource(NumberSettingsResource resource) {
        switch (resource.getState()) {
            case LOADING:
                progressDialog = AppUtils.showProgressDialog(getString(R.string.saving_settings),
                        getActivity());
                break;
            case ERROR:
                dismissProgress();
                AppUtils.showErrorMessage(resource.getLocalizedErrorMessage(), getActivity());
                break;
            case SUCCESS:
                dismissProgress();
                // Replaces the local entity with the saved copy returned by the view model, so
                // later edits start from the stored state.
                number = resource.getData();
                editTextRoutingNumber.clearFocus();
                AppUtils.showSoftKeyboard(editTextRoutingNumber, false);
                // Clearing the field fires onNumberChange, which passes an empty string to
                // setBridgeTo after the save has completed.
                editTextRoutingNumber.setText("");

                routingCallback.placeCall(number, routingNumber);

                routingViewModel.onRoutingSaved();
                break;
        }
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public String getScreenName() {
        return AllerenApp.getContext().getString(R.string.route_to_prompt);
    }

    /**
     * Normalises against the device's default country. For example, a local-format entry can be
     * turned into a full international number. A null result means the text could not be parsed,
     * and nothing is saved.
     */
    @OnClick(2131362984)
    public void makeCall() {
        routingNumber = PhoneNumberUtils.normalize(editTextRoutingNumber.getText().toString(),
                Locale.getDefault().getCountry());

        if (routingNumber != null) {
            // Writing the normalised text back also triggers onNumberChange, so the view model
            // sees the same value that is saved.
            editTextRoutingNumber.setText(routingNumber);
            number.setBridgeTo(routingNumber);

            settingsViewModel.updatePhoneNumber(number);
        } else {
            AppUtils.showErrorMessage(getString(R.string.invalid_phonenumber), getActivity());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are required. requireArguments throws if the fragment was created without
        // them.
        number = CallRoutingPromptArgs.fromBundle(requireArguments()).getPhoneNumber();

        // The settings view model is scoped to this fragment, while the routing view model is
        // scoped to the activity and shared with its other screens.
        settingsViewModel =
                new ViewModelProvider(this, viewModelFactory).get(CallRoutingViewModel.class);
        routingViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(
                RoutingActivityViewModel.class);

        // The number is applied before observing, so the view model holds the entity before any
        // save it reports on.
        settingsViewModel.applyPhoneNumber(number);

        settingsViewModel.getResourceResult()
                .observe(this, resource -> handleResource(resource));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_routing_prompt, container, false);
        unbinder = ButterKnife.bind(this, view);
        listener = (ScreenHost) getActivity();

        // Pan mode moves the window instead of resizing it, so the soft keyboard does not cover
        // the focused input.
        requireActivity().getWindow().setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any open progress dialog so it does not outlive the fragment's views, then
        // clears the ButterKnife bindings.
        dismissProgress();
        unbinder.unbind();
    }

    @OnTextChanged(2131362179)
    void onNumberChange() {
        settingsViewModel.setBridgeTo(editTextRoutingNumber.getText().toString());
    }
}

/*
 * Lists the account's phone numbers with a Slack switch for each, and starts the Slack setup flow
 * when the view model has no integration. onCreateView binds the layout, registers with EventBus
 * and calls updateIntegration, which either posts a delayed setup launch or creates the adapter.
 * The setup result either marks the flow abandoned, so onResume pops the screen, or creates the
 * adapter on success. Number lists and settings-update results arrive through view-model LiveData
 * observed in onViewCreated, and switch flips go back to the view model. The adapter field
 * outlives the view, so a recreated view reattaches the same adapter.
 */
package com.alleren.base.settings.account.integrations.slack;

import app.countries.CountryListViewModel;

import app.analytics.Analytics;
import app.analytics.ErrorLogger;

import contract.SlackSetupContract;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvato.maelstrom.models.eventTypes.GenericEventBuilder;
import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.DialogHelper;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.database.entities.AccountIntegration;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.settings.NumberSettingsResource;
import com.alleren.base.repository.settings.NumbersFetchResource;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import events.AccountIntegrationUpdatedEvent;

import events.PhoneNumberUpdatedEvent;
import events.PhoneNumbersUpdatedEvent;

import app.databinding.AbstractCountryListBinding;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("WeakerAccess")
public class SlackIntegrationsFragment extends BaseFragment implements SlackIntegrationAdapter.OnSlackToggleListener{

    /**
     * These three fields are set through the members injector during onAttach, before onCreate
     * reads viewModelFactory.
     */
    protected AccountManager accountManager;
    protected ViewModelProvider.Factory viewModelFactory;
    protected DialogHelper dialogHelper;
    private CountryListViewModel viewModel;
    private AbstractCountryListBinding binding;
    private Unbinder unbinder;
    private AccountIntegration accountIntegration;
    private SlackIntegrationAdapter adapter;
    /**
     * Handler on the looper of the thread that constructs the fragment; it only carries the
     * delayed setup launch, which onDestroyView removes.
     */
    private Handler handler = new Handler();
    /**
     * Set when the setup flow reports abandonment and read in onResume to leave the screen on
     * return.
     */
    private boolean abandoned;
    // Result 0 and 1 mean the setup was abandoned, -1 that it completed
    private ActivityResultLauncher setupLauncher = registerForActivityResult(new SlackSetupContract(),
            resultCode -> {
                switch (resultCode) {
                    case 0:
                        abandoned = true;
                        Analytics.logEvent("INTEGRATION_ABANDON", new GenericEventBuilder()
                                .setStringField(AllerenApp.getAppContext().getString(R.string.integration_slack))
                                .createGenericEvent());
                        break;
                    case 1:
                        abandoned = true;
                        Analytics.logEvent("INTEGRATION_ABANDON", new GenericEventBuilder()
                                .setStringField(AllerenApp.getAppContext().getString(R.string.integration_slack))
                                .createGenericEvent());
                        break;
                    // On completion the adapter is created if it is missing, and the progress
                    // indicator is hidden either way.
                    case -1:
                        Analytics.logEvent("INTEGRATION_SETUP_COMPLETE", new GenericEventBuilder()
                                .setStringField(AllerenApp.getAppContext().getString(R.string.integration_slack))
                                .createGenericEvent());
                        ensureAdapter();
                        break;
                    // Any other result code leaves the screen unchanged.
                    default:
                        break;
                }
            }
    );
    /**
     * The launch is skipped if the fragment is no longer attached to an activity; its input is the
     * current account id.
     */
    private Runnable launchSetupRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null) {
                setupLauncher.launch(accountManager.getAccount().getId());
            } else {
                Log.d("Dropbox Integration", "Activity was null");
            }
        }
    };

    /**
     * Filled by the view binding with the fragment_margin dimension converted to pixels.
     */
    @BindDimen(R.dimen.fragment_margin)
    int insetSpacing;

    @BindView(R.id.tvScreenTitle)
    CustomFontTextView tvScreenTitle;
    @BindView(R.id.lvIntegrations)
    RecyclerView lvIntegrations;


    private void observeNumbers() {
        // Observed with the view lifecycle owner, so the observer goes away with the view and a
        // new view adds its own.
        viewModel.getNumbersResult().observe(getViewLifecycleOwner(), (numbersResource) -> onNumbersFetched((NumbersFetchResource) numbersResource));
    }

    private void onNumbersFetched (NumbersFetchResource numbersResource) {
        // Only SUCCESS is handled. Numbers that arrive while no adapter exists are not stored
        // here, so they are not shown when the adapter is created later.
        switch (numbersResource.getState()) {
            case SUCCESS:
                List<PhoneNumber> phoneNumbers = numbersResource.getData();
                if (adapter != null) {
                    adapter.setItems(phoneNumbers);
                }
                break;
            default:
                break;
        }
    }

    private void observeNumberSettings() {
        viewModel.getNumberSettingsResult().observe(getViewLifecycleOwner(),
                (numberSettingsResource -> onNumberSettingsResult((NumberSettingsResource) numberSettingsResource)));
    }

    private void onNumberSettingsResult(NumberSettingsResource resource) {
        // Only ERROR is acted on: progress is hidden and an info dialog shows the Slack status
        // update error.
        switch (resource.getState()) {
            case ERROR:
                viewModel.hideProgress();
                dialogHelper.showInfoDialog(getContext(), AllerenApp.getAppContext().getString(R.string.error),
                        AllerenApp.getAppContext().getString(R.string.error_slack_status_update));
                break;
            default:
                break;
        }
    }

    private void ensureAdapter() {
        // Repeated calls only hide progress; the adapter is created and attached once, which is
        // why refreshIfAdapter can call this freely.
        if (adapter != null) {
            viewModel.hideProgress();
            return;
        }
        adapter = new SlackIntegrationAdapter(this);
        lvIntegrations.setAdapter(adapter);
        viewModel.hideProgress();
    }

    public static SlackIntegrationsFragment newInstance() {
        SlackIntegrationsFragment fragment = new SlackIntegrationsFragment();
        // The arguments bundle stays empty because the screen takes no parameters.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.btnBack)
    public void onBackPressed() {
        // An IllegalStateException from the pop is logged instead of crashing the app.
        try {
            getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public String getScreenName() {
        return AllerenApp.getAppContext().getString(R.string.account_settings_integrations);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs after attach and before onCreate, so viewModelFactory is ready when the
        // view model is built.
        dagger.android.support.AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the fragment, so the view model survives view recreation for as long as the
        // fragment lives.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CountryListViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.slack_integration_fragment, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Binding must follow inflation and precede the uses of tvScreenTitle and lvIntegrations
        // below.
        unbinder = ButterKnife.bind(this, binding.getRoot());

        tvScreenTitle.setText(getString(R.string.integration_slack));

        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        lvIntegrations.setLayoutManager(manager);
        // A view rebuilt after a back-stack return gets the existing adapter back. On a first
        // view, updateIntegration may create one instead.
        if (adapter != null) {
            lvIntegrations.setAdapter(adapter);
        }

        updateIntegration();

        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountIntegrationUpdateEvent(AccountIntegrationUpdatedEvent event) {
        updateIntegration();
    }

    private void updateIntegration() {
        AccountIntegration newIntegration = viewModel.getAccountIntegration();
        // Returns early when an integration is already known and its status is unchanged, so a
        // repeated update event with the same status does nothing.
        if (accountIntegration != null && newIntegration != null && newIntegration.getStatus() == accountIntegration.getStatus()) {
            return;
        }
        // Without an integration yet, the Slack setup is started shortly after
        if (newIntegration == null) {
            // onDestroyView removes this pending post, so the setup never opens for a view that is
            // gone.
            handler.postDelayed(launchSetupRunnable, 500);
        } else {
            accountIntegration = newIntegration;
            // A changed status with an existing adapter only hides progress through ensureAdapter.
            ensureAdapter();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so events stop reaching a fragment without
        // views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        handler.removeCallbacks(launchSetupRunnable);
        // Nulls the bound views; the adapter field is kept for the next view.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onSlackEnabledChanged(PhoneNumber phoneNumber, boolean isEnabled) {
        // Failures of this change come back through the number settings observer, which shows the
        // error dialog.
        viewModel.setSlackEnabled(phoneNumber, isEnabled);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneNumberUpdatedEvent(PhoneNumberUpdatedEvent event) {
        // These events do not reload the list here; once an adapter exists they only hide progress
        // through ensureAdapter.
        refreshIfAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneNumbersUpdatedEvent(PhoneNumbersUpdatedEvent event) {
        refreshIfAdapter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are attached per view, each tied to that view's own lifecycle.
        observeNumberSettings();
        observeNumbers();
    }

    public void refreshIfAdapter() {
        if (adapter != null) {
            ensureAdapter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After setup reports abandonment, coming back to this fragment pops it at once.
        if (abandoned) {
            getFragmentManager().popBackStack();
        }
    }
}

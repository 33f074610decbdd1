/*
 * Shows the account's phone numbers with a Dropbox sync toggle per number and a sync-all button,
 * and launches a setup flow first when the view model has no Dropbox integration. Dependencies are
 * injected in onAttach, the view model is obtained in onCreate, views are inflated and bound in
 * onCreateView, and LiveData observers are attached in onViewCreated. Sync, number-list, save and
 * empty-state results come back from the view model through those observers into the adapter, the
 * host's progress UI, error dialogs and the sync button. While the view exists, EventBus updates
 * trigger reloads, and a setup result can set a flag that closes the screen on the next resume.
 */
package com.alleren.base.settings.account.integrations.dropbox;

import app.analytics.Analytics;
import app.analytics.ErrorLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvato.maelstrom.models.eventTypes.GenericEventBuilder;
import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.DialogHelper;
import com.alleren.base.home.MainActivity;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.integrations.DropboxSyncResource;
import com.alleren.base.repository.settings.NumberSettingsResource;
import com.alleren.base.repository.settings.NumbersFetchResource;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import app.databinding.ListHeaderBinding;
import dagger.android.support.AndroidSupportInjection;
import javax.inject.Inject;
import integrations.DropboxViewModel;
import events.AccountIntegrationUpdatedEvent;
import events.PhoneNumberUpdatedEvent;
import events.PhoneNumbersUpdatedEvent;
import setup.SetupContract;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's toggle listener so that each row's switch reaches the view model
 * through onSyncToggled.
 */
public class DropboxIntegrationsFragment extends BaseFragment implements DropboxIntegrationAdapter.OnSyncToggleListener {

    @BindDimen(R.dimen.item_spacing_normal)
    int insetSpacing;

    @BindView(R.id.list_rv)
    protected RecyclerView lvIntegrations;
    @BindString(R.string.syncing_numbers)
    protected String dropboxSyncStatusSyncing;
    @BindView(R.id.btn_mark_all_read)
    protected ImageButton syncButton;

    @BindView(R.id.tv_screen_title)
    CustomFontTextView tvScreenTitle;

    @BindString(R.string.error)
    protected String errorDialogTitle;


    @Inject
    protected ViewModelProvider.Factory viewModelFactory;
    @Inject
    protected DialogHelper dialogs;
    @Inject
    protected AccountManager accountManager;

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment. It is
     * used only to delay the setup launch and to cancel that launch.
     */
    private Handler handler = new Handler();
    /**
     * Stays null until setupAdapter first runs, and refreshIfAdapterReady treats null as "list not
     * loaded yet".
     */
    private DropboxIntegrationAdapter adapter;
    private DropboxViewModel integrationsViewModel;
    private ListHeaderBinding binding;
    private Unbinder unbinder;

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * fragment is created, as the Activity Result API requires. The contract's result arrives as
     * an Integer.
     */
    private ActivityResultLauncher setupLauncher = registerForActivityResult(new SetupContract(), new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object result) {
            handleSetupResult((Integer) result);
        }
        // Result codes as delivered by SetupContract: -1 = set up, 0 = abandoned, 1 = close
        void handleSetupResult (Integer result) {
            // Example: a result of 0 logs the abandon event and, having no break, falls into case
            // 1 and also sets shouldClose, so the screen is left on the next resume. Any other
            // value is ignored.
            switch (result) {
                case -1:
                    Analytics.trackEvent("INTEGRATION_SETUP_COMPLETE",
                            new GenericEventBuilder()
                                    .setStringField(AllerenApp.getInstance().getString(R.string.dropbox))
                                    .createGenericEvent());
                    // Only a completed setup enables sync for all numbers and then loads the list.
                    integrationsViewModel.enableDropboxForAll();
                    setupAdapter();
                    break;
                case 0:
                    Analytics.trackEvent("INTEGRATION_ABANDON",
                            new GenericEventBuilder()
                                    .setStringField(AllerenApp.getInstance().getString(R.string.dropbox))
                                    .createGenericEvent());
                case 1:
                    shouldClose = true;
                    break;
            }
        }
    });
    /**
     * Read in onResume, which pops this fragment while the flag is true.
     */
    private boolean shouldClose;

    /**
     * Maps the sync-all state to the host's progress UI, which requires the host to be a
     * MainActivity. On success the view model applies the sync status to the numbers. On error the
     * resource's localized message is shown, and the error branch is skipped entirely when the
     * fragment has no activity.
     */
    private void handleSyncResult(DropboxSyncResource resource) {
        switch (resource.getState()) {
            case LOADING:
                ((MainActivity)getActivity()).showProgress(getString(R.string.syncing_numbers), "");
                ((MainActivity)getActivity()).showLoading();
                break;
            case SUCCESS:
                ((MainActivity)getActivity()).hideLoading();
                integrationsViewModel.applyDropboxSyncStatus();
                break;
            case ERROR:
                if(getActivity() != null) {
                    ((MainActivity) getActivity()).hideLoading();
                    dialogs.showInfoDialog(getContext(), errorDialogTitle, resource.getLocalizedErrorMessage());
                }
                break;
        }
    }

    /**
     * Only SUCCESS changes the list, so loading and error states leave the current rows in place.
     */
    private void handleNumbersResult(NumbersFetchResource resource) {
        switch (resource.getState()) {
            case SUCCESS:
                adapter.setItems(resource.getData());
                break;
        }
    }

    /**
     * The flag is the empty-view visibility. When the list is empty, the button is disabled and
     * dimmed to 30% opacity; otherwise it is re-enabled at full opacity.
     */
    private void updateSyncButtonState(Boolean show) {
        if (show) {
            syncButton.setEnabled(false);
            syncButton.setAlpha(0.3f);
        } else {
            syncButton.setEnabled(true);
            syncButton.setAlpha(1f);
        }
    }

    /**
     * Only save failures are handled here: the supported numbers are reloaded and a generic error
     * dialog is shown.
     */
    private void handleSettingsResult(NumberSettingsResource resource) {
        switch (resource.getState()) {
            case ERROR:
                integrationsViewModel.loadSupportedNumbers();
                dialogs.showInfoDialog(getContext(), AllerenApp.getInstance().getString(R.string.error), AllerenApp.getInstance().getString(R.string.unable_to_change_setting));
                break;
        }
    }

    @OnClick(R.id.btn_backServices)
    protected void onBackPressed() {
        // popBackStack throws IllegalStateException in some fragment states, for example after the
        // state has been saved. The exception is logged instead of crashing the app.
        try {
            getFragmentManager().popBackStack();

        } catch (IllegalStateException e) {
            ErrorLogger.logException(e);
        }
    }

    @OnClick(R.id.btn_mark_all_read)
    protected void syncAll() {
        // The view model runs the sync, and progress and outcome come back through
        // observeSyncResult.
        integrationsViewModel.syncAllToDropbox();
    }

    /**
     * Creates and attaches the adapter only on first use. Every call requests the supported
     * numbers again.
     */
    private void setupAdapter() {
        if (adapter != null) {
            integrationsViewModel.loadSupportedNumbers();
        } else {
            adapter = new DropboxIntegrationAdapter(this);
            lvIntegrations.setAdapter(adapter);

            integrationsViewModel.loadSupportedNumbers();
        }
    }

    /**
     * Creates a new instance of this fragment with an empty arguments bundle.
     *
     * @return A new instance of fragment DropboxIntegrationsFragment.
     */
    public static DropboxIntegrationsFragment newInstance() {
        DropboxIntegrationsFragment fragment = new DropboxIntegrationsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each observer is tied to the view lifecycle, so it is removed with the view and is not
     * registered twice when the view is recreated.
     */
    private void observeSyncResult() {
        integrationsViewModel.getSyncResult().observe(getViewLifecycleOwner(), resource -> handleSyncResult((DropboxSyncResource) resource));
    }

    private void observeNumbersFetch() {
        integrationsViewModel.getNumbersLiveData().observe(getViewLifecycleOwner(), resource -> handleNumbersResult((NumbersFetchResource) resource));
    }

    private void observeEmptyView() {
        integrationsViewModel.getLiveEmptyViewVisibility().observe(getViewLifecycleOwner(), show -> updateSyncButtonState((Boolean) show));
    }

    private void observeSettingsResult() {
        integrationsViewModel.getSaveResult().observe(getViewLifecycleOwner(), resource -> handleSettingsResult((NumberSettingsResource) resource));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Must happen before onCreate, which reads the injected viewModelFactory.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the fragment rather than its view, so the same view model outlives a recreated
        // view.
        integrationsViewModel = new ViewModelProvider(this, viewModelFactory).get(DropboxViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dropbox_integration_fragment, container, false);
        binding.setViewModel(integrationsViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        unbinder = ButterKnife.bind(this, binding.getRoot());
        // the status that Sync all gives the numbers: a bound string, so set once it is bound
        integrationsViewModel.setSyncStatus(dropboxSyncStatusSyncing);

        tvScreenTitle.setText(getString(R.string.dropbox));
        syncButton.setImageResource(R.drawable.ic_cloud_upload);

        // EventBus throws when the same subscriber registers twice, hence the check. The matching
        // unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        final RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        lvIntegrations.setLayoutManager(manager);
        lvIntegrations.setAdapter(adapter != null ? adapter : new DropboxIntegrationAdapter(this));

        loadIntegrationsWhenReady();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeSettingsResult();
        observeEmptyView();
        observeNumbersFetch();
        observeSyncResult();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (shouldClose) {
            getFragmentManager().popBackStack();
        }
    }

    // Without a Dropbox integration the setup flow is launched shortly after
    private void loadIntegrationsWhenReady() {
        // Example: with no integration, setup launches about 500 ms later unless onDestroyView
        // removes the callback first. With an integration, the list loads at once.
        if (integrationsViewModel.getDropboxIntegration() == null) {
            handler.postDelayed(launchSetupRunnable, 500);
        } else {
            setupAdapter();
        }
    }

    private Runnable launchSetupRunnable = new Runnable() {
        @Override
        public void run() {
            // The delayed run can fire when there is no host activity, and launching needs one.
            // The account id is the setup contract's input.
            if (getActivity() != null) {
                setupLauncher.launch(accountManager.getAccount().getId());
            } else {
                Log.d("Dropbox Integration", "Activity was null");
            }
        }
    };

    @Override
    public void onDestroyView() {
        // The subscription and the pending setup launch are removed before unbinding, so neither
        // can run against cleared views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        handler.removeCallbacks(launchSetupRunnable);
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Does nothing until the list has been set up once, so number events that arrive before setup
     * do not load the list early.
     */
    public void refreshIfAdapterReady() {
        if (adapter != null) {
            setupAdapter();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneNumberUpdatedEvent(PhoneNumberUpdatedEvent event) {
        refreshIfAdapterReady();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneNumbersUpdatedEvent(PhoneNumbersUpdatedEvent event) {
        refreshIfAdapterReady();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountIntegrationUpdateEvent(AccountIntegrationUpdatedEvent event) {
        // Re-checks the integration, which may schedule setup again or load the list.
        loadIntegrationsWhenReady();
    }

    @Override
    public void onSyncToggled(PhoneNumber phoneNumber, boolean newState) {
        // Each toggle is saved at once, and a failed save comes back through
        // observeSettingsResult.
        integrationsViewModel.saveDropboxIntegration(phoneNumber, newState);
    }

    @Override
    public String getScreenName() {
        return AllerenApp.getInstance().getString(R.string.analytics_screen_integration_dropbox_numbers);
    }
}

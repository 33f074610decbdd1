/*
 * Settings screen with two switches and a link row. The expiry switch syncs a marketing opt-in
 * through AccountMarketingViewModel, the rich-text switch writes straight to AllerenSettings, and
 * the second row opens the expiry settings screen. Dependencies arrive in onAttach and the view
 * model is built in onCreate; onCreateView reads both, so that order is required. Turning expiry
 * off asks for confirmation first. Each sync locks the switch behind a progress dialog until the
 * observed fetch state arrives, and an error flips the switch back, with suppressToggle keeping
 * these code-driven flips from starting another sync.
 */
package app.notifications;

import app.analytics.ErrorLogger;
import app.databinding.SettingsBinding;
import navigation.FragmentNavigator;
import app.promotions.AccountMarketingViewModel;
import app.promotions.FetchState;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.R;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.IconSets;
import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.settings.notification.ExpiryNotificationSettingsFragment;

public class NotificationSettingsFragment extends BaseFragment {

    private SettingsBinding binding;
    private SwitchCompat expirySwitch;
    private SwitchCompat richTextSwitch;
    /**
     * One-shot flag, set true just before code changes the expiry switch. The next listener call
     * consumes and clears it, so that one change is ignored.
     */
    private boolean suppressToggle;
    /**
     * Shown by updateExpiryNotification and dismissed when a fetch state arrives; it stays null
     * until the first sync.
     */
    private ProgressDialog progressDialog;
    private AccountMarketingViewModel viewModel;

    AllerenSettings settings;

    ViewModelProvider.Factory viewModelFactory;

    private void popBackStack() {
        try {
            getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            ErrorLogger.logException(e);
        }
    }

    private void onOpenSettingsClicked(View v) {
        openExpiryNotificationSettings();
    }

    private void onDisableConfirmed(DialogInterface i, int resId) {
        updateExpiryNotification(false);
    }

    private void onDisableCancelled(DialogInterface i, int resId) {
        // The user had switched expiry off, so turning it back on fires the listener; the flag
        // makes that call return without syncing.
        suppressToggle = true;
        expirySwitch.setChecked(true);
    }

    private void revertExpirySwitch() {
        expirySwitch.setChecked(!expirySwitch.isChecked());
        Toast.makeText(getActivity(), R.string.settings_notification_expiry_update_failed, Toast.LENGTH_SHORT).show();
    }

    private void handleFetchResult(FetchState state) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Re-enables the switch that updateExpiryNotification locked, whatever the outcome.
        expirySwitch.setClickable(true);
        if (state.getState() == FetchResource.State.ERROR) {
            // On error the flag is set and the switch is flipped back in a posted task that runs
            // on a later pass of the UI thread. For example, a failed enable (true) ends
            // unchecked, with a toast.
            suppressToggle = true;
            expirySwitch.post(
                this::revertExpirySwitch
            );
        }
    }

    public static NotificationSettingsFragment newInstance() {
        return new NotificationSettingsFragment();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_name_notification_settings);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills settings and viewModelFactory before onCreate and initSwitchStates read them.
        dagger.android.support.AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keyed to this fragment, so the same instance is kept across rebuilds of its view.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AccountMarketingViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = SettingsBinding.inflate(inflater, container, false);

        binding.header.title.setText(R.string.notification_settings);

        expirySwitch = binding.firstItem.settingsSwitch;
        richTextSwitch = binding.thirdItem.settingsSwitch;

        binding.header.backButton.setOnClickListener(v -> popBackStack());
        binding.secondItem.setOnClickListener(this::onOpenSettingsClicked);
        initSwitchStates();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Observed with the view's lifecycle, so updates stop when the view is destroyed and
        // resume for a new one.
        viewModel.getMarketing().observe(getViewLifecycleOwner(), state -> handleFetchResult((FetchState) state));
    }

    private void onExpirySwitchChanged(CompoundButton v, boolean isChecked) {

        // set when the switch is changed programmatically and must not trigger an update
        if (suppressToggle) {
            // Cleared before returning so that only the single code-driven change is skipped.
            suppressToggle = false;
            return;
        }

        if (isChecked) {
            updateExpiryNotification(true);
        } else {

            // Switching off needs confirmation. The dialog is not cancelable, so only its two
            // buttons close it and decide whether to sync.
            new AlertDialog.Builder(getActivity())
                .setTitle(R.string.settings_confirm_disable_notifications_title)
                .setMessage(R.string.settings_confirm_disable_notifications_message)
                .setPositiveButton(R.string.confirm,
                    (i, resId) -> onDisableConfirmed(i, resId))
                .setNegativeButton(R.string.cancel,
                    (i, resId) -> onDisableCancelled(i, resId))
                .setCancelable(false)
                .show();
        }
    }

    private void openExpiryNotificationSettings() {
        FragmentNavigator.navigate(
            getParentFragmentManager(),
            ExpiryNotificationSettingsFragment.newInstance(),
            IconSets.checkIcons(),
            false,
            true
        );
    }

    private void onRichTextSwitchChanged(CompoundButton v, boolean isChecked) {
        settings.setRichTextNotificationEnabled(isChecked);
    }

    private void initSwitchStates() {

        boolean hasMarketing = viewModel.hasMarketing();

        // Initial states are set before the listeners are attached, so loading them starts no sync
        // and writes no setting.
        expirySwitch.setChecked(hasMarketing);
        expirySwitch.setOnCheckedChangeListener(this::onExpirySwitchChanged);

        boolean isRichText = settings.isRichTextNotificationEnabled();

        richTextSwitch.setChecked(isRichText);
        richTextSwitch.setOnCheckedChangeListener(this::onRichTextSwitchChanged);
    }

    private void updateExpiryNotification(boolean isEnabled) {
        // Blocks further taps until handleFetchResult re-enables the switch; the result comes back
        // through the LiveData observed in onViewCreated.
        expirySwitch.setClickable(false);
        progressDialog = AppUtils.showProgressDialog(
            getString(R.string.settings_confirm_disable_notifications_title),
            getActivity()
        );
        viewModel.syncMarketing(isEnabled);
    }
}

/*
 * Shows one phone number's call history and voicemails as two pages of a ViewPager, with page 0
 * for history and page 1 for voicemail, all backed by a CallHistoryViewModel. The calls must run
 * in this order: onAttach injects the fields, then onCreate builds the view model and the pager
 * adapter, then onCreateView inflates the binding, starts observing and may show the call-forward
 * sheet, and last onViewCreated wires the tabs and header button. LiveData updates push lists into
 * the adapter, counts into the tab labels, and block, unblock and delete results into toasts or
 * the host's progress display. User actions come back from the adapters through the listener
 * interfaces, and most of them open a confirmation dialog before calling into the view model.
 */
package com.alleren.base.number.calls;

import app.analytics.ErrorLogger;
import balance.BalanceBarLocation;
import balance.BalanceBarViewObjectFactory;
import bindings.FragmentCallsBinding;
import com.alleren.base.repository.contacts.Contact;
import dagger.android.support.AndroidSupportInjection;
import backpress.BackPressHandler;
import screens.ScreenHost;
import callbacks.ScreenNameProvider;
import screen.InfoHost;
import app.number.ui.NumberBaseFragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.core.util.CallStarter;
import com.alleren.base.core.util.EmergencyDialer;
import com.alleren.base.home.MainActivity;
import com.alleren.base.number.settings.CallForwardBottomSheet;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.BlockedNumberWithContactResource;
import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.UnblockedNumberWithContactResource;
import com.alleren.base.repository.database.entities.Event;
import com.alleren.base.repository.database.entities.PhoneNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class CallsFragment extends NumberBaseFragment
        implements ScreenNameProvider,
        BackPressHandler,
        CallTabSelector,
        CallsListener,
        NumberCallsRecyclerAdapter.CallActionListener,
        NumberVoicemailRecyclerAdapter.VoicemailActionListener,
        CallEventListener {


    /**
     * Built once in onCreate and shared by every callback that updates the pages.
     */
    private NumberCallsPagerAdapter adapter;
    private CallHistoryViewModel viewModel;
    /**
     * Set in onCreateView and unbound in onDestroyView, so only use it while a view exists.
     */
    private FragmentCallsBinding binding2;
    /**
     * This field and the other injected fields are filled by AndroidSupportInjection in onAttach,
     * before onCreate reads viewModelFactory.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    CallStarter callManager;
    @Inject
    protected AccountManager accountManager;
    @Inject
    BalanceBarViewObjectFactory expiryLabelProvider;
    @Inject
    SharedPreferences preferences;
    @Inject
    AppOptions appOptions;
    @Inject
    protected EmergencyDialer numberValidator;

    /**
     * Its checked state comes from number.hasVoice() in onCreateView and is bound into the layout.
     */
    private SwitchableMenuItem viewState = new SwitchableMenuItem();


    /**
     * setupViews reads "show_voicemails" and opens page 1 when it is true. A missing flag defaults
     * to false.
     */
    public static CallsFragment newInstance(PhoneNumber phoneNumber, boolean showVoicemails) {
        Bundle args = new Bundle();
        args.putSerializable("phone_number", phoneNumber);
        args.putBoolean("show_voicemails", showVoicemails);
        CallsFragment fragment = new CallsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Observers are tied to the view lifecycle, so they stop when the view is destroyed and are
     * registered again each time onCreateView runs.
     */
    private void observeViewModel() {
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        // The current number is handed to the view model before any observer is registered.
        viewModel.setPhoneNumber(number);
        viewModel.getCallsLiveDataOf().observe(lifecycleOwner, this::updateHistoryList);
        viewModel.getVoicemailsLiveDataOf().observe(lifecycleOwner, this::updateVoicemailList);
        viewModel.getDeleteEventsLiveData1().observe(lifecycleOwner, this::handleLoadState);
        viewModel.getBlockNumberLiveData1().observe(lifecycleOwner, this::handleBlockedResult);
        viewModel.getUnblockNumbersLiveData1().observe(lifecycleOwner, this::handleUnblockedResult);
        // The view model can replace the number this fragment holds, and later calls, dialpad
        // opening and prompts use the replacement.
        viewModel.getPhoneNumberLiveData().observe(lifecycleOwner, this::setPhoneNumber);
        viewModel.getBadgeNotificationLiveDataOf().observe(lifecycleOwner, this::bindCallCounts);
        viewModel.getCallHistoryLiveData().observe(lifecycleOwner, this::onDataChanged);
    }

    /**
     * Ignores the payload and only asks the adapter to redraw its pages.
     */
    private void onDataChanged(Object data) {
        adapter.refreshScreens();
    }

    private void setPhoneNumber(PhoneNumber number) {
        this.number = number;
    }

    /**
     * The dialog and which parameters exist only to match the dialog click-listener shape. Both
     * delete helpers forward to the same deleteEvents call.
     */
    private void deleteHistoryEntries(@NonNull List<Event> events, DialogInterface dialog, int which) {
        viewModel.deleteEvents(events);
    }

    private void deleteVoicemailEntries(@NonNull List<Event> events, DialogInterface dialog, int which) {
        viewModel.deleteEvents(events);
    }

    private void onHistoryTabClicked(View v) {
        adapter.setVoicemailLoading(false);
        binding2.viewPager.setCurrentItem(0);
        // The action button is enabled only when there is history to act on.
        getHeader().actionButton.setEnabled(viewModel.hasCallHistory());
        updateTabIndicators();
    }

    private void onVoicemailTabClicked(View v) {
        // Only the first voicemail-tab click marks it opened and refreshes the voicemail page.
        // Later clicks just switch pages.
        if(!viewModel.isOpened()) {
            viewModel.markOpened();

            adapter.refreshVoicemailView();
        }

        binding2.viewPager.setCurrentItem(1);
        getHeader().actionButton.setEnabled(viewModel.hasVoicemails());
        updateTabIndicators();
    }

    private void onActionButtonClicked(View v) {
        onComposeClicked();
    }

    /**
     * For a blocked number the one-element list from showBlockConfirmDialog is unblocked.
     * Otherwise the single number is blocked.
     */
    private void blockOrUnblockNumber(boolean blocked, List<String> strings, String number, DialogInterface dialog, int which) {
        if (blocked) {
            viewModel.requestUnblockNumbers(strings);
        } else {
            viewModel.requestBlockNumber(number);
        }
    }

    // Item 0 toggles the block state, item 1 deletes the entries
    private void onListActionChosen(String number, boolean blocked, List<Event> callGroup, DialogInterface dialog, int which) {
        if (which == 0) {
            showBlockConfirmDialog(number, blocked);
        } else if (which == 1) {
            // Deleting is not immediate, because onRulesLoaded first asks for confirmation.
            onRulesLoaded(callGroup);
        }
    }

    private void setupViews() {
        binding2.historyTab.setOnClickListener(this::onHistoryTabClicked);
        binding2.voicemailTab.setOnClickListener(this::onVoicemailTabClicked);

        getHeader().actionButton.setVisibility(View.VISIBLE);
        getHeader().actionButton.setOnClickListener(this::onActionButtonClicked);
        getHeader().actionButton.setEnabled(viewModel.hasCallHistory());

        // Marks the calls footer button as the current screen and stops it from reacting to taps.
        footerCallsButton.setSelected(true);
        footerCallsButton.setClickable(false);

        binding2.viewPager.setAdapter(adapter);
        // getArguments() must be non-null here; newInstance always sets them.
        if (getArguments().getBoolean("show_voicemails", false)) {
            binding2.viewPager.setCurrentItem(1);
        }

        updateTabIndicators();
    }

    private void showBlockConfirmDialog(String callsOtherNumber, boolean blocked) {
        List<String> numbers = new ArrayList<>();
        numbers.add(callsOtherNumber);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(blocked ? R.string.dialog_recents_unblock_title : R.string.action_block);

        // The message string is picked by the current block state. String.format with no extra
        // arguments returns the resource text as the format string.
        String message = blocked ? String.format(AllerenApp.getInstance().getString(R.string.dialog_recents_unblock_message)) : String.format(AllerenApp.getInstance().getString(R.string.dialog_recents_block_message));

        builder.setMessage(message)
                .setPositiveButton(R.string.action_yes, (dialog, which) -> blockOrUnblockNumber(blocked, numbers, callsOtherNumber, dialog, which))
                .setNegativeButton(R.string.action_no, (dialog, which) -> {})
                .show();
    }

    private void showItemActionDialog(@NonNull String number, boolean blocked, List<Event> callGroup) {
        String blockAction = getString(blocked ? R.string.action_unblock : R.string.action_block);
        String deleteAction = getString(R.string.action_delete);

        // The order matters: index 0 is block or unblock and index 1 is delete, matching the which
        // checks in onListActionChosen.
        String[] items = {blockAction, deleteAction};

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_title_actions)
                .setItems(items, (dialog, which) -> onListActionChosen(number, blocked, callGroup, dialog, which))
                .setNegativeButton(R.string.action_no, (dialog, which) -> {});
        alertDialogBuilder.show();
    }

    private boolean isCallHistorySelected() {
        return getSelectedTab() == CallTab.CALL_HISTORY;
    }

    /**
     * Any page other than 0 counts as voicemail.
     */
    private CallTab getSelectedTab() {
        if (binding2.viewPager.getCurrentItem() == 0) {
            return CallTab.CALL_HISTORY;
        }
        return CallTab.VOICEMAIL;
    }

    /**
     * For example, a label "Recents" with count 3 gives "Recents (3)". A count of 0 or less gives
     * the label alone.
     */
    private String formatCount(String label, long count) {
        return label + (count > 0 ? " (" + count + ")" : "");
    }

    private void updateTabIndicators() {
        int currentItem = binding2.viewPager.getCurrentItem();
        // Page 0 calls onShown and page 1 calls refreshBadges. Any other index changes nothing.
        // The selected tab is highlighted with a background drawable and the other tab's
        // background is cleared.
        if (currentItem == 0) {
            viewModel.onShown();
            binding2.historyTab.setBackgroundResource(R.drawable.button_onboarding_disabled_background_shape);
            binding2.voicemailTab.setBackground(null);
        } else if(currentItem == 1){
            viewModel.refreshBadges();
            binding2.historyTab.setBackground(null);
            binding2.voicemailTab.setBackgroundResource(R.drawable.button_onboarding_disabled_background_shape);
        }
    }

    private void bindCallCounts(CallHistoryViewModel.BadgeNotification callCounts) {

        CharSequence formattedText = formatCount(getString(R.string.recents), callCounts.getCallHistoryCount());

        binding2.historyTabText.setText(formattedText);

        binding2.voicemailTabText.setText(formatCount(getString(R.string.title_voice_mail), callCounts.getVoicemailCount()));

    }

    public boolean isSelectionMode() {
        return false;
    }

    @Override
    public void onEventLongClicked(VoiceMailViewObject event) {
        // The single voicemail event is wrapped in a one-element list so the same dialog serves
        // both voicemails and grouped calls.
        showItemActionDialog(event.getOtherNumber(), event.isNumberBlocked(), Collections.singletonList(event.findEvent()));
    }

    @Override
    public void onBlockRequested(CallHistoryViewObject viewObject) {
        // A call group with no entries opens no dialog. The voicemail overload below has no such
        // check.
        if (viewObject.getGroupSize() == 0) return;
        showBlockConfirmDialog(viewObject.getOtherNumber(), viewObject.isNumberBlocked());
    }

    @Override
    public void onBlockRequested(VoiceMailViewObject voiceMailViewObject) {
        showBlockConfirmDialog(voiceMailViewObject.getOtherNumber(), voiceMailViewObject.isNumberBlocked());
    }

    @Override
    public void onRefresh() {
        // This works only when the host is MainActivity; otherwise nothing happens.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openNumberDialpad(number);
        }
    }

    @Override
    public void onRulesLoaded(@NonNull List events) {
        // The title and message follow the tab that is selected when the dialog is built. Yes
        // deletes the given events through the view model.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(isCallHistorySelected() ? R.string.dialog_delete_history_title : R.string.dialog_delete_voicemail_title)
                .setMessage(isCallHistorySelected() ? R.string.dialog_delete_history_message : R.string.dialog_delete_voicemail_message)
                .setPositiveButton(R.string.action_yes, (dialog, which) -> deleteVoicemailEntries(events, dialog, which))
                .setNegativeButton(R.string.action_no, null);
        builder.show();
    }

    @Override
    public void onCallSelected(CallHistoryViewObject info) {
        String formattedNumber = viewModel.formatCallHistoryNumber(info);

        // The emergency check runs first. When dialEmergencyNumber returns true the call has been
        // handled, even for an empty group or an expired number.
        if(numberValidator.dialEmergencyNumber(formattedNumber)) return;

        if (info.getGroupSize() == 0) return;
        // An inactive number only gets a toast, and no call is placed.
        if(!number.isActive()) {
            Toast.makeText(AllerenApp.getInstance(), "Cannot call as your number has expired.", Toast.LENGTH_LONG).show();
            return;
        }
        // The call is placed from this fragment's number to the formatted number of the other
        // party.
        callManager.placeCall(number, formattedNumber);
    }

    @Override
    public void onRulesUpdated(@NonNull List events) {
        // Same flow as onRulesLoaded, with different strings per tab.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(isCallHistorySelected() ? R.string.dialog_delete_call_title : R.string.dialog_delete_voicemail_call_title)
                .setMessage(isCallHistorySelected() ? R.string.dialog_delete_calls_message : R.string.dialog_delete_voicemail_call_message)
                .setPositiveButton(R.string.action_yes, (dialog, which) -> deleteHistoryEntries(events, dialog, which))
                .setNegativeButton(R.string.action_no, null);
        builder.show();
    }

    @Override
    public void selectTab(CallTab callTab) {
        // Only reloads the data for the tab; the visible page is not changed.
        if(callTab == CallTab.CALL_HISTORY)
            viewModel.refreshCalls();
        else if(callTab == CallTab.VOICEMAIL)
            viewModel.refreshVoicemailsOnly();
    }

    @Override
    protected void onInfoClicked() {
        if (getActivity() instanceof InfoHost) ((InfoHost) getActivity()).showInfo();
    }

    @Override
    protected void onComposeClicked() {
        // Passes the index of the visible page so the adapter refreshes that page.
        adapter.refreshCallScreen(binding2.viewPager.getCurrentItem());
    }

    @Override
    public void onEventClicked(VoiceMailViewObject event) {
        viewModel.selectVoicemail(event);
    }

    private void handleBlockedResult(BlockedNumberWithContactResource resource) {
        // The handled flag stops a repeated toast when LiveData delivers its last value again to a
        // new observer, for example after the view is recreated.
        if (resource.isHandled()) return;
        resource.setHandled(true);
        // A success without data shows nothing, and the LOADING state is ignored.
        if (resource.getState() == FetchResource.State.SUCCESS && resource.hasData()) {
            String formattedName = Contact.getNameOrFormattedPhoneNumberOrUnknown(resource.getContact());
            String message = getString(R.string.number_blocked_format, formattedName);
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        } else if (resource.getState() == FetchResource.State.ERROR) {
            Toast.makeText(getContext(), R.string.number_block_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void handleUnblockedResult(UnblockedNumberWithContactResource resource) {
        if (resource.isHandled()) return;
        resource.setHandled(true);
        if (resource.getState() == FetchResource.State.SUCCESS && resource.hasData()) {
            String formattedName = Contact.getNameOrFormattedPhoneNumberOrUnknown(resource.getContact());
            String message = getString(R.string.number_unblocked_format, formattedName);
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        } else if (resource.getState() == FetchResource.State.ERROR) {
            Toast.makeText(getContext(), R.string.number_unblock_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void handleLoadState(LoadResource loadState) {
        if (loadState == null) return;
        // Progress is shown only when the host context is a ScreenHost; otherwise every state is
        // ignored.
        if (!(getContext() instanceof ScreenHost)) return;
        ScreenHost context = (ScreenHost) getContext();

        if (loadState.getState() == FetchResource.State.LOADING) {
            context.setProgressText(AllerenApp.getInstance().getString(R.string.attention_busy_loading), null);
            context.showProgress();
        } else if (loadState.getState() == FetchResource.State.SUCCESS) {
            context.hideProgress();
        } else if (loadState.getState() == FetchResource.State.ERROR) {
            // The error text follows the tab selected when the error arrives.
            int resId = isCallHistorySelected() ? R.string.calls_load_error : R.string.voicemails_load_error;
            String message = getString(resId);
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            context.hideProgress();
        }
    }

    private void updateHistoryList(List<CallHistoryViewObject> callHistoryViewObjects) {
        // The header button tracks this list only while the history page is visible; a null or
        // empty list disables it.
        if (binding2.viewPager.getCurrentItem() == 0) {
            getHeader().actionButton.setEnabled(callHistoryViewObjects != null && !callHistoryViewObjects.isEmpty());
        }

        adapter.setCallHistories(callHistoryViewObjects);
    }

    private void updateVoicemailList(List<VoiceMailViewObject> voicemails) {
        // Page 1 is the voicemail page, so the button tracks voicemails only while that page is
        // shown.
        if (binding2.viewPager.getCurrentItem() == 1) {
            getHeader().actionButton.setEnabled(!voicemails.isEmpty());
        }
        adapter.setVoicemails(voicemails);
    }

    @Override
    public String getScreenName() {
        return AllerenApp.getInstance().getString(R.string.title_screen_calls);
    }

    @Override
    public void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from. Any failure is
        // logged instead of thrown.
        if (view != null) {
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
        }
    }

    @Override
    public void onEmpty() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onEmpty();
        }
    }

    /**
     * Here number is the other party passed in, while this.number is the fragment's own number;
     * both go to openContactDetails.
     */
    @Override
    public void onReplyUpdated(String number, List attachments) {
        adapter.setVoicemailLoading(false);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openContactDetails(this.number, number, attachments);
        }
    }

    @Override
    public void onVoicemailPlayed(VoiceMailViewObject viewObject) {
        viewModel.markVoicemailAsRead(viewObject);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens after super.onAttach and before onCreate, which needs
        // viewModelFactory.
        AndroidSupportInjection.inject(this);
    }

    private void showCallForwardPromptIfNeeded() {
        SharedPreferences pref = preferences;

        // The stored flag defaults to false, so the prompt can appear until it is set.
        boolean show = pref.getBoolean("call_forward_dont_show_again", false);

        // The sheet appears only when the number is active, forwarding is off but supported, app
        // options allow the prompt, and the don't-show flag is unset.
        if (number.isActive()
                && !number.isCallForwardEnabled()
                && number.getIsCallForwardingSupported()
                && appOptions.shouldShowCallForwardPrompt() && !show){
            showCallForwardSheet();
        }
    }

    private void showCallForwardSheet() {
        DialogFragment callForwardBottomSheet = CallForwardBottomSheet.newInstance(number);

        // Without an attached activity there is no fragment manager to show the sheet on, so it is
        // skipped.
        if (getActivity() != null) {
            callForwardBottomSheet.show(getActivity().getSupportFragmentManager(), "FORCED_CALL_FORWARD");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoping to this fragment keeps the same view model across configuration changes.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CallHistoryViewModel.class);
        // The fragment fills all five listener roles for the adapter.
        adapter = new NumberCallsPagerAdapter(number, this, this, this, this, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated into and attached to contentView, which the base onCreateView
        // sets up, so super must run first.
        binding2 = DataBindingUtil.inflate(inflater, R.layout.numbers_calls_fragment, contentView, true);

        // With no number, viewState keeps its default checked state.
        if (number != null) {
            viewState.setChecked(number.hasVoice());
        }
        binding2.setViewState(viewState);
        binding2.balanceBar.setViewObject(expiryLabelProvider.create(BalanceBarLocation.EXPIRY, number));


        observeViewModel();

        // This runs on every view creation, so the sheet can reappear each time its conditions
        // still hold.
        showCallForwardPromptIfNeeded();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding2.unbind();
        // The adapter is put into loading mode when the view goes away. onPause and the history
        // tab clear it again.
        adapter.setVoicemailLoading(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.setVoicemailLoading(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onCallLongPressed(CallHistoryViewObject viewObject) {
        // Unlike voicemails, a call passes its whole group of events, so a delete removes every
        // entry in the group.
        showItemActionDialog(viewObject.getOtherNumber(), viewObject.isNumberBlocked(), viewObject.getEvents());
    }

    @Override
    public void onCallEvent(Event event) {
        // Forwards the event to the view model, which downloads it.
        viewModel.downloadEvent(event);
    }
}

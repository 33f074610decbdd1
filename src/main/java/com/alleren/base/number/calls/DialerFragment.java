/*
 * Dial-pad screen that builds a number from keypad presses, looks up a matching contact as the
 * user types, and places calls through CallStarter. Lifecycle order matters: onAttach injects
 * dependencies, onCreate reads the preset other number, onCreateView binds the layout, creates the
 * view model and wires every listener, onViewCreated prefills the input, and onDestroyView
 * releases the tone generator and leaves EventBus. Keypad presses edit searchInput. The text
 * watcher then fades panels in or out and starts a background contact lookup, whose result is
 * applied on the UI thread only if the input has not changed since. placeCall checks for an
 * emergency number, then microphone permission, then number validity, in that order.
 */
package com.alleren.base.number.calls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.ErrorLogger;
import balance.BalanceBarViewObject;
import app.databinding.RowsBinding;
import app.databinding.WalletHeaderBinding;
import events.DialedEvent;
import navigation.FragmentNavigator;
import app.permission.MicrophonePermissionListener;
import app.permission.PermissionHelper;
import screen.InfoHost;
import callbacks.ScreenNameProvider;
import app.number.ui.NumberBaseFragment;
import phone.PhoneNumberHelper;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.CallStarter;
import com.alleren.base.core.util.EmergencyDialer;
import com.alleren.base.core.util.IconSets;
import com.alleren.base.core.util.PhoneNumberUtils;
import com.alleren.base.home.MainActivity;
import com.alleren.base.number.contacts.details.ContactDetailFragment;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.contacts.Contact;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MicrophonePermissionListener so that a permission prompt started by placeCall can
 * resume the call once the user answers.
 */
public class DialerFragment extends NumberBaseFragment implements ScreenNameProvider, MicrophonePermissionListener {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    protected CallStarter dialer;
    @Inject
    protected SharedPreferences preferences;
    @Inject
    protected EmergencyDialer numberValidator;
    @Inject
    protected PermissionHelper permissionHelper;
    @Inject
    protected ContactsManager contactsManager;
    @Inject
    protected AccountManager accountManager;
    /**
     * Kept as a field so onDestroyView can release the listener's ToneGenerator.
     */
    private KeypadClickListener keypadListener;
    private WalletHeaderBinding binding3;
    private CustomFontTextView contactNameLabel;
    private View keypadButton1;
    private View keypadButton2;
    private View keypadButton3;
    private View keypadButton4;
    private View keypadButton5;
    private View keypadButton6;
    private View keypadButton7;
    private View keypadButton8;
    private View keypadButton9;
    private View keypadButton10;
    private View keypadButton11;
    private View keypadButton12;
    /**
     * actionPanel, backspaceButton and addContactButton are assigned in onCreateView after the
     * text watcher that uses them is attached. The watcher only fires on later edits, such as the
     * prefill in onViewCreated.
     */
    private View actionPanel;
    private View backspaceButton;
    private View addContactButton;
    private NumberCallViewModel viewModel;
    /**
     * Starts as the OTHER_NUMBER_KEY argument. normalizeNumber overwrites it with the normalized
     * form of the typed input, and it is the number passed to CallStarter.
     */
    private String otherNumber;
    /**
     * Its checked flag is set from number.hasVoice() in onCreateView, and its click action opens
     * the main menu.
     */
    private DrawableSwitchItem dialpadState = new DrawableSwitchItem();

    public static DialerFragment newInstance(PhoneNumber phoneNumber) {
        return newInstanceWithOtherNumber(phoneNumber, null);
    }

    /**
     * Only OTHER_NUMBER_KEY is read in this class (in onCreate); a null otherNumber leaves the
     * input empty on start.
     */
    public static DialerFragment newInstanceWithOtherNumber(PhoneNumber phoneNumber, String otherNumber) {
        DialerFragment fragment = new DialerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("phone_number", phoneNumber);
        bundle.putString("OTHER_NUMBER_KEY", otherNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Pushes the in-app contact detail screen, passing the current line and the raw, unnormalized
     * input.
     */
    private void openContactDetails() {
        FragmentNavigator.navigate(getParentFragmentManager(),
                ContactDetailFragment.newInstance(number, binding3.searchInput.getText().toString()),
                IconSets.checkIcons(), false, true);
    }

    private void addToContacts() {
        try {
            // Uses the line's country code to normalize; if that returns null, the raw input text
            // is used instead.
            String phone = PhoneNumberUtils.normalize(binding3.searchInput.getText().toString(), number.getCountryCode());
            if (phone == null) {
                phone = binding3.searchInput.getText().toString();
            }
            if (phone != null) {
                // Opens the system insert-or-edit contact screen with the number prefilled. The
                // finishActivityOnSaveCompleted extra asks that screen to close after saving.
                Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
                intent.setType("vnd.android.cursor.item/contact");
                intent.putExtra("finishActivityOnSaveCompleted", true);
                intent.putExtra("phone", phone);
                if (isAdded()) {
                    // Started on the host activity with request code 11, so the result goes to the
                    // activity rather than to this fragment. Nothing is started while the fragment
                    // is not added.
                    getActivity().startActivityForResult(intent, 11);
                }
            }
        } catch (ActivityNotFoundException e) {
            // Thrown when no app on the device handles the insert-or-edit intent; it is logged and
            // the tap does nothing.
            ErrorLogger.logException(e);
        }
    }

    /**
     * Sets the text first and then animates alpha from 0 to 1 over the integer-resource duration.
     */
    private void fadeInContactName(String text) {
        try {
            contactNameLabel.setText(text);
            contactNameLabel.setAlpha(0.0f);
            contactNameLabel.setVisibility(View.VISIBLE);
            contactNameLabel.animate()
                    .alpha(1.0f)
                    .setDuration(getResources().getInteger(2131427330))
                    .setListener(null);
        } catch (IllegalStateException e) {
            contactNameLabel.setVisibility(View.VISIBLE);
            contactNameLabel.setAlpha(1.0f);
        }
    }

    /**
     * Re-enables the add-contact button whatever view is being faded in; hideView is what disables
     * it.
     */
    private void fadeInView(View view) {
        try {
            addContactButton.setClickable(true);
            view.setAlpha(0.0f);
            view.setVisibility(View.VISIBLE);
            view.animate()
                    .alpha(1.0f)
                    .setDuration(getResources().getInteger(2131427330))
                    .setListener(null);
        } catch (IllegalStateException e) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1.0f);
        }
    }

    /**
     * The text is cleared only when the animation ends, so the name stays readable while it fades.
     */
    private void fadeOutContactName() {
        try {
            contactNameLabel.animate()
                    .alpha(0.0f)
                    .setDuration(getResources().getInteger(2131427330))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            contactNameLabel.setVisibility(View.INVISIBLE);
                            contactNameLabel.setText("");
                        }
                    });
        } catch (IllegalStateException e) {
            contactNameLabel.setVisibility(View.INVISIBLE);
            contactNameLabel.setText("");
        }
    }

    /**
     * On end the view becomes INVISIBLE, keeping its layout space. hideView instead uses GONE with
     * no animation.
     */
    private void fadeOutView(View view) {
        try {
            view.animate()
                    .alpha(0.0f)
                    .setDuration(getResources().getInteger(2131427330))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setVisibility(View.INVISIBLE);
                        }
                    });
        } catch (IllegalStateException e) {
            view.setAlpha(0.0f);
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides at once and turns off add-contact clicks. This runs both when the input is emptied and
     * when a contact match is shown.
     */
    private void hideView(View view) {
        view.setAlpha(0.0f);
        view.setVisibility(View.GONE);
        addContactButton.setClickable(false);
    }

    /**
     * Requires the host activity to be a MainActivity.
     */
    private void openMainMenu() {
        ((MainActivity) getActivity()).showMainMenu();
    }

    private void onCallButtonClicked(View view) {
        placeCall();
    }

    /**
     * Index 0 opens the in-app contact detail screen and index 1 opens the system contact editor;
     * other indexes are ignored.
     */
    private void onAddContactOptionSelected(DialogInterface dialog, int which) {
        if (which == 0) {
            openContactDetails();
        } else if (which == 1) {
            addToContacts();
        }
    }

    private void onAddContactClicked(View view) {
        CharSequence[] options = {
                getResources().getString(2132017593),
                getResources().getString(2132017592)
        };

        new AlertDialog.Builder(getActivity())
                .setTitle(2132017379)
                .setItems(options, this::onAddContactOptionSelected)
                .show();
    }

    private void onBackspaceClicked(View view) {
        deleteDigit();
    }

    /**
     * Returning true consumes the long press, so the backspace click does not also fire and delete
     * a digit from the now-empty input.
     */
    private boolean onBackspaceLongClicked(View view) {
        clearNumber();
        return true;
    }

    private void applyContactState(BalanceBarViewObject viewObject) {
        binding3.balanceBar.setViewObject(viewObject);
    }

    private void setPhoneNumber(PhoneNumber phoneNumber) {
        this.number = phoneNumber;
    }

    private void placeCall() {
        String input = binding3.searchInput.getText().toString().trim();

        // Emergency numbers are dialed by the validator itself
        if (numberValidator.dialEmergencyNumber(input)) {
            return;
        } else if (!PermissionHelper.hasMicrophonePermission(getActivity())) {
            permissionHelper.requestMicrophoneWithListener(getActivity(), this);
            return;
        }

        // An empty dial pad is filled with the latest outgoing number
        if (input.length() == 0) {
            // The value can be null before the view model has loaded it; in that case nothing
            // happens. When a number is recalled it is only placed in the input with the cursor at
            // the end, and a second press dials it.
            String lastNumber = viewModel.getLatestOutgoingLiveData().getValue();
            if (lastNumber != null) {
                binding3.searchInput.setText(lastNumber);
                binding3.searchInput.setSelection(binding3.searchInput.getText().length());
            }
            return;
        }

        // Example: if the input normalizes with the line's country code, normalizeNumber stores
        // the normalized form in otherNumber and that is dialed. If normalization returns null but
        // PhoneNumberHelper accepts the raw input, the raw input is dialed.
        if (normalizeNumber(input)) {
            // Both branches store the trimmed raw input, not the normalized form.
            preferences.edit().putString("lastDialedNumber", input).apply();
            dialer.placeCall(number, otherNumber);
            return;
        } else if (PhoneNumberHelper.isValid(input)) {
            preferences.edit().putString("lastDialedNumber", input).apply();
            dialer.placeCall(number, input);
            return;
        }

        // Reached only when the input is non-empty, not an emergency number and neither
        // normalizable nor valid.
        Toast.makeText(getActivity(), 2132018272, Toast.LENGTH_SHORT).show();
    }

    /**
     * Has a side effect: on success it replaces otherNumber, which placeCall then dials. Empty
     * input returns false without calling the normalizer.
     */
    public boolean normalizeNumber(String input) {
        if (input.length() == 0) {
            return false;
        }

        // With no line set, null is passed as the country code.
        String countryCode = number != null ? number.getCountryCode() : null;
        String normalized = PhoneNumberUtils.normalize(input, countryCode);

        if (normalized != null) {
            otherNumber = normalized;
            return true;
        }
        return false;
    }

    @Override
    protected void onInfoClicked() {
        if (getActivity() instanceof InfoHost) {
            ((InfoHost) getActivity()).showInfo();
        }
    }

    @Override
    protected void onComposeClicked() {
        // No-op
    }

    public void clearNumber() {
        binding3.searchInput.setText("");
    }

    public void deleteDigit() {
        // Sends a DEL key-down so the EditText deletes the character before the cursor, the same
        // as a hardware backspace.
        binding3.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public String getScreenName() {
        // Uses the application context, so the name is available even when the fragment is
        // detached.
        return AllerenApp.getAppContext().getString(2132017250);
    }

    @Override
    public void onMicrophoneGranted() {
        placeCall();
    }

    @Override
    public void onMicrophoneDenied() {
        // No-op
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must finish before onCreateView, which uses viewModelFactory, contactsManager
        // and the other injected fields.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            otherNumber = getArguments().getString("OTHER_NUMBER_KEY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The super call builds the base layout. This screen's layout is inflated into the
        // inherited contentView and attached to it, and the base root view is returned.
        binding3 = DataBindingUtil.inflate(inflater, 2131558703, contentView, true);
        // Scoped to this fragment; adding it as a lifecycle observer lets the view model follow
        // the fragment's lifecycle events.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(NumberCallViewModel.class);
        getLifecycle().addObserver(viewModel);

        dialpadState.setOnClickAction(this::openMainMenu);
        // number must already be non-null here, because hasVoice is called on it directly. A
        // checked state hides the DrawableSwitchItem, so that item shows only for lines without
        // voice.
        viewModel.updatePhoneNumber(number);
        dialpadState.setChecked(number.hasVoice());

        binding3.setViewModel(dialpadState);

        RowsBinding keypadLayout = binding3.emptyScreen;
        // Keypad clicks are dispatched by view id in KeypadClickListener, so which field holds
        // which row does not change the digit entered.
        keypadButton1 = keypadLayout.row1第一行Layout;
        keypadButton2 = keypadLayout.row2第二行Layout;
        keypadButton3 = keypadLayout.row3第三行Layout;
        keypadButton4 = keypadLayout.row4第四行Layout;
        keypadButton5 = keypadLayout.row5第五行Layout;
        keypadButton6 = keypadLayout.row6第六行Layout;
        keypadButton7 = keypadLayout.row7第七行Layout;
        keypadButton8 = keypadLayout.row8第八行Layout;
        keypadButton9 = keypadLayout.row9第九行Layout;
        keypadButton10 = keypadLayout.row10第十行Layout;
        keypadButton11 = keypadLayout.row12第十二行Layout;
        keypadButton12 = keypadLayout.row11第十一行Layout;
        contactNameLabel = binding3.titleText;

        binding3.searchContainer.setOnClickListener(this::onCallButtonClicked);
        // Turns off the soft keyboard so input comes only from the on-screen keypad, but keeps the
        // text selectable so the cursor can be placed for inserts and deletes.
        binding3.searchInput.setShowSoftInputOnFocus(false);
        binding3.searchInput.setTextIsSelectable(true);
        binding3.searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied input hides the name, the action panel and the backspace button.
                if (s.length() == 0) {
                    fadeOutContactName();
                    hideView(actionPanel);
                    fadeOutView(backspaceButton);
                } else {
                    // Fades in only when the view is hidden, so each keystroke does not restart
                    // the animation on a view that is already visible.
                    if (actionPanel.getAlpha() == 0.0f || actionPanel.getVisibility() != View.VISIBLE) {
                        fadeInView(actionPanel);
                        fadeInView(contactNameLabel);
                        // Shows a placeholder string in the name label until a contact match
                        // replaces it.
                        fadeInContactName(AllerenApp.getAppContext().getString(2132018110));
                    }
                    if (backspaceButton.getAlpha() == 0.0f || backspaceButton.getVisibility() != View.VISIBLE) {
                        fadeInView(backspaceButton);
                    }
                }

                // Contact lookup runs off the main thread
                String digits = s.toString().replaceAll("[^0-9]", "");
                // Non-digits are stripped before the lookup; for example, "+1 (555) 01" becomes
                // "155501". Each edit starts its own thread, so several lookups can be running at
                // once.
                new Thread(() -> lookupContact(digits)).start();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            private void lookupContact(String input) {
                // Without a line there is no country code to normalize with, so no lookup is done.
                if (number == null) return;

                String normalized = PhoneNumberUtils.normalize(input, number.getCountryCode());
                Activity activity = getActivity();
                if (normalized != null && activity != null) {
                    Contact contact = contactsManager.findContact(normalized);
                    // A contact with a null id means no match, and the label keeps the
                    // placeholder.
                    if (contact.getId() != null) {
                        activity.runOnUiThread(() -> {
                            // Drops stale results. If the user typed "12" and then "123", a late
                            // answer for "12" is ignored because the current digits are "123".
                            if (input.equals(binding3.searchInput.getText().toString().replaceAll("[^0-9]", ""))) {
                                showContact(contact);
                            }
                        });
                    }
                }
            }

            // The "alleren" and "phone" types add a type label through a format string; any other
            // type shows the name alone.
            private void showContact(Contact contact) {
                String contactType = null;
                if ("alleren".equals(contact.getType())) {
                    contactType = AllerenApp.instance.getString(2132017593);
                } else if ("phone".equals(contact.getType())) {
                    contactType = AllerenApp.instance.getString(2132017594);
                }

                // A matched contact hides the action panel, which also disables the add-contact
                // button.
                hideView(actionPanel);

                if (contactType != null) {
                    String displayText = String.format(AllerenApp.instance.getString(2132017589), contact.getName(), contactType);
                    contactNameLabel.setText(displayText);
                } else {
                    contactNameLabel.setText(contact.getName());
                }
            }
        });

        keypadListener = new KeypadClickListener();
        keypadButton1.setOnClickListener(keypadListener);
        // Only the 0 key gets a long-press handler, which enters "+".
        keypadButton10.setOnLongClickListener(keypadListener);
        keypadButton2.setOnClickListener(keypadListener);
        keypadButton3.setOnClickListener(keypadListener);
        keypadButton4.setOnClickListener(keypadListener);
        keypadButton5.setOnClickListener(keypadListener);
        keypadButton6.setOnClickListener(keypadListener);
        keypadButton7.setOnClickListener(keypadListener);
        keypadButton8.setOnClickListener(keypadListener);
        keypadButton9.setOnClickListener(keypadListener);
        keypadButton10.setOnClickListener(keypadListener);
        keypadButton11.setOnClickListener(keypadListener);
        keypadButton12.setOnClickListener(keypadListener);

        actionPanel = binding3.iconImage;
        addContactButton = binding3.footerLayout;
        addContactButton.setOnClickListener(this::onAddContactClicked);

        backspaceButton = binding3.actionButton;
        backspaceButton.setOnClickListener(this::onBackspaceClicked);
        backspaceButton.setOnLongClickListener(this::onBackspaceLongClicked);

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        // The phone-number LiveData keeps number up to date for normalization and calls.
        viewModel.getBalanceBarLiveData().observe(getViewLifecycleOwner(), this::applyContactState);
        viewModel.getPhoneNumberLiveData().observe(getViewLifecycleOwner(), this::setPhoneNumber);

        // EventBus rejects registering the same subscriber twice, so the check lets the view be
        // recreated without an error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The generator can be null if it failed to construct.
        if (keypadListener != null && keypadListener.toneGenerator != null) {
            keypadListener.toneGenerator.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialedEvent(DialedEvent event) {
        binding3.searchInput.setText("");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the shared header and marks the inherited footer keypad button as the current,
        // non-clickable tab.
        getHeader().getRoot().setVisibility(View.GONE);
        footerKeypadButton.setSelected(true);
        footerKeypadButton.setClickable(false);

        if (otherNumber != null) {
            // Runs after the text watcher is attached, so a prefilled number also shows the panels
            // and starts a contact lookup; the cursor is moved to the end.
            binding3.searchInput.setText(otherNumber);
            binding3.searchInput.setSelection(binding3.searchInput.getText().length());
        }
    }

    /**
     * Turns keypad presses into characters and DTMF tones, and owns one ToneGenerator for as long
     * as the view exists.
     */
    private class KeypadClickListener implements View.OnClickListener, View.OnLongClickListener {

        private final ToneGenerator toneGenerator;

        public KeypadClickListener() {
            // Created once per view; the instance is released in onDestroyView.
            toneGenerator = createToneGenerator();
        }

        public void appendDigit(String digit) {
            // Inserts at the cursor rather than appending at the end, so digits can be added in
            // the middle of the number.
            binding3.searchInput.getText().insert(binding3.searchInput.getSelectionStart(), digit);
        }

        /**
         * Returns null if the audio system refuses to create the generator; every use is
         * null-checked, so the keypad still works, only without sound.
         */
        public ToneGenerator createToneGenerator() {
            try {
                return new ToneGenerator(AudioManager.STREAM_DTMF, 80);
            } catch (RuntimeException e) {
                ErrorLogger.logException(e);
                return null;
            }
        }

        @Override
        public void onClick(View view) {
            // The in-app sound setting is read on each press, so changing it takes effect without
            // recreating the view.
            boolean soundEnabled = AllerenApp.instance.getSettings().getInAppSound();

            if (view.getId() == R.id.row10_layout) {
                appendDigit("0");
                if (toneGenerator != null && soundEnabled) {
                    // Plays the DTMF tone for the key for 130 ms, at the volume of 80 set when the
                    // generator was created.
                    toneGenerator.startTone(ToneGenerator.TONE_DTMF_0, 130);
                }
            } else if (view.getId() == R.id.row1_layout) {
                appendDigit("1");
                if (toneGenerator != null && soundEnabled) {
                    toneGenerator.startTone(ToneGenerator.TONE_DTMF_1, 130);
                }
            } else if (view.getId() == R.id.row2_layout) {
                appendDigit("2");
                if (toneGenerator != null && soundEnabled) {
                    toneGenerator.startTone(ToneGenerator.TONE_DTMF_2, 130);
                }
            } else if (view.getId() == R.id.row3_layout) {
                appendDigit("3");
                if (toneGenerator != null && soundEnabled) {
                    toneGenerator.startTone(ToneGenerator.TONE_DTMF_3, 130);
                }
            } else if (view.getId() == R.id.row4_layout) {
                appendDigit("4");
                if (toneGenerator != null && soundEnabled) {
                    toneGenerator.startTone(ToneGenerator.TONE_DTMF_4, 130);
                }
            } else if (view.getId() == R.id.row5_layout) {
                appendDigit("5");
                if (toneGenerator != null && soundEnabled) {
                    toneGenerator.startTone(ToneGenerator.TONE_DTMF_5, 130);
                }
            } else if (view.getId() == R.id.row6_layout) {
                appendDigit("6");
                if (toneGenerator != null && soundEnabled) {
                    toneGenerator.startTone(ToneGenerator.TONE_DTMF_6, 130);
                }
            } else if (view.getId() == R.id.row7_layout) {
                appendDigit("7");
                if (toneGenerator != null && soundEnabled) {
                    toneGenerator.startTone(ToneGenerator.TONE_DTMF_7, 130);
                }
            } else if (view.getId() == R.id.row8_layout) {
                appendDigit("8");
                if (toneGenerator != null && soundEnabled) {
                    toneGenerator.startTone(ToneGenerator.TONE_DTMF_8, 130);
                }
            } else if (view.getId() == R.id.row9_layout) {
                appendDigit("9");
                if (toneGenerator != null && soundEnabled) {
                    toneGenerator.startTone(ToneGenerator.TONE_DTMF_9, 130);
                }
            } else if (view.getId() == R.id.row11_layout) {
                // "*" plays TONE_DTMF_S, and "#" below plays TONE_DTMF_P.
                appendDigit("*");
                if (toneGenerator != null && soundEnabled) {
                    toneGenerator.startTone(ToneGenerator.TONE_DTMF_S, 130);
                }
            } else if (view.getId() == R.id.row12_layout) {
                appendDigit("#");
                if (toneGenerator != null && soundEnabled) {
                    toneGenerator.startTone(ToneGenerator.TONE_DTMF_P, 130);
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Only the 0 key handles a long press; returning false for other views lets normal
            // click handling continue.
            if (view.getId() == R.id.row10_layout) {
                appendDigit("+");
                return true;
            }
            return false;
        }
    }
}

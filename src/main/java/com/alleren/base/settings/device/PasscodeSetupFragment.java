/*
 * Collects a four-character passcode twice and stores it encrypted when both entries match.
 * onCreateView binds the title, wires the back button, finds the pin input and four dot views, and
 * attaches a TextWatcher that drives the flow. Each text change refreshes the dots; a fourth
 * character either records pendingPasscode, completes setup when it equals that value, or restarts
 * after a mismatch, each after 500 ms. Completion calls savePasscode, which writes the encrypted
 * value and lock flags to AllerenSettings and passcodeManager, then leaves the screen with
 * onBackPressed.
 */
package com.alleren.base.settings.device;

import app.analytics.ErrorLogger;
import app.analytics.FirebaseUserProperties;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.AesCrypto;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class PasscodeSetupFragment extends BaseFragment {
    FirebaseUserProperties passcodeManager;
    AllerenSettings settings;
    @BindView(R.id.tvScreenTitle) CustomFontTextView tvTitle;
    private CustomFontTextView statusText;
    private Unbinder unbinder;
    /**
     * Null while the first entry is being typed; afterwards it holds that first entry in plain
     * text until a match or mismatch.
     */
    private String pendingPasscode;
    private EditText pinInput;
    private View dot1;
    private View dot2;
    private View dot3;
    private View dot4;

    /**
     * Attached to the root view, so any tap on the screen brings the keyboard back for pinInput.
     */
    private void focusInput(View view) {
        showKeyboard(pinInput);
    }

    public static PasscodeSetupFragment newInstance() {
        PasscodeSetupFragment fragment = new PasscodeSetupFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void savePasscode() {
        String encryptedValue;
        try {
            // On a null result or an exception the method returns before any setting changes, so
            // the lock state stays as it was.
            encryptedValue = AesCrypto.encrypt("secure", pendingPasscode);
            if (encryptedValue == null) return;
        } catch (Exception e) {
            Log.e(this.getClass().getName(), "Failed to encrypt", e);
            return;
        }
        // Stores the encrypted passcode and then the lock flags, and sets the activity window to
        // secure in the same step.
        settings.setPINLockPassword(encryptedValue);
        settings.setLockScreenEnabled(true);
        passcodeManager.setLockscreenEnabled(true);
        // FLAG_SECURE: keeps the screen out of screenshots and the recents preview
        getActivity().getWindow().setFlags(8192, 8192);
    }

    private void updateDots() {
        // Each dot is selected once the input reaches its position; for example, a length of 2
        // selects dot1 and dot2 and clears dot3 and dot4.
        dot1.setSelected(pinInput.getText().length() >= 1);
        dot2.setSelected(pinInput.getText().length() >= 2);
        dot3.setSelected(pinInput.getText().length() >= 3);
        dot4.setSelected(pinInput.getText().length() >= 4);
    }

    @Override
    public String getScreenName() {
        return AllerenApp.getInstance().getString(R.string.app_setting_screenlock_set_passcode);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dagger.android.support.AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_passcode, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText(R.string.passcode_setup_title);

        // Same back handling as DeviceSettingsFragment: an IllegalStateException from popBackStack
        // after state is saved is logged instead of thrown.
        view.findViewById(R.id.backButton).setOnClickListener(ignored -> {
            try {
                getFragmentManager().popBackStack();
            } catch (IllegalStateException e) {
                ErrorLogger.log(e);
            }
        });

        pinInput = view.findViewById(R.id.pinInput);
        statusText = view.findViewById(R.id.statusText);
        statusText.setText(getString(R.string.setup_passcode_entry_initial_status));

        dot1 = view.findViewById(R.id.dot1);
        dot2 = view.findViewById(R.id.dot2);
        dot3 = view.findViewById(R.id.dot3);
        dot4 = view.findViewById(R.id.dot4);

        view.setOnClickListener(this::focusInput);

        pinInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                updateDots();
                // Acts only at exactly four characters. For example, a first "1234" is kept and
                // the field cleared; a second "1234" completes setup, and "1243" restarts.
                if (editable.length() == 4) {
                    if (pendingPasscode == null) {
                        pendingPasscode = editable.toString();
                        // Each branch posts its step 500 ms later, so the fourth dot stays
                        // selected for that time before the field changes.
                        Handler handler = new Handler();
                        Runnable runnable = this::resetEntry;
                        handler.postDelayed(runnable, 500L);
                    } else if (pendingPasscode.equalsIgnoreCase(editable.toString())) {
                        Handler handler = new Handler();
                        Runnable runnable = this::completeSetup;
                        handler.postDelayed(runnable, 500L);
                    } else {
                        Handler handler = new Handler();
                        Runnable runnable = this::restartEntry;
                        handler.postDelayed(runnable, 500L);
                    }
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            private void resetEntry() {
                statusText.setText(getString(R.string.setup_passcode_entry_repeat_status));
                pinInput.setText("");
                updateDots();
            }

            private void completeSetup() {
                // The delayed callback can run after the fragment has left its activity; in that
                // case it does nothing.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), R.string.set_passcode_setup_confirmation, Toast.LENGTH_SHORT).show();
                savePasscode();
                getActivity().onBackPressed();
            }

            private void restartEntry() {
                pendingPasscode = null;
                // setText("") fires afterTextChanged with length 0, which only refreshes the dots,
                // so this branch needs no explicit updateDots call.
                pinInput.setText("");
                statusText.setText(getString(R.string.setup_passcode_entry_initial_status));
                Toast.makeText(getActivity(), R.string.setup_passcode_mismatch, Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden on pause and shown again for pinInput on resume, so returning to
        // the screen reopens entry.
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        showKeyboard(pinInput);
    }

    @Override
    public boolean shouldHideKeyboardOnLoad() {
        return false;
    }
}

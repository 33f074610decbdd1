/*
 * Builds the shared frame of a number's tab screens in code and carries the number from tab to
 * tab. onCreate takes the number from the "phone_number" argument unless setNumber already set
 * one. onCreateView then stacks a header row, a weighted content area and a footer row, wires the
 * header's info and compose buttons to the subclass's abstract handlers, and calls setupFooter. A
 * footer tap makes the named tab fragment through the fragment factory, hands it the same number
 * under the same argument key, and swaps it into this fragment's container, so every tab reads its
 * number the same way.
 */
package app.number.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.R;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.repository.database.entities.PhoneNumber;

/**
 * Base of a number's tab screens (messages, calls, keypad, contacts, settings): holds the number
 * from the "phone_number" argument and builds a header (info and compose buttons), a contentView
 * that the subclass inflates its layout into, and a footer whose buttons switch to the other tabs.
 */
public abstract class NumberBaseFragment extends BaseFragment {
    ViewModelProvider.Factory viewModelFactory;
    protected PhoneNumber number;
    protected ViewGroup contentView;
    protected Header header;
    protected View footerMessagesButton, footerCallsButton, footerKeypadButton, footerContactsButton, footerSettingsButton;

    /** The header row and its buttons; actionButton is hidden until a screen shows it. */
    public static final class Header {
        public final View btnInfo, btnMessageCompose, actionButton;
        private final View root;

        Header(View root, View btnInfo, View btnMessageCompose, View actionButton) {
            this.root = root;
            this.btnInfo = btnInfo;
            this.btnMessageCompose = btnMessageCompose;
            this.actionButton = actionButton;
        }

        public View getRoot() {
            return root;
        }
    }

    public Header getHeader() {
        return header;
    }

    public PhoneNumber getPhoneNumber() {
        return number;
    }

    /**
     * Only assigns the field: set before onCreate, it wins over the argument; set later, the next
     * footer tap passes it on, but nothing already drawn is redrawn.
     */
    public void setNumber(PhoneNumber number) {
        this.number = number;
    }

    protected abstract void onInfoClicked();

    protected abstract void onComposeClicked();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With neither setNumber nor a "phone_number" argument, number stays null.
        if (number == null && getArguments() != null) {
            // The key matches the one showTab writes, so a tab opened from the footer finds its
            // number here.
            number = (PhoneNumber) getArguments().getSerializable("phone_number");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout headerRow = row(root);
        header = new Header(headerRow, button(headerRow, R.string.number_tab_info), button(headerRow, R.string.number_tab_compose),
                button(headerRow, R.string.number_tab_action));
        header.actionButton.setVisibility(View.GONE);
        header.btnInfo.setOnClickListener(v -> onInfoClicked());
        header.btnMessageCompose.setOnClickListener(v -> onComposeClicked());
        contentView = new FrameLayout(inflater.getContext());
        // Zero height with weight 1 lets the content area take all the height that the two
        // wrap-content rows leave.
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout footer = row(root);
        footerMessagesButton = button(footer, R.string.number_tab_messages);
        footerCallsButton = button(footer, R.string.number_tab_calls);
        footerKeypadButton = button(footer, R.string.number_tab_keypad);
        footerContactsButton = button(footer, R.string.number_tab_contacts);
        footerSettingsButton = button(footer, R.string.number_tab_settings);
        for (int i = 0; i < footer.getChildCount(); i++) {
            // five tabs to a row: each label whole on one line
            Button tab = (Button) footer.getChildAt(i);
            // Every footer child comes from button(), so the cast holds; side padding is zeroed
            // while top and bottom padding keep the theme's values.
            tab.setAllCaps(false);
            tab.setTextSize(12);
            tab.setPadding(0, tab.getPaddingTop(), 0, tab.getPaddingBottom());
        }
        // Runs only after all five footer fields are set, since setupFooter dereferences each one;
        // a subclass override of setupFooter runs at this point too.
        setupFooter();
        return root;
    }

    /** Points each footer button at its tab's screen for this number. */
    protected void setupFooter() {
        footerMessagesButton.setOnClickListener(v -> showTab("com.alleren.base.number.messaging.NumberMessagesFragment"));
        footerCallsButton.setOnClickListener(v -> showTab("com.alleren.base.number.calls.CallsFragment"));
        footerKeypadButton.setOnClickListener(v -> showTab("com.alleren.base.number.calls.DialerFragment"));
        footerContactsButton.setOnClickListener(v -> showTab("com.alleren.base.number.contacts.NumberContactsFragment"));
        footerSettingsButton.setOnClickListener(v -> showTab("com.alleren.base.number.settings.NumberSettingsFragment"));
    }

    /** Puts the tab's screen for the same number over this one in its container; back returns to this one. */
    private void showTab(String fragmentClass) {
        // Made by class name through the parent manager's fragment factory and the app's class
        // loader; a name that matches no class makes instantiate throw.
        Fragment tab = getParentFragmentManager().getFragmentFactory().instantiate(requireContext().getClassLoader(), fragmentClass);
        Bundle args = new Bundle();
        args.putSerializable("phone_number", number);
        tab.setArguments(args);
        // getId() is the id of the container this fragment was added to, so the tab takes the same
        // slot.
        getParentFragmentManager().beginTransaction().replace(getId(), tab).addToBackStack(null).commit();
    }

    private static LinearLayout row(LinearLayout parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static Button button(LinearLayout row, int label) {
        Button button = new Button(row.getContext());
        button.setText(label);
        // Width 0 with weight 1 splits a row evenly among its visible buttons: five footer buttons
        // take a fifth each, and while actionButton is GONE the header's two buttons take half
        // each.
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }
}

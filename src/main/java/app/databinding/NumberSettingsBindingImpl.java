/*
 * Fills the number settings header from a header state, a phone number and an action handler, and
 * drives two included child bindings, the header buttons and the expired label. Each setter ORs
 * its own bit into pendingFlags (state 1, phone number 2, listener 4) and requests a rebind;
 * invalidateAll sets bit 8 and invalidates both children. executeBindings takes and clears the
 * bits under the lock and computes values only for the groups whose bits are set. It writes the
 * matching views and finally runs the pending bindings of both children. hasPendingBindings
 * reports pending work here or in either child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.numbersettings.header.AccountBalanceInfo;
import app.numbersettings.header.HeaderActionHandler;
import app.numbersettings.header.HeaderUtils;
import app.numbersettings.header.HeaderViewObject;
import app.numbersettings.header.PrepaidBalanceInfo;

import com.alleren.base.core.util.ExpiryFormatter;
import com.alleren.base.number.settings.balanceheader.BalanceProgressView;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class NumberSettingsBindingImpl extends NumberSettingsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewIds;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final OptionsBinding headerButtons;

    @NonNull
    private final RelativeLayout buttonRow;

    @NonNull
    private final FlagVisibilityBinding expiredLabel;

    @NonNull
    private final CustomFontTextView statusText;

    @NonNull
    private final ImageView statusIcon;

    @NonNull
    private final RelativeLayout balanceRow;
    /**
     * Bits 1, 2 and 4 mark the state, phone number and listener, and bit 8 means everything. The
     * masks in executeBindings join bit 8 with input bits: 9 for the state, 10 for the phone
     * number, 11 for either, and 12 for the listener.
     */
    private long pendingFlags = -1L;

    public NumberSettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: tagged views, the two included bindings at 11 and 12, and the id-mapped
        // views at 13 and 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewIds));
    }

    private NumberSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 13 and 14 come from viewIds rather than tags, so usageText and nameText are not
        // among the views whose tags are cleared below.
        super(bindingComponent, root, 0, (CustomFontTextView) bindings[8], (CustomFontTextView) bindings[14], (BalanceProgressView) bindings[10], (CustomFontTextView) bindings[9], (CustomFontTextView) bindings[13], (FrameLayout) bindings[4], (BalanceProgressView) bindings[3], (CustomFontTextView) bindings[2]);
        this.balanceText.setTag((Object) null);
        this.balanceProgress.setTag((Object) null);
        this.daysText.setTag((Object) null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.headerButtons = (OptionsBinding) bindings[12];
        // Registers the included binding as a child of this one; it is then driven from
        // executeBindings, hasPendingBindings and invalidateAll.
        setContainedBinding(this.headerButtons);
        this.buttonRow = (RelativeLayout) bindings[1];
        this.buttonRow.setTag((Object) null);
        this.expiredLabel = (FlagVisibilityBinding) bindings[11];
        setContainedBinding(this.expiredLabel);
        this.statusText = (CustomFontTextView) bindings[5];
        this.statusText.setTag((Object) null);
        this.statusIcon = (ImageView) bindings[6];
        this.statusIcon.setTag((Object) null);
        this.balanceRow = (RelativeLayout) bindings[7];
        this.balanceRow.setTag((Object) null);
        this.progressContainer.setTag((Object) null);
        this.usageProgress.setTag((Object) null);
        this.renewText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setListener(@Nullable HeaderActionHandler listener) {
        this.listener = listener;
        synchronized (this) {
            // Only bit 4 is set, so the next pass rewrites just the buttons model (mask 12).
            this.pendingFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable HeaderViewObject state) {
        this.state = state;
        synchronized (this) {
            // Bit 1 makes the next pass recompute the balance values and rebind the bars, the
            // texts and the row opacity (masks 9 and 11).
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setPhoneNumber(@Nullable PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
        synchronized (this) {
            // Bit 2 refreshes the expiry text, the label and the status views (mask 10), and also
            // the two texts that read the phone number (mask 11).
            this.pendingFlags |= 2;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        int usageTextVisibility = 0;
        long flags;
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        HeaderViewObject state = this.state;
        PhoneNumber phoneNumber = this.phoneNumber;
        HeaderActionHandler listener = this.listener;
        String balanceTextString = null;
        PrepaidBalanceInfo prepaidBalanceInfo = null;
        float usageLayoutAlpha = 0.0f;
        AccountBalanceInfo balanceInfo = null;
        double balanceInfoBalance = 0.0;
        String expiryFormattedText = null;
        int expiredLabelVisibility = 0;
        float balanceLayoutAlpha = 0.0f;
        boolean phoneNumberExpired = false;
        boolean balanceInfoActive = false;
        boolean phoneNumberNeverExpires = false;
        boolean state_hasRemaining = false;
        // Both info objects are read whenever the state or the phone number changed, because the
        // day and renew texts at mask 11 need them even when only the phone number changed.
        if ((flags & 11) != 0) {
            // A null state leaves both infos null, and the helpers below receive them as null.
            if (state != null) {
                prepaidBalanceInfo = state.getPrepaidBalanceInfo();
                balanceInfo = state.getAccountBalanceInfo();
            }
            if ((flags & 9) != 0) {
                // With no prepaid info, hasRemaining stays false and the usage row is dimmed.
                if (prepaidBalanceInfo != null) {
                    state_hasRemaining = prepaidBalanceInfo.getHasRemaining();
                }
                if ((flags & 9) != 0) {
                    flags |= state_hasRemaining ? 512 : 256;
                }
                if (balanceInfo != null) {
                    balanceInfoActive = balanceInfo.getEnabled();
                    balanceInfoBalance = balanceInfo.getBalance();
                }
                if ((flags & 9) != 0) {
                    flags |= balanceInfoActive ? 8192 : 4096;
                }
                // Full opacity when usage remains or the balance is enabled, and half opacity
                // otherwise.
                usageLayoutAlpha = state_hasRemaining ? 1.0f : 0.5f;
                balanceLayoutAlpha = balanceInfoActive ? 1.0f : 0.5f;
                Object[] objArr = new Object[1];
                objArr[0] = Double.valueOf(balanceInfoBalance);
                // Formats with two decimals in the default locale. A null account info formats the
                // 0.0 default; with a dot-decimal locale, 12.5 gives "12.50" and no info gives
                // "0.00".
                balanceTextString = String.format("%.2f", objArr);
            }
            if ((flags & 10) != 0) {
                // ExpiryFormatter receives the phone number even when it is null.
                expiryFormattedText = ExpiryFormatter.getExpiryText(phoneNumber);
                if (phoneNumber != null) {
                    // isSubscription fills phoneNumberNeverExpires; with a null number both flags
                    // stay false.
                    phoneNumberNeverExpires = phoneNumber.isSubscription();
                    phoneNumberExpired = phoneNumber.isExpired();
                }
                if ((flags & 10) != 0) {
                    flags |= phoneNumberNeverExpires ? 32 : 16;
                }
                if ((flags & 10) != 0) {
                    flags |= phoneNumberExpired ? 128 : 64;
                }
                // A subscription number shows the status icon (VISIBLE, 0); any other number hides
                // it (GONE, 8).
                expiredLabelVisibility = phoneNumberNeverExpires ? 0 : 8;
            }
        }
        if ((flags & 10) != 0) {
            // An expired number is folded into the same flag after the icon visibility has already
            // been computed, so only the status text sees it. The text is hidden for a
            // subscription or an expired number and shown only for a live non-subscription one.
            // For example, isSubscription false and isExpired true gives visibility 8.
            if (phoneNumberExpired) {
                phoneNumberNeverExpires = true;
            }
            if ((flags & 10) != 0) {
                flags |= phoneNumberNeverExpires ? 2048 : 1024;
            }
            usageTextVisibility = phoneNumberNeverExpires ? 8 : 0;
        }
        if ((flags & 9) != 0) {
            TextViewBindingAdapter.setText(this.balanceText, balanceTextString);
            // The helpers get the info objects exactly as read, possibly null.
            HeaderUtils.bindBalanceBars(this.balanceProgress, balanceInfo);
            HeaderUtils.bindPrepaidBars(this.usageProgress, prepaidBalanceInfo);
            // setAlpha exists only from API 11, so older builds skip the dimming.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.buttonRow.setAlpha(usageLayoutAlpha);
                this.balanceRow.setAlpha(balanceLayoutAlpha);
            }
        }
        if ((flags & 11) != 0) {
            HeaderUtils.bindBalanceText(this.daysText, phoneNumber, balanceInfo);
            HeaderUtils.bindPrepaidText(this.renewText, phoneNumber, prepaidBalanceInfo);
        }
        // A listener change or a full invalidate hands the handler to the buttons binding.
        if ((flags & 12) != 0) {
            this.headerButtons.setModel(listener);
        }
        if ((flags & 10) != 0) {
            // The label binding receives the expired flag and hides its root when it is false.
            this.expiredLabel.setExpired(phoneNumberExpired);
            TextViewBindingAdapter.setText(this.statusText, expiryFormattedText);
            this.statusText.setVisibility(usageTextVisibility);
            this.statusIcon.setVisibility(expiredLabelVisibility);
        }
        // The children run after their inputs are set above, so their own passes see the new
        // values.
        ViewDataBinding.executeBindingsOn(this.expiredLabel);
        ViewDataBinding.executeBindingsOn(this.headerButtons);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        // Checked outside this object's lock because the children keep their own flags.
        return this.expiredLabel.hasPendingBindings() || this.headerButtons.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 8L;
        }
        // The children are invalidated too, so a full rebind also refreshes the included layouts.
        this.expiredLabel.invalidateAll();
        this.headerButtons.invalidateAll();
        requestRebind();
    }

    static {
        // Slot 0, the root, includes the buttons layout as slot 12; slot 4, the progress
        // container, includes the expired label as slot 11.
        includes = new ViewDataBinding.IncludedLayouts(15);
        includes.setIncludes(0, new String[]{"number_settings_header_buttons"}, new int[]{12}, new int[]{2131558695});
        includes.setIncludes(4, new String[]{"expired_label"}, new int[]{11}, new int[]{2131558536});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Two plain views found by id fill slots 13 and 14, which become usageText and nameText.
        sparseIntArray.put(2131363169, 13);
        viewIds.put(2131361843, 14);
    }
}

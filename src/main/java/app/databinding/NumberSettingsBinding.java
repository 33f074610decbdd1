/*
 * Binds a balance header that shows a formatted balance, balance bars, an alpha that depends on
 * whether the balance is enabled, and the phone number's expiry text, plus two included layouts
 * for header buttons and an expired label. Three setters store the state model, the phone number
 * and the action handler, and each raises its own dirty bit: 0x1, 0x2 and 0x4, with 0x8 meaning
 * full invalidation. A rebind pass runs only the branches whose bits are set and passes values
 * into the included bindings. It then executes those bindings so they update in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.core.util.ExpiryFormatter;
import com.alleren.base.number.settings.balanceheader.BalanceProgressView;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.rounded.RoundedFrameLayout;

import app.numbersettings.header.AccountBalanceInfo;
import app.numbersettings.header.HeaderActionHandler;
import app.numbersettings.header.HeaderUtils;
import app.numbersettings.header.HeaderViewObject;

public class NumberSettingsBinding extends BalanceHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten binding slots. Index 0, the root, includes one layout placed at slot 7,
        // and index 4 includes another placed at slot 6, each given with its layout resource id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"number_settings_header_buttons"},
            new int[] {7},
            new int[] {2131558695});
        sIncludes.setIncludes(4, 
            new String[] {"expired_label"},
            new int[] {6},
            new int[] {2131558536});
        // Two more views are found by resource id only, at slots 8 and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361843, 8);
        sViewsWithIds.put(2131363315, 9);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * Child bindings for the two included layouts, linked to this binding through
     * setContainedBinding in the constructor.
     */
    private final OptionsBinding headerButtonsBinding;
    private final FlagVisibilityBinding expiredLabelBinding;
    private final CustomFontTextView phoneNumberText;

    // runtime flag
    private long mDirtyFlags = -1L;

    /**
     * @param bindingComponent The injected binding component used in generated code.
     */
    public NumberSettingsBinding(DataBindingComponent bindingComponent,
            View root) {
        // mapBindings fills the ten slots, creating the included bindings at slots 6 and 7 and
        // finding the id-only views at slots 8 and 9.
        this(bindingComponent, root, mapBindings(bindingComponent,
                root, 10, sIncludes, sViewsWithIds));
    }

    private NumberSettingsBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindingResources) {
        super(bindingComponent, root, 0
            , ((CustomFontTextView) bindingResources[2])
            , ((CustomFontTextView) bindingResources[8])
            , ((BalanceProgressView) bindingResources[3])
            , ((RelativeLayout) bindingResources[1])
            , ((FrameLayout) bindingResources[4])
            , ((RoundedFrameLayout) bindingResources[9])
            );
        this.titleText.setTag(null);
        this.progressView.setTag(null);
        this.container.setTag(null);
        this.rootLayout = ((LinearLayout) bindingResources[0]);
        this.rootLayout.setTag(null);
        this.headerButtonsBinding = ((OptionsBinding) bindingResources[7]);
        // Registering each child as contained makes this binding its containing binding, so the
        // child's rebind requests are handled through this header.
        setContainedBinding(this.headerButtonsBinding);
        this.expiredLabelBinding = ((FlagVisibilityBinding) bindingResources[6]);
        setContainedBinding(this.expiredLabelBinding);
        this.phoneNumberText = ((CustomFontTextView) bindingResources[5]);
        this.phoneNumberText.setTag(null);
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so field changes never
        // mark anything dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-pass bit. The included bindings are invalidated too, because their
                // own content is refreshed only when they run their own pass.
                mDirtyFlags = 0x8L;
        }
        expiredLabelBinding.invalidateAll();
        headerButtonsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header counts as pending while either included binding still has work, not only when
        // its own bits are set.
        if (expiredLabelBinding.hasPendingBindings()) {
            return true;
        }
        if (headerButtonsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setBalance(HeaderActionHandler Balance) {
        this.mBalance = Balance;
        synchronized(this) {
            // Bit 0x4 feeds only the 0xc branch, which hands the handler to the header buttons
            // binding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setStateModel(HeaderViewObject StateModel) {
        this.mStateModel = StateModel;
        synchronized(this) {
            // Bit 0x1 feeds the 0x9 branch: balance text, balance bars and container alpha.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPhoneNumber(PhoneNumber PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            // Bit 0x2 feeds the 0xa branch: expiry text, number visibility and the expired label.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during this pass sets fresh
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeaderViewObject stateModel = this.mStateModel;
        PhoneNumber phoneNumber = this.mPhoneNumber;
        java.lang.String expiryTextExpiredForm1 = null;
        boolean viewModelEnabled = false;
        float viewModelEnabledFloat05F1 = 0.0f;
        java.lang.String titleTextViewModelEnabled0String00 = null;
        boolean phoneNumberExpired = false;
        int phoneNumberExpiredViewModelInvisibleViewModelVisible1 = 0;
        AccountBalanceInfo viewModelInfo = null;
        double viewModelInfoBalance0 = 0;
        HeaderActionHandler balanceModel = this.mBalance;

        if ((dirtyFlags & 0x9L) != 0) {

                    // A null state model or null balance info leaves enabled false and the balance
                    // at 0. The header then shows a zero balance at half alpha.
                    if (stateModel != null) {
                        // read stateModel.getAccountBalanceInfo()
                        viewModelInfo = stateModel.getAccountBalanceInfo();
                    }


                    if (viewModelInfo != null) {
                        // read stateModel.accountBalanceInfo.enabled
                        viewModelEnabled = viewModelInfo.getEnabled();
                        // read stateModel.accountBalanceInfo.balance
                        viewModelInfoBalance0 = viewModelInfo.getBalance();
                    }
                if((dirtyFlags & 0x9L) != 0) {
                    if(viewModelEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read stateModel.accountBalanceInfo.enabled ? 1.0f : 0.5f
                    viewModelEnabledFloat05F1 = (viewModelEnabled) ? 1.0f : 0.5f;

                    // read String.format("%.2f", stateModel.accountBalanceInfo.balance)
                    titleTextViewModelEnabled0String00 = java.lang.String.format("%.2f", java.lang.Double.valueOf(viewModelInfoBalance0));
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // read ExpiryFormatter.getExpiryText(phoneNumber)
                expiryTextExpiredForm1 = ExpiryFormatter.getExpiryText(phoneNumber);


                if (phoneNumber != null) {
                    // read phoneNumber.isExpired()
                    phoneNumberExpired = phoneNumber.isExpired();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(phoneNumberExpired) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read phoneNumberExpired ? View.GONE : View.VISIBLE
                phoneNumberExpiredViewModelInvisibleViewModelVisible1 = (phoneNumberExpired) ? (View.GONE) : (View.VISIBLE);
        }

        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextViewModelEnabled0String00);
            // Receives the balance info exactly as read, which can be null.
            HeaderUtils.bindBalanceBars(this.progressView, viewModelInfo);
        // Alpha is applied only when the build SDK level is at least 11. Below that, the container
        // keeps its current opacity.
        if(getBuildSdkInt() >= 11) {

                this.container.setAlpha(viewModelEnabledFloat05F1);
        }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // The handler, possibly null, becomes the header buttons' model whenever the
                // balance bit or the full-pass bit is set.
                this.headerButtonsBinding.setModel(balanceModel);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                this.expiredLabelBinding.setExpired(phoneNumberExpired);
                this.phoneNumberText.setVisibility(phoneNumberExpiredViewModelInvisibleViewModelVisible1);
                // The expiry text is set even when the view is hidden, so it is already current if
                // the number later stops being expired.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberText, expiryTextExpiredForm1);
        }
        // Runs on every pass regardless of bits, so the values handed to the included bindings
        // above take effect now instead of in a later pass.
        executeBindingsOn(this.expiredLabelBinding);
        executeBindingsOn(this.headerButtonsBinding);
    }
}

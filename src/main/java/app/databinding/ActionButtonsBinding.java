/*
 * Binds a header layout of nine views to a HeaderActionHandler. The handler's flags decide which
 * rows and texts are shown, and six click listeners send taps back to handler methods. setModel
 * stores the handler, sets bit 0 and asks for a rebind, while invalidateAll sets bit 1.
 * executeBindings then copies and clears the flags under the lock and applies visibility, text and
 * listeners. Listeners and the fixed text of the third view are applied only when bit 1 is set, so
 * the invalidateAll call in the constructor is what first wires clicks through to
 * _internalCallbackOnClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.widgets.customFont.CustomFontTextView;

import callback.ClickHandler;
import app.numbersettings.header.HeaderActionHandler;

public class ActionButtonsBinding extends OptionsBinding implements ClickHandler.ClickCallback {

    /**
     * Both lookup tables are null: this layout includes no other binding layouts and maps no extra
     * ids to slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // Views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout detailsLayout;
    @NonNull
    private final CustomFontTextView firstButton;
    @NonNull
    private final CustomFontTextView secondButton;
    @NonNull
    private final LinearLayout optionsLayout;
    @NonNull
    private final CustomFontTextView thirdText;
    @NonNull
    private final CustomFontTextView fourthText;
    @NonNull
    private final CustomFontTextView fifthText;
    @NonNull
    private final CustomFontTextView sixthText;
    /**
     * There is one listener per clickable view, and each carries the source id that
     * _internalCallbackOnClick switches on; for example mCallback3 carries 3 and is attached to
     * thirdText.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    // Bit 0: model changed, bit 1: full rebind requested.
    private long mDirtyFlags = -1;

    public ActionButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Asks mapBindings for 9 slots, one for each view read as objects[0] through objects[8] in
        // the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ActionButtonsBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Passes 0 local fields because nothing here is observed, which is why onFieldChange
        // simply returns false.
        super(bindingComponent, view, 0
        );
        // Each view is stored from its slot and its tag is then cleared; setRootTag afterwards
        // registers this binding on the root view.
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.detailsLayout = (LinearLayout) objects[1];
        this.detailsLayout.setTag(null);
        this.firstButton = (CustomFontTextView) objects[2];
        this.firstButton.setTag(null);
        this.secondButton = (CustomFontTextView) objects[3];
        this.secondButton.setTag(null);
        this.optionsLayout = (LinearLayout) objects[4];
        this.optionsLayout.setTag(null);
        this.thirdText = (CustomFontTextView) objects[5];
        this.thirdText.setTag(null);
        this.fourthText = (CustomFontTextView) objects[6];
        this.fourthText.setTag(null);
        this.fifthText = (CustomFontTextView) objects[7];
        this.fifthText.setTag(null);
        this.sixthText = (CustomFontTextView) objects[8];
        this.sixthText.setTag(null);
        this.setRootTag(view);
        // Listeners are created once here and reused; executeBindings attaches them to the views
        // only when bit 1 is set.
        this.mCallback6 = new ClickHandler(this, 6);
        this.mCallback4 = new ClickHandler(this, 4);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback5 = new ClickHandler(this, 5);
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback1 = new ClickHandler(this, 1);
        // Sets bit 1 and requests a rebind, so the first executeBindings attaches listeners and
        // applies visibility even if setModel is never called.
        invalidateAll();
    }

    /**
     * Returns false for every field since no observable field was registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(@Nullable HeaderActionHandler model) {
        // Stores the handler before setting bit 0, so a pass that reads the flags after this sees
        // the new handler; null is accepted and makes every flag read false in executeBindings.
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Dispatches on the id each listener carries: 1 calls onPrimaryAction, 2 onUpgrade, 3 and
        // 4 onRestore, 5 onCancel and 6 onReactivate. The handler is read once into a local, and a
        // click while it is null does nothing.
        switch (sourceId) {
            case 1: {
                HeaderActionHandler viewModel = this.model;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPrimaryAction();
                }
                break;
            }
            case 2: {
                HeaderActionHandler viewModel = this.model;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onUpgrade();
                }
                break;
            }
            case 3: {
                HeaderActionHandler viewModel = this.model;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRestore();
                }
                break;
            }
            case 4: {
                HeaderActionHandler viewModel = this.model;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRestore();
                }
                break;
            }
            case 5: {
                HeaderActionHandler viewModel = this.model;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCancel();
                }
                break;
            }
            case 6: {
                HeaderActionHandler viewModel = this.model;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onReactivate();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a setModel or invalidateAll that arrives
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        int optionsVisibility = 0;
        int visibility = 0;
        int thirdTextVisibility = 0;
        int fourthTextVisibility = 0;
        int fifthTextVisibility = 0;
        double restoreFee = 0;
        boolean canTopUp = false;
        String feeText = null;
        boolean canCancelSubscription = false;
        int sixthTextVisibility = 0;
        boolean isExpired = false;
        boolean canRestoreWithFee = false;
        boolean canRestoreNoFee = false;
        // The handler is read once, so every value in this pass comes from the same object.
        HeaderActionHandler viewModel = this.model;
        // Mask 3 covers bit 0 (model set) and bit 1 (full rebind), and either one recomputes every
        // visibility. With a null handler all flags stay false and restoreFee stays 0, so
        // detailsLayout and the third to sixth texts become GONE while optionsLayout stays
        // VISIBLE.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                canTopUp = viewModel.getCanTopUp();
                isExpired = viewModel.isExpired();
                canCancelSubscription = viewModel.canCancelSubscription();
                canRestoreWithFee = viewModel.canRestoreWithFee();
                canRestoreNoFee = viewModel.canRestoreNoFee();
                restoreFee = viewModel.getRestoreFee();
            }
            if ((dirtyFlags & 3) != 0) {
                if (canTopUp) {
                    dirtyFlags |= 2056;
                } else {
                    dirtyFlags |= 1028;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (isExpired) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (canCancelSubscription) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (canRestoreWithFee) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (canRestoreNoFee) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }

            // read canTopUp ? View.VISIBLE : View.GONE
            visibility = canTopUp ? 0 : 8;
            // read canTopUp ? View.GONE : View.VISIBLE
            optionsVisibility = canTopUp ? 8 : 0;
            // read isExpired ? View.VISIBLE : View.GONE
            sixthTextVisibility = isExpired ? 0 : 8;
            // read canCancelSubscription ? View.VISIBLE : View.GONE
            fifthTextVisibility = canCancelSubscription ? 0 : 8;
            // read canRestoreWithFee ? View.VISIBLE : View.GONE
            fourthTextVisibility = canRestoreWithFee ? 0 : 8;
            // read canRestoreNoFee ? View.VISIBLE : View.GONE
            thirdTextVisibility = canRestoreNoFee ? 0 : 8;
            // The fee text is formatted from a string resource with restoreFee as its argument;
            // with no handler that argument is 0.0.
            if ((dirtyFlags & 3) != 0) {

                feeText = this.fourthText.getResources().getString(2132017875, Double.valueOf(restoreFee));
            }
        }
        // Only a full rebind attaches listeners and sets the fixed string of thirdText. After
        // setModel alone the flags are 1, and 1 & 2 is 0, so these keep whatever was set before.
        if ((dirtyFlags & 2) != 0) {
            this.firstButton.setOnClickListener(this.mCallback1);
            this.secondButton.setOnClickListener(this.mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, this.thirdText.getResources().getString(2132017876));
            this.thirdText.setOnClickListener(this.mCallback3);
            this.fourthText.setOnClickListener(this.mCallback4);
            this.fifthText.setOnClickListener(this.mCallback5);
            this.sixthText.setOnClickListener(this.mCallback6);
        }
        // Applies the computed values. For example, canTopUp true gives detailsLayout 0 (VISIBLE)
        // and optionsLayout 8 (GONE), and false gives the reverse.
        if ((dirtyFlags & 3) != 0) {
            this.detailsLayout.setVisibility(visibility);
            this.optionsLayout.setVisibility(optionsVisibility);
            this.thirdText.setVisibility(thirdTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, feeText);
            this.fourthText.setVisibility(fourthTextVisibility);
            this.fifthText.setVisibility(fifthTextVisibility);
            this.sixthText.setVisibility(sixthTextVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true from invalidateAll or setModel until executeBindings clears the flags.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags rather than ORing into them, because bit 1 alone already makes
     * executeBindings redo both the bit 0 work and the listener work.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }


}

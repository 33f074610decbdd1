/*
 * Finds the two labels by id, keeps the root as rootView, and runs a dirty-flag cycle in which
 * only alpha reaches a view. setAlpha marks bit 1 and requests a rebind, while setPhoneNumber and
 * setViewModel only store their values and schedule no work. executeBindings copies alpha to the
 * root whenever bit 1 or the invalidate-all bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.R;
import com.alleren.base.repository.database.entities.PhoneNumber;

import app.numbersettings.header.HeaderActionHandler;

/**
 * The binding of layout unlimited_header_view: the header's alpha variable sets the root's
 * opacity (an expired number shows at half); the number and action handler are held for the
 * header's taps.
 */
public class PhoneNumberItemBindingImpl extends PhoneNumberItemBinding {
    /**
     * Slots: 0 the root, 1 label and 2 expired_label, which is why mapBindings is asked for 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.expired_label, 2);
    }
    // Bits: 1 alpha, 2 invalidate all
    private long dirtyFlags = -1L;
    private final View rootView;

    public PhoneNumberItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PhoneNumberItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        // Slot 0 is the layout root; keeping it in a field lets executeBindings set its alpha
        // without a lookup.
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setPhoneNumber(@Nullable PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void setViewModel(@Nullable HeaderActionHandler viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Mask 3 covers both bits, so the first pass after construction (bit 2) also applies
        // alpha. For example, setAlpha(0.5f) marks bit 1, and the next pass sets the root to half
        // opacity.
        if ((flags & 3L) != 0) {
            rootView.setAlpha(alpha);
        }
    }
}

/*
 * Binds the number row's two visibility variables to the message and call buttons through a
 * two-bit dirty mask. Each setter stores its value, sets its bit and requests a rebind.
 * executeBindings takes and clears the mask under the lock, then updates only the buttons whose
 * bits were set. The constructor maps the seven views that have ids and invalidates everything, so
 * the first pass applies both values.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.R;

/** The number row's binding: the message action shows only for a number that texts, the call action for one that calls. */
public class ContactDetailNumberViewBindingImpl extends ComposerBaseBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to a slot in the array that mapBindings fills, and slots 1 to 7 match the
        // casts in the private constructor.
        sViewsWithIds.put(R.id.numberText, 1);
        sViewsWithIds.put(R.id.numberTypeText, 2);
        sViewsWithIds.put(R.id.editModeView, 3);
        sViewsWithIds.put(R.id.removeButton, 4);
        sViewsWithIds.put(R.id.callButton, 5);
        sViewsWithIds.put(R.id.copyButton, 6);
        sViewsWithIds.put(R.id.messageButton, 7);
    }

    /**
     * Starts at -1, with all bits set, so every binding is pending from the start. Bit 1 is
     * hasText and bit 2 is hasVoice.
     */
    private long mDirtyFlags = -1;

    public ContactDetailNumberViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ContactDetailNumberViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (TextView) bindings[2], (MotionLayout) bindings[3],
                (View) bindings[4], (View) bindings[5], (View) bindings[6], (View) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHasText(boolean hasText) {
        this.mHasText = hasText;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public void setHasVoice(boolean hasVoice) {
        this.mHasVoice = hasVoice;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing in the same lock means a setter that runs during this pass sets its bit
            // again and gets its own rebind, so that update is not lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            messageButton.setVisibility(mHasText ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 2) != 0) {
            callButton.setVisibility(mHasVoice ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 3 sets both bits, so the next pass refreshes both buttons.
            mDirtyFlags = 3;
        }
        requestRebind();
    }
}

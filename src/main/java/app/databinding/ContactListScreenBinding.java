/*
 * Binds a contact list screen layout, but only captures views and binds no expressions. The static
 * table places ten id-marked views in slots 1 to 10, and mapBindings fills slot 0 with the root.
 * The constructor passes the slots to ContactListBinding in the order its parameters expect.
 * invalidateAll sets a flag and requests a rebind, and executeBindings only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.number.contacts.list.ContactListView;
import com.alleren.base.widgets.AllerenToolbar;
import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.sliding.SlidingFrameLayout;

public class ContactListScreenBinding extends ContactListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array from mapBindings; slot 0 is not
        // listed because the root view takes it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362716, 1);
        sViewsWithIds.put(2131362723, 2);
        sViewsWithIds.put(2131362712, 3);
        sViewsWithIds.put(2131362721, 4);
        sViewsWithIds.put(2131363774, 5);
        sViewsWithIds.put(2131363521, 6);
        sViewsWithIds.put(2131362564, 7);
        sViewsWithIds.put(2131362855, 8);
        sViewsWithIds.put(2131362372, 9);
        sViewsWithIds.put(2131362819, 10);
    }
    private long mDirtyFlags = -1;

    public ContactListScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 11 slots: the root plus the ten ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ContactListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in numeric order. For example, slot 9 goes first as the
        // ContactListView and slot 1 fifth as the FrameLayout, so adding a view means matching
        // both the table and this argument list.
        super(bindingComponent, root, 0
            , (ContactListView) bindings[9]
            , (CustomFontEditText) bindings[7]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[1]
            , (CustomFontTextView) bindings[4]
            , (ProgressBar) bindings[10]
            , (ImageView) bindings[8]
            , (SlidingFrameLayout) bindings[0]
            , (LinearLayout) bindings[6]
            , (AllerenToolbar) bindings[5]
            );
        // slider is slot 0, the root, and its tag is cleared once it is stored.
        this.slider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only clears the flags.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true after invalidateAll until the next executeBindings.
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

}

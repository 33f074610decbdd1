/*
 * Implements the navigation menu binding. One expanded flag toggles between the empty view and the
 * menu list, and an included add-credit binding is owned as a child. invalidateAll,
 * hasPendingBindings and executeBindings each also reach the child, so the two refresh together. A
 * change reported by the child sets bit 1 here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alleren.base.home.navigationmenu.NavigationMenuEmptyView;
import com.alleren.base.widgets.balancebar.BalanceBar;

public class NavigationMenuBindingImpl extends NavigationMenuBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slot 3, the menu container, includes one layout whose binding lands in slot 4; the array
        // holds 9 slots in all.
        sIncludes.setIncludes(3, new String[]{"number_add_credit_button_group"}, new int[]{4}, new int[]{2131558678});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362719, 5);
        sViewsWithIds.put(2131362712, 6);
        sViewsWithIds.put(2131362714, 7);
        sViewsWithIds.put(2131362007, 8);
    }
    private final RelativeLayout container;

    // Bits: 1 add credit group, 2 expanded, 4 invalidate all
    private long dirtyFlags = -1L;

    public NavigationMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private NavigationMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is the slot through which the contained add-credit binding
        // reports changes.
        super(bindingComponent, root, 1
            , (BalanceBar) bindings[8]
            , (NavigationMenuEmptyView) bindings[1]
            , (LinearLayout) bindings[3]
            , (AddCreditBinding) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[2]
            );

        this.emptyView.setTag(null);
        this.menuContainer.setTag(null);
        // Makes this binding the child's container, so the child's rebind requests go through this
        // binding.
        setContainedBinding(this.addCreditGroup);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.menuList.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the child has unapplied changes.
        if (addCreditGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
        }
        // The child is invalidated too, so the executeBindingsOn call at the end of the next pass
        // redraws it in full.
        addCreditGroup.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAddCreditChanged((AddCreditBinding) object, fieldId);
        }
        return false;
    }
    private boolean onAddCreditChanged(AddCreditBinding AddCredit, int fieldId) {
        // Only fieldId 0 from the child marks bit 1. Bit 1 alone touches neither visibility, but
        // it still triggers a pass that executes the child.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean ExpandedValue = mExpanded;
        int emptyViewVisibility = 0;
        int menuListVisibility = 0;

        // Mask 6 is expanded plus invalidate-all. Example: flags of 1 (a child change only) give
        // 1&6 = 0, so both visibilities stay as they are.
        if ((dirtyFlags & 6) != 0) {
            if ((dirtyFlags & 6) != 0) {
                if (ExpandedValue) {
                    dirtyFlags |= 80L;
                } else {
                    dirtyFlags |= 40L;
                }
            }

            // Exactly one of the two views is visible: expanded shows the empty view and hides the
            // list, and not expanded does the opposite.
            emptyViewVisibility = ExpandedValue ? android.view.View.VISIBLE : android.view.View.GONE;
            menuListVisibility = ExpandedValue ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 6) != 0) {
            this.emptyView.setVisibility(emptyViewVisibility);
            this.menuList.setVisibility(menuListVisibility);
        }
        // Runs on every pass whatever the flags, so the child's own pending changes are applied
        // along with the parent's.
        executeBindingsOn(this.addCreditGroup);
    }
}

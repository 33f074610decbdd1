/*
 * Maps the add-credit row's three views out of the inflated layout into the base binding's fields.
 * It keeps only the dirty-flag bookkeeping that data binding requires; with nothing bound, a
 * rebind just clears the flag.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.widgets.customFont.CustomFontTextView;

/**
 * The binding of layout number_add_credit_button_group (the side menu's add-credit row, included by
 * navigation_menu_view): the row itself, its title and its icon. It binds no variables.
 */
public class AddCreditBindingImpl extends AddCreditBinding {
    private long dirtyFlags = -1L;

    public AddCreditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the layout's binding tags: slot 0 is the row,
        // 1 the title and 2 the icon, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private AddCreditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomFontTextView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[2]
            );
        this.creditTitle.setTag(null);
        this.creditLayout.setTag(null);
        this.creditIcon.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 start value with the single invalidate-all bit and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no views to update, so clearing the flags is the only thing that turns
            // hasPendingBindings false.
            dirtyFlags = 0;
        }
    }
}

/*
 * Maps the field layout's views into the base binding and keeps the input's hint in step with the
 * bound text. setText and invalidateAll set bits in pendingFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object's lock and, when either bit is
 * set, writes the hint. A null text falls back to a string resource.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.layouts.rounded.RoundedRelativeLayout;

public class EditFieldBindingImpl extends EditFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * Dirty bits: 1 means the text changed, 2 means everything is invalid, and zero means nothing
     * is pending. The constructor replaces the initial -1 through invalidateAll.
     */
    private long pendingFlags = -1L;

    public EditFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the layout's tagged views plus the two views
        // listed in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private EditFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 and 1 hold the tagged container and input; viewIds places one icon in slot 2,
        // which becomes rightIcon, and the other in slot 3, which becomes leftIcon.
        super(bindingComponent, root, 0, (RoundedRelativeLayout) bindings[0], (ImageView) bindings[3],
                (CustomFontEditText) bindings[1], (ImageView) bindings[2]);
        // Clears the tags that the mapping step used to locate these views.
        this.layout.setTag((Object) null);
        this.input.setTag((Object) null);
        setRootTag(root);
        // Sets the invalidate bit so the first executeBindings writes the hint even if setText is
        // never called.
        invalidateAll();
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            // The bit is set under the lock because executeBindings reads and resets pendingFlags
            // under the same lock during the rebind pass.
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        String text;
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        String text2 = this.text;
        int textIsNullVisibility = 0;
        // Mask 3 covers both the text bit and the invalidate-all bit, so the hint is rewritten
        // after either.
        if ((flags & 3) != 0) {
            boolean textIsNull = text2 != null;
            if ((flags & 3) != 0) {
                if (textIsNull) {
                    flags |= 8;
                } else {
                    flags |= 4;
                }
            }
            textIsNullVisibility = textIsNull ? 1 : 0;
        }
        if ((flags & 3) != 0) {
            // Non-null text becomes the hint as is; a null text, including one that was never set,
            // uses the resource string instead.
            text = textIsNullVisibility != 0 ? text2 : this.input.getResources().getString(2132018622);
        } else {
            text = null;
        }
        if ((flags & 3) != 0) {
            this.input.setHint(text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        requestRebind();
    }

    static {
        includes = null;
        // Resource ids of the two icons, mapped to binding slots 2 and 3.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131363530, 2);
        viewIds.put(2131363525, 3);
    }
}

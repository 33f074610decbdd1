/*
 * Binds a layout whose root frame holds a RecyclerView and an included empty_screen_ui layout,
 * driven by an ActionItemViewModel. setModel stores the model and sets bit 0. executeBindings
 * derives the list's visibility from the model, passes the same model to the included binding and
 * then runs that binding's own pass. invalidateAll and hasPendingBindings also reach into the
 * included binding, so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.number.ui.ActionItemViewModel;

public class RecyclerEmptyBinding extends RecyclerListBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: 0 is the root, 1 the RecyclerView and 2 the included binding. setIncludes
        // places that binding inside the root's slot at slot 2 with the given layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"empty_screen_ui"},
            new int[]{2},
            new int[]{2131558534});
        final SparseIntArray sViewsWithIds1 = null;
        sViewsWithIds = sViewsWithIds1;
    }

    // Views
    @NonNull
    private final FrameLayout rootFrame;
    private final BaseActionItemBinding emptyScreenBinding;
    // Bit 0: model changed, bit 1: full rebind requested.
    private long mDirtyFlags = -1;

    public RecyclerEmptyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerEmptyBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0
            , (RecyclerView) objects[1]
        );
        // emptyScreenBinding must be assigned before the invalidateAll at the end, which calls
        // into it.
        this.emptyScreenBinding = (BaseActionItemBinding) objects[2];
        this.setContainedBinding(this.emptyScreenBinding);
        this.rootFrame = (FrameLayout) objects[0];
        this.rootFrame.setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable ActionItemViewModel model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int visibility = 0;
        boolean isHidden = false;
        // With a null model isHidden stays false, so the list is VISIBLE (0) and the included
        // binding receives null.
        ActionItemViewModel model = this.model;

        if ((dirtyFlags & 3) != 0) {

            if (model != null) {
                isHidden = model.isVisible();
            }
            if ((dirtyFlags & 3) != 0) {
                if (isHidden) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }

            // read model.hidden ? View.GONE : View.VISIBLE
            visibility = isHidden ? 8 : 0;
        }
        // Only bit 0 or bit 1 pushes the model down and updates visibility; for example, the flags
        // 1 set by setModel give 1 & 3 = 1.
        if ((dirtyFlags & 3) != 0) {

            emptyScreenBinding.setViewModel(model);
            this.recyclerView.setVisibility(visibility);
        }
        // The included binding gets its own pass every time, even when this binding had no flags
        // set, so changes pending in it are applied with this pass.
        ViewDataBinding.executeBindingsOn(this.emptyScreenBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (this.emptyScreenBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The included binding is invalidated too, so a full rebind also rebinds it.
        this.emptyScreenBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

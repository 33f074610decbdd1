/*
 * Data binding for a list screen whose empty-state include is driven by an ActionItemViewModel.
 * The constructor maps the layout into a five-slot array, passes three of the slots to
 * RecyclerListBinding and keeps the root frame and the included empty-screen binding itself.
 * setModel and invalidateAll record pending work as bits in mDirtyFlags, 0x1 for a new model and
 * 0x2 for a full rebind, then request a rebind. executeBindings later takes and clears those bits
 * under the lock, sets the container's visibility from the model and passes the model on to the
 * include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import alleren.app.R;
import app.number.ui.ActionItemViewModel;

public class EmptyListBinding extends RecyclerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: 0 is the root frame, 1 the container, 2 the empty_screen_ui include placed
        // inside slot 1, 3 the list and 4 the progress bar; mapBindings fills an Object array of
        // this size using these tables.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[]{"empty_screen_ui"},
                new int[]{2},
                new int[]{R.layout.empty_screen_ui});
        // These views are found by ID and stored at the given slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final BaseActionItemBinding emptyScreen;
    /**
     * Starts with every bit set, so nothing counts as clean before the constructor's first
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public EmptyListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EmptyListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (ProgressBar) bindings[4]
                , (RecyclerView) bindings[3]
        );
        // mapBindings has already located this view by its tag; clearing the tag leaves the view
        // untagged afterwards.
        this.container.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.emptyScreen = (BaseActionItemBinding) bindings[2];
        // Registering the include makes it a child of this binding for the data binding framework.
        setContainedBinding(this.emptyScreen);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x2 already falls inside the 0x3 mask that
            // executeBindings tests, so any earlier 0x1 bit is covered.
            mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty flags, so it is invalidated separately.
        emptyScreen.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending when this binding has dirty bits or when the include reports
        // pending work of its own.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyScreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is registered for observation and this never
        // reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setModel(@Nullable ActionItemViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 makes the next executeBindings reread the model; requestRebind only
            // schedules that pass and does not run it now.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ModelVISIBLEViewGONE = 0;
        ActionItemViewModel Model = mModel;
        boolean ModelIsEmptyScreenMShowJavaLangBooleanFalseModelIsEmptyScreenMShow = false;

        // Runs on a new model or a full rebind. A null model leaves the flag false, so the
        // container becomes GONE; a model whose isVisible() returns true gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                    if (Model != null) {
                        // read Model.isEmptyScreenShown()
                        ModelIsEmptyScreenMShowJavaLangBooleanFalseModelIsEmptyScreenMShow = Model.isVisible();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(ModelIsEmptyScreenMShowJavaLangBooleanFalseModelIsEmptyScreenMShow) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read Model.isEmptyScreenShown() ? View.VISIBLE : View.GONE
                    ModelVISIBLEViewGONE = ((ModelIsEmptyScreenMShowJavaLangBooleanFalseModelIsEmptyScreenMShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.container.setVisibility(ModelVISIBLEViewGONE);
            // The same model, possibly null, is forwarded to the include each time this branch
            // runs.
            this.emptyScreen.setViewModel(Model);
        }
        // Flushes the include's pending bindings in this same pass so its views match the model
        // just set.
        executeBindingsOn(emptyScreen);
    }
}

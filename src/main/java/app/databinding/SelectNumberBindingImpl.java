/*
 * Builds the number search binding with the location_cell subheader as a contained child and the
 * empty-state icon and text kept as private fields. showSubheader drives the subheader row's
 * visibility under its own bit. The empty state is gated by no bit: every pass re-reads the three
 * LiveData streams, re-registers them as local fields 0 to 2 and rewrites both views. A change in
 * any of those streams comes back through onFieldChange as bit 4 and a rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.alleren.base.R;
import com.alleren.base.purchases.numbers.SelectNumberViewModel;

/**
 * The binding of layout fragment_select_number: the location_cell row included as the subheader,
 * shown once showSubheader is set (after a search ran); the view model's empty state (a search
 * that found no numbers, or an error) shows its image in centerIcon and its text in empty_text.
 * Local fields: 0 the empty view's visibility, 1 the empty image, 2 the empty text.
 */
public class SelectNumberBindingImpl extends SelectNumberBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    static {
        sIncludes.setIncludes(0, new String[]{"location_cell"}, new int[]{1}, new int[]{R.layout.location_cell});
    }
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.centerIcon, 2);
        sViewsWithIds.put(R.id.empty_text, 3);
    }
    private final ImageView centerIcon;
    private final TextView emptyText;
    // Bits: 1 showSubheader, 2 invalidate all, 4 the view model or its empty state
    private long dirtyFlags = -1L;

    public SelectNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the root, 1 the included subheader, 2 the icon and 3 the empty text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SelectNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (CreditRowBinding) bindings[1]);
        this.centerIcon = (ImageView) bindings[2];
        this.emptyText = (TextView) bindings[3];
        // Makes the subheader a child binding, so its rebinds are routed through this one and its
        // pending work shows in hasPendingBindings.
        setContainedBinding(this.subheader);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable SelectNumberViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public void setShowSubheader(boolean showSubheader) {
        this.mShowSubheader = showSubheader;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return subheader != null && subheader.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        if (subheader != null) {
            subheader.invalidateAll();
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (fieldId 0) from the three registered streams count. All three
        // share bit 4, since the empty-state block runs on every pass regardless.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Mask 3 is bit 1 and the invalidate-all bit 2, so the first pass sets the subheader's
        // visibility; with showSubheader still false, it starts GONE.
        if ((flags & 3L) != 0 && subheader != null) {
            subheader.getRoot().setVisibility(mShowSubheader ? View.VISIBLE : View.GONE);
        }
        SelectNumberViewModel model = mViewModel;
        LiveData<Boolean> emptyVisible = model == null ? null : model.getLiveEmptyViewVisibility();
        LiveData<Drawable> emptyImage = model == null ? null : model.getLiveEmptyErrorViewImage();
        LiveData<String> emptyMessage = model == null ? null : model.getLiveEmptyErrorViewText();
        // Each call moves the observer from the stream registered before to the current one; a
        // null model unregisters all three.
        updateLiveDataRegistration(0, emptyVisible);
        updateLiveDataRegistration(1, emptyImage);
        updateLiveDataRegistration(2, emptyMessage);
        // With no model or a null value, safeUnbox gives false, so the icon and the text are both
        // GONE and are set to null.
        int empty = safeUnbox(emptyVisible == null ? null : emptyVisible.getValue()) ? View.VISIBLE : View.GONE;
        centerIcon.setVisibility(empty);
        centerIcon.setImageDrawable(emptyImage == null ? null : emptyImage.getValue());
        emptyText.setVisibility(empty);
        emptyText.setText(emptyMessage == null ? null : emptyMessage.getValue());
        // The subheader runs its own bindings last, after its root visibility was set above.
        if (subheader != null) {
            executeBindingsOn(subheader);
        }
    }
}

/*
 * Keeps the number type screen's views in step with three LiveData values from the model.
 * setModel, invalidateAll and LiveData changes reported to onFieldChange all set bits in one dirty
 * flag word under the object's lock. executeBindings then re-reads the model, re-registers each
 * LiveData under its local field number, and applies the visibilities and the image.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.alleren.base.R;
import com.alleren.base.purchases.numbertypes.SelectNumberTypeViewModel;

/**
 * The binding of layout fragment_select_number_type (SelectNumberTypeFragment): the number types'
 * list shows while the model has data, its empty or no-network image otherwise. Local fields:
 * 0 the list's visibility, 1 the empty view's visibility, 2 the empty image.
 */
public class SelectNumberTypeBindingImpl extends SelectNumberTypeBinding {
    /**
     * Maps view ids to slots in the array that mapBindings fills: slot 0 is the root, 1 the list
     * and 2 the center icon, so the constructor's indexes must match these numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.iv_center_icon, 2);
    }
    private final View list;
    private final ImageView centerIcon;

    // Bits: 1 list visibility, 2 empty visibility, 4 empty image, 8 model, 16 invalidate all
    private long dirtyFlags = -1L;

    public SelectNumberTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SelectNumberTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        ((View) bindings[0]).setTag(null);
        this.list = (View) bindings[1];
        this.centerIcon = (ImageView) bindings[2];
        setRootTag(root);
        // Schedules the first pass, so the views reflect the model as soon as it runs.
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable SelectNumberTypeViewModel model) {
        this.mModel = model;
        synchronized(this) {
            dirtyFlags |= 8L;
        }
        requestRebind();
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
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (fieldId 0) of local fields 0 to 2 count; anything else returns
        // false and leaves the flags alone.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized(this) {
            // For example, a change to the empty image (local field 2) sets bit 1 << 2 = 4.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before reading the model, so a change that arrives during the
            // pass sets fresh bits instead of being wiped out.
            dirtyFlags = 0;
        }
        SelectNumberTypeViewModel model = mModel;
        LiveData<Boolean> listVisible = model == null ? null : model.getLiveDataVisibility();
        LiveData<Boolean> emptyVisible = model == null ? null : model.getLiveEmptyViewVisibility();
        LiveData<Drawable> emptyImage = model == null ? null : model.getLiveEmptyErrorViewImage();
        // Registering on every pass moves the observers to the current model's LiveData, or drops
        // them when the model is null.
        updateLiveDataRegistration(0, listVisible);
        updateLiveDataRegistration(1, emptyVisible);
        updateLiveDataRegistration(2, emptyImage);
        // A null model, a null LiveData or a null value unboxes to false, so the view becomes GONE
        // rather than INVISIBLE.
        list.setVisibility(safeUnbox(listVisible == null ? null : listVisible.getValue()) ? View.VISIBLE : View.GONE);
        centerIcon.setVisibility(safeUnbox(emptyVisible == null ? null : emptyVisible.getValue()) ? View.VISIBLE : View.GONE);
        centerIcon.setImageDrawable(emptyImage == null ? null : emptyImage.getValue());
    }
}

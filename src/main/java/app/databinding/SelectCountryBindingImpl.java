/*
 * Builds the country picker's binding from ten slots, one of which holds the included sheet
 * header, kept as the toolbar child binding. Three LiveData streams from the view model are
 * registered as local fields 0 to 2. onFieldChange turns a change in field n into dirty bit 1 <<
 * n, and executeBindings re-reads just the streams whose bit, the view-model bit or the
 * invalidate-all bit is set. Every pass ends by running the toolbar's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alleren.base.R;
import com.alleren.base.purchases.countries.SelectCountryViewModel;
import com.alleren.base.widgets.customFont.CustomFontTextView;

/**
 * The binding of layout fragment_select_country: the sheet header included as the toolbar; the
 * view model's data visibility shows the country list, its empty-view visibility and text the
 * empty text.
 */
public class SelectCountryBindingImpl extends AbstractSelectCountryBinding {
    /**
     * Ten slots: 0 the root, 1 the included header, and 2 to 9 the views listed below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The header is included under the root, slot 0, and mapped to slot 1 with layout
        // bottom_sheet_header.
        sIncludes.setIncludes(0, new String[]{"bottom_sheet_header"}, new int[]{1}, new int[]{R.layout.bottom_sheet_header});
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.flag_icon, 3);
        sViewsWithIds.put(R.id.search_container, 4);
        sViewsWithIds.put(R.id.list_container, 5);
        sViewsWithIds.put(R.id.empty_text, 6);
        sViewsWithIds.put(R.id.country_list, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.close_icon, 9);
    }
    // Bits: 1 data visibility, 2 empty visibility, 4 empty text, 8 view model, 16 invalidate all
    private long dirtyFlags = -1L;

    public SelectCountryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SelectCountryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: the view model's data visibility, empty-view visibility and text.
        super(bindingComponent, root, 3
            , (CustomFontTextView) bindings[2]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (CustomFontTextView) bindings[6]
            , (SheetHeaderBinding) bindings[1]
            , (RecyclerView) bindings[7]
            , (NestedScrollView) bindings[8]
            , (ImageView) bindings[9]
            );
        // Makes the header's binding a child of this one, so its rebinds are routed through this
        // binding.
        setContainedBinding(this.toolbar);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(SelectCountryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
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
        // A dirty toolbar also counts as pending, so executePendingBindings is not skipped when
        // only the header changed.
        return toolbar != null && toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        if (toolbar != null) {
            toolbar.invalidateAll();
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId > 2 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // For example, a new empty text (field 2) sets 1 << 2 = 4, and only the third block of
            // executeBindings runs for it.
            dirtyFlags |= 1L << localFieldId;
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
        SelectCountryViewModel model = viewModel;
        // Mask 25 is bits 1, 8 and 16. updateLiveDataRegistration moves the observer off the
        // previous stream when the model changes; with no model it unregisters, and the list is
        // hidden.
        if ((flags & 25L) != 0) {
            LiveData<Boolean> data = model == null ? null : model.getLiveDataVisibility();
            updateLiveDataRegistration(0, data);
            if (listContainer != null) {
                // safeUnbox turns a null value into false, so the list stays GONE until the stream
                // holds true.
                listContainer.setVisibility(safeUnbox(data == null ? null : data.getValue()) ? View.VISIBLE : View.GONE);
            }
        }
        if ((flags & 26L) != 0) {
            LiveData<Boolean> empty = model == null ? null : model.getLiveEmptyViewVisibility();
            updateLiveDataRegistration(1, empty);
            if (emptyText != null) {
                emptyText.setVisibility(safeUnbox(empty == null ? null : empty.getValue()) ? View.VISIBLE : View.GONE);
            }
        }
        // Mask 28 is bits 4, 8 and 16. emptyText gets its visibility from the block above and its
        // text here, each under its own bit.
        if ((flags & 28L) != 0) {
            LiveData<String> text = model == null ? null : model.getLiveEmptyErrorViewText();
            updateLiveDataRegistration(2, text);
            if (emptyText != null) {
                TextViewBindingAdapter.setText(emptyText, text == null ? null : text.getValue());
            }
        }
        // The toolbar is rebound on every pass, whatever flags were set here.
        if (toolbar != null) {
            executeBindingsOn(toolbar);
        }
    }
}

/*
 * Data binding for a region selection bottom sheet, driven by a SelectRegionViewModel and a label
 * string. The constructor maps nine slots, passes the list, the fast scroller views, the container
 * and three includes to SelectRegionBinding, and keeps the root and a progress-header include
 * itself. Setters and LiveData callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits, reads the two LiveData values and updates only
 * the views whose mask matches. Bit 0x80, set by invalidateAll, is part of every mask, so a full
 * invalidation reapplies everything, including the fixed strings on the includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ImageBindingAdapters;
import alleren.app.R;

import com.alleren.base.purchases.region.SelectRegionViewModel;
import com.alleren.base.widgets.layouts.sliding.SlidingRelativeLayout;
import com.reddit.indicatorfastscroll.FastScrollerThumbView;
import com.reddit.indicatorfastscroll.FastScrollerView;

public class RegionSelectSheetBinding extends SelectRegionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view of the layout, kept here because the superclass has no field for it.
     */
    @NonNull
    private final SlidingRelativeLayout mboundView0;
    /**
     * Include from slot 8, owned by this class. It is invalidated, checked, flushed and given the
     * lifecycle owner together with the three includes held by the superclass.
     */
    @NonNull
    private final ProgressHeaderBinding mboundView1;
    private long mDirtyFlags = -1L;

    static {
        // Nine slots: 0 is the root, 1 the container frame, 2 the list, 3 the fast scroller and 4
        // its thumb. Root-level includes go to 5 (bottom_sheet_header), 7 (location_cell) and 8
        // (bottomsheet_loading_error_state_view); slot 6 is the search_bar_light include inside
        // the container at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[]{"bottom_sheet_header", "location_cell", "bottomsheet_loading_error_state_view"},
                new int[]{5, 7, 8},
                new int[]{R.layout.bottom_sheet_header, R.layout.location_cell,
                        R.layout.bottomsheet_loading_error_state_view});
        sIncludes.setIncludes(1,
                new String[]{"search_bar_light"},
                new int[]{6},
                new int[]{R.layout.search_bar_light});
        // No view is found by ID alone; every slot comes from a tag or from an include.
        sViewsWithIds = null;
    }


    public RegionSelectSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RegionSelectSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots back the five cases in onFieldChange; slots 0 and 2 are bound to
        // LiveData in executeBindings.
        super(bindingComponent, root, 5
                , (FastScrollerView) bindings[3]
                , (FastScrollerThumbView) bindings[4]
                , (SheetHeaderBinding) bindings[5]
                , (RecyclerView) bindings[2]
                , (CreditRowBinding) bindings[7]
                , (EditFieldBinding) bindings[6]
                , (FrameLayout) bindings[1]
        );
        // mapBindings found these views by their tags; clearing the tags leaves them untagged once
        // mapping is done.
        this.fastScroller.setTag(null);
        this.fastScrollerThumb.setTag(null);
        setContainedBinding(this.headerBinding);
        this.mboundView0 = (SlidingRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressHeaderBinding) bindings[8];
        setContainedBinding(this.mboundView1);
        this.list.setTag(null);
        setContainedBinding(this.footerBinding);
        setContainedBinding(this.titleBinding);
        this.container.setTag(null);
        setRootTag(root);
        // The constructor ends with a full invalidation so that the first executeBindings pass
        // sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x80 instead of OR-ing it: because 0x80 lies in every mask checked in
            // executeBindings, any bits already pending are covered.
            mDirtyFlags = 0x80L;
        }
        // Each include keeps its own flags, so each one is invalidated separately.
        headerBinding.invalidateAll();
        titleBinding.invalidateAll();
        footerBinding.invalidateAll();
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending when this binding or any of its four includes has pending work; the
        // checks stop at the first true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field slot. Each handler sets its own bit only when fieldId is 0 and
        // then returns true so that a rebind follows; any other fieldId is ignored and returns
        // false.
        switch (localFieldId) {
            case 0:
                return onLiveDataVisibilityChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onLocationChanged((CreditRowBinding) object, fieldId);
            case 2:
                return onFastScrollerVisibilityChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onLoadingErrorChanged((EditFieldBinding) object, fieldId);
            case 4:
                return onHeaderChanged((SheetHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onLiveDataVisibilityChanged(LiveData<Boolean> LiveDataVisibility, int fieldId) {
        // Bit 0x1 falls under masks 0xc5 and 0xc1, so a new value reruns only the list visibility
        // branch.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLocationChanged(CreditRowBinding Location, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFastScrollerVisibilityChanged(LiveData<Boolean> FastScrollerVisibility, int fieldId) {
        // Bit 0x4 falls under masks 0xc5 and 0xc4, so a new value reruns only the branch that sets
        // fast scroller visibility and the list offset.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingErrorChanged(EditFieldBinding LoadingError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onHeaderChanged(SheetHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The LiveData registered through updateLiveDataRegistration in executeBindings is
        // observed through the owner stored by super; the same owner is pushed down to every
        // include so their LiveData follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setLabel(@Nullable String Label) {
        // Bit 0x20 matches only mask 0xa0, so a new label updates the title include and nothing
        // else.
        this.mLabel = Label;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setRegion(@Nullable SelectRegionViewModel Region) {
        // Bit 0x40 lies in masks 0xc5, 0xc1, 0xc4 and 0xc0, so a new view model rereads and
        // re-registers both LiveData objects and passes the model to the slot 8 include.
        this.mRegion = Region;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that bits set by another thread while bindings run
        // are kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int regionFastScrollerViewVISIBLEViewGONE = 0;
        float regionFastScrollerViewVISIBLEListGetResourcesGetDimensionR1Dimensliststate_header_height = 0f;
        SelectRegionViewModel region = mRegion;
        java.lang.Boolean regionValueLiveDataVisibilityGetValue = null;
        boolean regionValueLiveDataVisibilityGetValueJavaLangBooleanFalseRegionValueLiveDataVisibilityGetValue = false;
        LiveData<Boolean> regionFastScrollerVisibility = null;
        LiveData<Boolean> regionLiveDataVisibility = null;
        int regionLiveDataVisibilityGetValueJavaLangBooleanFalseViewVISIBLEViewGONE = 0;
        java.lang.String label = mLabel;
        boolean regionFastScrollerVisibilityGetValueJavaLangBooleanFalseRegionFastScrollerVisibilityGetValue = false;
        java.lang.Boolean regionFastScrollerVisibilityGetValue = null;

        // 0xc5 is 0x80|0x40|0x4|0x1: this block is entered on a full rebind, a new region or
        // either LiveData change, and a lone 0x20 label change skips it.
        if ((dirtyFlags & 0xc5L) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                    if (region != null) {
                        // read region.liveDataVisibility
                        regionLiveDataVisibility = region.getLiveDataVisibility();
                    }
                // Switches slot 0 to observe the current LiveData; a null region yields null here,
                // which drops any earlier registration.
                updateLiveDataRegistration(0, regionLiveDataVisibility);


                if (regionLiveDataVisibility != null) {
                    // read region.liveDataVisibility.getValue()
                    regionValueLiveDataVisibilityGetValue = regionLiveDataVisibility.getValue();
                }


                // safeUnbox maps a null Boolean to false, so with no region or no value yet the
                // list ends up GONE; true gives VISIBLE.
                regionValueLiveDataVisibilityGetValueJavaLangBooleanFalseRegionValueLiveDataVisibilityGetValue = ViewDataBinding.safeUnbox(regionValueLiveDataVisibilityGetValue);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(regionValueLiveDataVisibilityGetValueJavaLangBooleanFalseRegionValueLiveDataVisibilityGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read region.liveDataVisibility.getValue() ? View.VISIBLE : View.GONE
                    regionLiveDataVisibilityGetValueJavaLangBooleanFalseViewVISIBLEViewGONE = ((regionValueLiveDataVisibilityGetValueJavaLangBooleanFalseRegionValueLiveDataVisibilityGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0xc4L) != 0) {

                    if (region != null) {
                        // read region.fastScrollerVisibility
                        regionFastScrollerVisibility = region.getFastScrollerVisibility();
                    }
                // Slot 2 tracks the fast scroller LiveData in the same way that slot 0 tracks list
                // visibility.
                updateLiveDataRegistration(2, regionFastScrollerVisibility);


                if (regionFastScrollerVisibility != null) {
                    // read region.fastScrollerVisibility.getValue()
                    regionFastScrollerVisibilityGetValue = regionFastScrollerVisibility.getValue();
                }


                regionFastScrollerVisibilityGetValueJavaLangBooleanFalseRegionFastScrollerVisibilityGetValue = ViewDataBinding.safeUnbox(regionFastScrollerVisibilityGetValue);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(regionFastScrollerVisibilityGetValueJavaLangBooleanFalseRegionFastScrollerVisibilityGetValue) {
                            dirtyFlags |= 0x2200L;
                    }
                    else {
                            dirtyFlags |= 0x1100L;
                    }
                }


                    // read region.fastScrollerVisibility.getValue() ? View.VISIBLE : View.GONE
                    regionFastScrollerViewVISIBLEViewGONE = ((regionFastScrollerVisibilityGetValueJavaLangBooleanFalseRegionFastScrollerVisibilityGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The offset stays 0f when the scroller is hidden. For example, a value of true
                // gives VISIBLE plus the state_header_height dimension in pixels, while false or
                // null gives GONE and 0f.
                if(regionFastScrollerVisibilityGetValueJavaLangBooleanFalseRegionFastScrollerVisibilityGetValue) {
                        // read @dimen/state_header_height
                        regionFastScrollerViewVISIBLEListGetResourcesGetDimensionR1Dimensliststate_header_height = list.getResources().getDimension(R.dimen.state_header_height);

                }
            }
        }
        // Both scroller views share one visibility value, and the list's top offset is applied in
        // the same branch, so the two always change together.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.fastScroller.setVisibility(regionFastScrollerViewVISIBLEViewGONE);
            this.fastScrollerThumb.setVisibility(regionFastScrollerViewVISIBLEViewGONE);
            ImageBindingAdapters.setTopOffset(this.list, regionFastScrollerViewVISIBLEListGetResourcesGetDimensionR1Dimensliststate_header_height);
        }
        // Only a full invalidation sets these titles; they come from string resources and depend
        // on neither region nor label.
        if ((dirtyFlags & 0x80L) != 0) {

            this.headerBinding.setTitle(getRoot().getResources().getString(R.string.select_label));
            this.mboundView1.setTitle(getRoot().getResources().getString(R.string.region_error_message));
            this.footerBinding.setTitleValue(getRoot().getResources().getString(R.string.app_name_sms));
            this.footerBinding.setSubtitleValue(getRoot().getResources().getString(R.string.lbl_location_select));
        }
        // The model, possibly null, goes to the slot 8 include whenever the region changes or on a
        // full rebind.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.mboundView1.setViewModel(region);
        }
        // List visibility follows the liveDataVisibility value computed above.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.list.setVisibility(regionLiveDataVisibilityGetValueJavaLangBooleanFalseViewVISIBLEViewGONE);
        }
        // Runs for a new label or a full rebind; the label may be null.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.titleBinding.setText(label);
        }
        // Flushes each include after its inputs were set above, so all of them show the new values
        // in this same pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(titleBinding);
        executeBindingsOn(footerBinding);
        executeBindingsOn(mboundView1);
    }
}

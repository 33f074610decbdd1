/*
 * Shows either a list or an empty-state title and image, driven by two boolean LiveData visibility
 * values on the view model. Each rebind pass re-registers observers on both LiveData, so later
 * value changes arrive through onFieldChange, set dirty bits and trigger another pass. Bit 0x1
 * tracks the empty-state LiveData, 0x2 the list LiveData, 0x4 the view model and 0x8 a full
 * invalidation. Each branch of executeBindings runs only when one of its bits is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alleren.base.core.app.viewmodel.FetchResourceViewModel;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.sliding.SlidingFrameConstraintLayout;

import integrations.DropboxViewModel;

public class EmptyStateBinding extends ListHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three views are found by resource id rather than by tag, and they land at binding indexes 4,
     * 5 and 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362726, 4);
        sViewsWithIds.put(2131362680, 5);
        sViewsWithIds.put(2131362698, 6);
    }
    // views
    private final SlidingFrameConstraintLayout slidingFrame;
    private final CustomFontTextView emptyTitle;

    // runtime flag
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the empty-state LiveData and local field 1 is the list LiveData,
        // matching the slots used by updateLiveDataRegistration.
        switch (localFieldId) {
        case 0 :
            return onEmptyViewVisibilityChanged((androidx.lifecycle.LiveData) object, fieldId);
        case 1 :
            return onLiveDataVisibilityChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataVisibilityChanged(androidx.lifecycle.LiveData object, int fieldId) {
        // Only fieldId 0 marks the list branch dirty. Any other id leaves the flags alone and
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onEmptyViewVisibilityChanged(androidx.lifecycle.LiveData object, int fieldId) {
        // The same rule applies to the empty-state LiveData, which raises bit 0x1.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    /**
     * @param bindingComponent The injected binding component used in generated code.
     */
    public EmptyStateBinding(DataBindingComponent bindingComponent,
            View root) {
        // Seven views are collected. Index 4 is an included header, bound through
        // ListItemHeaderBinding only when present, so that reference can be null.
        this(bindingComponent, root, mapBindings(bindingComponent,
                root, 7, sIncludes, sViewsWithIds));
    }

    private EmptyStateBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindingResources) {
        // A local field count of 2 reserves the two LiveData observer slots.
        super(bindingComponent, root, 2
            , ((Guideline) bindingResources[5])
            , ((Guideline) bindingResources[6])
            , ((bindingResources[4] != null) ? ListItemHeaderBinding.bind((View) bindingResources[4]) : null)
            , ((RecyclerView) bindingResources[1])
            , ((ImageView) bindingResources[2])
            );
        this.list.setTag(null);
        this.slidingFrame = ((SlidingFrameConstraintLayout) bindingResources[0]);
        this.slidingFrame.setTag(null);
        this.emptyTitle = ((CustomFontTextView) bindingResources[3]);
        this.emptyTitle.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets only bit 0x8, which both masks 0xd and 0xe include, so
                // both branches run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(DropboxViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model refreshes list and empty-state
            // visibility together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes reported during the pass set fresh
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FetchResourceViewModel viewModel = this.mViewModel;
        int listVisibilityInt0 = 0;
        int emptyViewVisibilityInt1 = 0;
        androidx.lifecycle.LiveData liveDataVisibility = null;
        boolean emptyViewVisibility = false;
        androidx.lifecycle.LiveData liveEmptyViewVisibility = null;
        boolean liveDataVisibilityLiveDataVisibilityViewmodelGone0 = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers bits 0x1, 0x4 and 0x8: the empty-state LiveData changed, the view
            // model changed, or everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liveEmptyViewVisibility
                        liveEmptyViewVisibility = viewModel.getLiveEmptyViewVisibility();
                    }

                    // Registering before reading the value means a change made after this read
                    // still reaches onFieldChange. With a null LiveData, the slot is left without
                    // an observer.
                    updateLiveDataRegistration(0, liveEmptyViewVisibility);


                    // read viewModel.liveEmptyViewVisibility.getValue()
                    emptyViewVisibility = safeUnbox(liveEmptyViewVisibility != null
                            ? (Boolean) liveEmptyViewVisibility.getValue() : null);

                if((dirtyFlags & 0xdL) != 0) {
                    if(emptyViewVisibility) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read emptyViewVisibility ? View.VISIBLE : View.GONE
                    emptyViewVisibilityInt1 = (emptyViewVisibility) ? (View.VISIBLE) : (View.GONE);
            }
            // Mask 0xe covers bits 0x2, 0x4 and 0x8, making it the list counterpart of the mask
            // above.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liveDataVisibility
                        liveDataVisibility = viewModel.getLiveDataVisibility();
                    }

                    updateLiveDataRegistration(1, liveDataVisibility);


                    // read viewModel.liveDataVisibility.getValue()
                    liveDataVisibilityLiveDataVisibilityViewmodelGone0 = safeUnbox(liveDataVisibility != null
                            ? (Boolean) liveDataVisibility.getValue() : null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(liveDataVisibilityLiveDataVisibilityViewmodelGone0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read liveDataVisibilityLiveDataVisibilityViewmodelGone0 ? View.VISIBLE : View.GONE
                    listVisibilityInt0 = (liveDataVisibilityLiveDataVisibilityViewmodelGone0) ? (View.VISIBLE) : (View.GONE);
            }
        }
        // Views are touched only for branches that ran, so an empty-state change leaves the list's
        // visibility as it was.
        if ((dirtyFlags & 0xeL) != 0) {
            this.list.setVisibility(listVisibilityInt0);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.emptyTitle.setVisibility(emptyViewVisibilityInt1);
            // The title and image share one visibility value, so they always appear or disappear
            // together.
            this.image.setVisibility(emptyViewVisibilityInt1);
        }
    }
}

/*
 * Binds one action row, made of a root constraint layout holding an icon image and title and
 * subtitle text views, using values from the row's view model. Setting the view model or
 * invalidating sets bits in a shared dirty mask. The next rebind pass snapshots and clears that
 * mask, reads the model once, and pushes text, visibility and drawables to the views. A click on
 * the title goes through a click handler back into this class, which forwards it to the current
 * view model's onClick.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import callback.ClickHandler;

import com.alleren.base.widgets.customFont.CustomFontTextView;

/**
 * Implementing the click callback lets the single title listener report back here, with source id
 * 1.
 */
public class ActionItemBinding extends BaseActionItemBinding implements ClickHandler.ClickCallback   {

    /**
     * Both are null: there are no included layouts and no views found only by id, so all four
     * views come from the tagged layout.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // runtime flag
    private long mDirtyFlags = -1L;
    /**
     * Built once in the constructor and attached to the title on full passes. It survives view
     * model changes because the model is read only when a click happens.
     */
    private final View.OnClickListener clickCallback1;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so nothing can change
        // here and the method always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * @param bindingComponent The injected binding component used in generated code.
     */
    public ActionItemBinding(DataBindingComponent bindingComponent,
            View root) {
        // mapBindings collects four views, indexed 0 root, 1 icon, 2 subtitle and 3 title, and the
        // private constructor casts them into place by those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent,
                root, 4, sIncludes, sViewsWithIds));
    }

    private ActionItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindingResources) {
        super(bindingComponent, root, 0
            , ((CustomFontTextView) bindingResources[3])
            , ((ImageView) bindingResources[1])
            , ((CustomFontTextView) bindingResources[2])
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = ((ConstraintLayout) bindingResources[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback1 = new ClickHandler(this, 1);
        // Sets the full-invalidation bit, so the first pass binds everything, including the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind and bit 0x1 means the view model changed. Assigning
                // instead of OR-ing replaces the -1 start value and any pending bits, because a
                // full pass covers them all.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the -1 start value before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.number.ui.ActionItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Only the view model bit is raised. The next pass refreshes the view content but
            // leaves the title's click listener as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during the pass sets
            // fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.number.ui.ActionItemViewModel viewModel = this.viewModel;
        int titleTextViewModelInvisibleViewModelVisible0 = 0;
        int viewModelSubtitleResViewModelEmptyLabel0Int01 = 0;
        boolean viewModelIconVisible = false;
        int viewModelBackgroundRes0 = 0;
        Drawable viewModel_SourceAppActionItemViewModel_getBackgroundRes0Int00IViewModel_SourceAppActionItemViewModel_getBackgroundRes1 = null;
        boolean viewModelTitleVisible = false;
        int rootLayoutViewModelInvisibleViewModelVisible0 = 0;
        Drawable viewModelIcon = null;
        int viewModelTitleResViewModelEmptyLabel0Int11 = 0;

        // Mask 0x3 runs the read branch on either a view model change or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

                    // With a null view model every value keeps its default: no drawables, root
                    // GONE, title INVISIBLE and both texts empty.
                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getBackground();
                        // read viewModel.iconVisible
                        viewModelIconVisible = viewModel.isVisible();
                        // read viewModel.backgroundRes
                        viewModelBackgroundRes0 = viewModel.getIconRes();
                        // read viewModel.subtitleRes
                        viewModelSubtitleResViewModelEmptyLabel0Int01 = viewModel.getSubtitleRes();
                        // read viewModel.titleRes
                        viewModelTitleResViewModelEmptyLabel0Int11 = viewModel.getTitleRes();
                        // read viewModel.titleVisible
                        viewModelTitleVisible = viewModel.isEnabled();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelIconVisible) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelTitleVisible) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.iconVisible ? View.VISIBLE : View.GONE
                    rootLayoutViewModelInvisibleViewModelVisible0 = (viewModelIconVisible) ? (View.VISIBLE) : (View.GONE);

                    // A zero icon resource gives null, which clears the image rather than loading
                    // resource 0. For example, getIconRes() returning 0 leads to
                    // setImageDrawable(null).
                    viewModel_SourceAppActionItemViewModel_getBackgroundRes0Int00IViewModel_SourceAppActionItemViewModel_getBackgroundRes1 = (viewModelBackgroundRes0 != 0) ? getRoot().getContext().getDrawable(viewModelBackgroundRes0) : null;
                // read titleVisible ? View.VISIBLE : View.INVISIBLE
                titleTextViewModelInvisibleViewModelVisible0 = (viewModelTitleVisible) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }

        // The listener depends on no model value, so it is attached only on full passes. A plain
        // setViewModel keeps the listener already set.
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleText.setOnClickListener(clickCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Text resource 0 means no text. For example, getTitleRes() returning 0 shows ""
            // instead of looking up resource 0.
            this.titleText.setText((viewModelTitleResViewModelEmptyLabel0Int11 != 0) ? getRoot().getContext().getText(viewModelTitleResViewModelEmptyLabel0Int11) : "");
            this.titleText.setVisibility(titleTextViewModelInvisibleViewModelVisible0);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, viewModel_SourceAppActionItemViewModel_getBackgroundRes0Int00IViewModel_SourceAppActionItemViewModel_getBackgroundRes1);
            this.subtitleText.setText((viewModelSubtitleResViewModelEmptyLabel0Int01 != 0) ? getRoot().getContext().getText(viewModelSubtitleResViewModelEmptyLabel0Int01) : "");
            // The root's background comes from getBackground() and its visibility from
            // isVisible(). A false value hides the whole row with GONE.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelIcon);
            this.rootLayout.setVisibility(rootLayoutViewModelInvisibleViewModelVisible0);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.number.ui.ActionItemViewModel viewModel = this.viewModel;



        // With no view model attached, the click is dropped. Otherwise the model's onClick handles
        // it, and neither sourceId nor the clicked view is consulted.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClick();
        }
    }
}

/*
 * Binds the package-choice sheet layout to a ChoosePackageViewModel and coordinates three included
 * child bindings: header, footer and disclaimer. Setters and LiveData callbacks OR bits into
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits, applies only the view updates whose masks match, and then runs each child's pending
 * bindings. The view model's visibility LiveData is registered in local field slot 0, so its
 * changes come back through onFieldChange and set bit 0x1. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each forward to all three children, so the composite acts as one binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alleren.base.purchases.packages.numbers.ChoosePackageViewModel;
import com.alleren.base.widgets.balancebar.BalanceBar;
import com.alleren.base.widgets.layouts.sliding.SlidingRelativeLayout;

public class ChoosePackageBinding extends PackageListBinding {

	/**
	 * The three layouts included under the root view (index 0) are placed into binding slots 2, 3
	 * and 4 of the six-slot array that mapBindings fills.
	 */
	private static final ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray viewsWithIds;
	static {
		includes = new ViewDataBinding.IncludedLayouts(6);
		includes.setIncludes(0,
			new String[] {"bottom_sheet_header", "bottomsheet_loading_error_state_view", "bottom_disclaimer_layout"},
			new int[] {2, 3, 4},
			new int[] {2131558455, 2131558467, 2131558450});
		viewsWithIds = new SparseIntArray();
		// One view that has an id but no binding expression is mapped to slot 5, which the
		// constructor casts to the BalanceBar.
		viewsWithIds.put(2131362002, 5);
	}
	// views
	@NonNull
	private final SlidingRelativeLayout container;
	@NonNull
	private final ProgressHeaderBinding footer;

	public ChoosePackageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
	}
	private ChoosePackageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot order must match the static tables: 5 is the balance bar, 2 the header, 4 the
		// disclaimer, 1 the recycler view, 0 the container and 3 the footer. The 3 passed first is
		// the local field count, matching the three cases in onFieldChange.
		super(bindingComponent, root, 3
			, (BalanceBar) bindings[5]
			, (SheetHeaderBinding) bindings[2]
			, (PaymentRowBinding) bindings[4]
			, (RecyclerView) bindings[1]
			);
		// Registers each included binding as contained by this one. The footer is registered only
		// after its own field has been assigned below.
		setContainedBinding(this.header);
		setContainedBinding(this.disclaimer);
		this.recyclerView.setTag(null);
		this.container = (SlidingRelativeLayout) bindings[0];
		this.container.setTag(null);
		this.footer = (ProgressHeaderBinding) bindings[3];
		setContainedBinding(this.footer);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Replaces the flags rather than ORing into them. Bit 0x10 alone marks a full rebind,
			// and every mask in executeBindings includes 0x10. So a full rebind recomputes
			// visibility, pushes the view model to the footer and sets the footer title.
			mDirtyFlags = 0x10L;
		}
		header.invalidateAll();
		footer.invalidateAll();
		disclaimer.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// This binding's own flags are checked under the lock, and the children are queried
			// only after the lock is released.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (header.hasPendingBindings()) {
			return true;
		}
		if (footer.hasPendingBindings()) {
			return true;
		}
		if (disclaimer.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable ChoosePackageViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			// Worked example: with only 0x8 set, executeBindings matches 0x19 and 0x18 but not
			// 0x10. Visibility is recomputed and the footer receives the new view model, while the
			// footer title is left as it was.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(20);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.header.setLifecycleOwner(lifecycleOwner);
		this.footer.setLifecycleOwner(lifecycleOwner);
		this.disclaimer.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeLiveDataVisibility((LiveData) object, fieldId);
			case 1 :
				return onChangeHeader((SheetHeaderBinding) object, fieldId);
			case 2 :
				return onChangeDisclaimer((PaymentRowBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeLiveDataVisibility(LiveData LiveDataVisibility, int fieldId) {
		// Only fieldId 0 is acted on; any other field id leaves the flags untouched.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeHeader(SheetHeaderBinding Header, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDisclaimer(PaymentRowBinding Disclaimer, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copying and zeroing the flags in one locked step means a setter that runs during this
		// pass sets fresh bits and schedules another pass, so its change is not lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.alleren.base.core.app.viewmodel.FetchResourceViewModel viewModel = mViewModel;
		LiveData<Boolean> liveDataVisibility = null;
		int viewModelLiveDataVisibilityViewVISIBLEViewGONE = 0;
		boolean androidxDatabindingViewDataBindingSafeUnboxLiveDataVisibility0 = false;
		String stringString = null;

		if ((dirtyFlags & 0x19L) != 0) {



					// read liveDataVisibility
					liveDataVisibility = null;
					// With no view model the LiveData stays null, so slot 0 is registered with
					// null and safeUnbox(null) yields false. The recycler view is then hidden with
					// GONE.
					if (viewModel != null) {
						// read viewModel.liveDataVisibility
						liveDataVisibility = viewModel.getLiveDataVisibility();
					}
					updateLiveDataRegistration(0, liveDataVisibility);


					// read androidx.databinding.ViewDataBinding.safeUnbox(liveDataVisibility.getValue())
					androidxDatabindingViewDataBindingSafeUnboxLiveDataVisibility0 = ViewDataBinding.safeUnbox(liveDataVisibility != null ? liveDataVisibility.getValue() : null);
				if((dirtyFlags & 0x19L) != 0) {
					if(androidxDatabindingViewDataBindingSafeUnboxLiveDataVisibility0) {
							dirtyFlags |= 0x40L;
					}
					else {
							dirtyFlags |= 0x20L;
					}
				}


					// read androidx.databinding.ViewDataBinding.safeUnbox(liveDataVisibility.getValue()) ? View.VISIBLE : View.GONE
					viewModelLiveDataVisibilityViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxLiveDataVisibility0) ? (View.VISIBLE) : (View.GONE));
		}
		if ((dirtyFlags & 0x10L) != 0) {


					// The footer title comes from a fixed string resource, so it is read only on a
					// full rebind.
					stringString = getRoot().getResources().getString(2132018487);
		}
		// batch finished
		if ((dirtyFlags & 0x19L) != 0) {

			this.recyclerView.setVisibility(viewModelLiveDataVisibilityViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x18L) != 0) {

			this.footer.setViewModel(viewModel);
		}
		if ((dirtyFlags & 0x10L) != 0) {

			this.footer.setTitle(stringString);
		}
		// Children run after this binding's own updates, so the footer sees the view model and
		// title that were set just above in the same pass.
		ViewDataBinding.executeBindingsOn(this.header);
		ViewDataBinding.executeBindingsOn(this.footer);
		ViewDataBinding.executeBindingsOn(this.disclaimer);
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}

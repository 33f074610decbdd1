/*
 * Binds a LinearLayout row to a ResourceStateProvider and shows the row only while the provider's
 * visibility LiveData holds true. setViewModel stores the provider and marks bit 0x2.
 * executeBindings reads the LiveData, registers it in local field slot 0 and sets the root's
 * visibility. Later values from that LiveData come back through onFieldChange, which marks bit 0x1
 * so the next pass re-reads the value. The two id-only child views are only handed to the
 * superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.alleren.base.core.app.viewmodel.ResourceStateProvider;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class VisibilityLinearBinding extends PaymentRowBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;
	static {
		// Slots 1 and 2 receive views that have ids but no expressions, and slot 0 is the root.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(2131362814, 1);
		viewsWithIds.put(2131362815, 2);
	}
	// views
	@NonNull
	private final LinearLayout rootLayout;

	public VisibilityLinearBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
	}
	private VisibilityLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One local field: the visibility LiveData observed in slot 0.
		super(bindingComponent, root, 1
			, (ImageView) bindings[1]
			, (CustomFontTextView) bindings[2]
			);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 0x8 is the full-rebind bit and is part of the mask 0xb used in executeBindings.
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
	public void setViewModel(@Nullable ResourceStateProvider ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			// 0x2 lies inside 0xb, so the next pass re-reads the LiveData from the new provider
			// and moves the slot 0 registration to it.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(13);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeLiveDataVisibility((LiveData) object, fieldId);
		}
		return false;
	}
	private boolean onChangeLiveDataVisibility(LiveData LiveDataVisibility, int fieldId) {
		// Only fieldId 0 dirties the binding, and the true return marks the change as affecting
		// this binding.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Taking and zeroing the flags together keeps a change that arrives mid-pass for the
			// following pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ResourceStateProvider viewModel = this.mViewModel;
		LiveData<Boolean> liveDataVisibility = null;
		int viewModelLiveDataVisibilityViewVISIBLEViewGONE = 0;
		boolean androidxDatabindingViewDataBindingSafeUnboxLiveDataVisibility0 = false;

		if ((dirtyFlags & 0xbL) != 0) {



					// read liveDataVisibility
					liveDataVisibility = null;
					// Worked example: with no provider, or a LiveData holding null or false,
					// safeUnbox gives false and the row becomes GONE. Only a true value makes it
					// VISIBLE.
					if (viewModel != null) {
						// read viewModel.liveDataVisibility
						liveDataVisibility = viewModel.getLiveDataVisibility();
					}
					updateLiveDataRegistration(0, liveDataVisibility);


					// read androidx.databinding.ViewDataBinding.safeUnbox(liveDataVisibility.getValue())
					androidxDatabindingViewDataBindingSafeUnboxLiveDataVisibility0 = safeUnbox(liveDataVisibility != null ? liveDataVisibility.getValue() : null);
				if((dirtyFlags & 0xbL) != 0) {
					if(androidxDatabindingViewDataBindingSafeUnboxLiveDataVisibility0) {
							dirtyFlags |= 0x20L;
					}
					else {
							dirtyFlags |= 0x10L;
					}
				}


					// read androidx.databinding.ViewDataBinding.safeUnbox(liveDataVisibility.getValue()) ? View.VISIBLE : View.GONE
					viewModelLiveDataVisibilityViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxLiveDataVisibility0) ? (View.VISIBLE) : (View.GONE));
		}
		// batch finished
		if ((dirtyFlags & 0xbL) != 0) {

			// The whole row is shown or hidden, not just one child.
			this.rootLayout.setVisibility(viewModelLiveDataVisibilityViewVISIBLEViewGONE);
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete header binding that shows the title in the message text and hides the icon when visible
 * is true. setTitle and setVisible each store their value, OR in a dirty bit, notify the property
 * and request a rebind. executeBindings then updates only the views whose bits are set.
 * setVariable routes generic variable ids to those two setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public class SheetHeaderContentBinding extends SheetHeaderBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds = null;
	// views
	@NonNull
	private final FrameLayout rootLayout;

	public SheetHeaderContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
	}
	private SheetHeaderContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[1]
			, (CustomFontTextView) bindings[2]
			);
		this.icon.setTag(null);
		this.message.setTag(null);
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x4 is the full-rebind bit. It lies inside both masks 0x6 and 0x5, so a full rebind
			// applies both the visibility and the text.
			mDirtyFlags = 0x4L;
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
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Any other id returns false, telling the caller this binding has no such variable. A
		// value of the wrong type throws ClassCastException at the cast.
		if (18 == variableId) {
			setTitle((String) variable);
		}
		else if (1 == variableId) {
			setVisible((Boolean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setTitle(@Nullable String Title) {
		this.mTitle = Title;
		synchronized(this) {
			// Bit 0x1 matches only the text mask 0x5, so a title change does not touch the icon.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(18);
		super.requestRebind();
	}
	@Override
	public void setVisible(@Nullable Boolean Visible) {
		this.mVisible = Visible;
		synchronized(this) {
			// Bit 0x2 matches only the visibility mask 0x6, so the message text is not rewritten.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}


	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String title = this.mTitle;
		Boolean visible = this.mVisible;
		boolean visibleBoolean = false;
		int visibleViewGONEViewVISIBLE = 0;

		// The mapping is inverted: visible true gives GONE for the icon. Visible false, or null
		// (safeUnbox(null) is false), gives VISIBLE.
		if ((dirtyFlags & 0x6L) != 0) {

		// read visible
		visibleBoolean = ViewDataBinding.safeUnbox(visible);
		if((dirtyFlags & 0x6L) != 0) {
			if(visibleBoolean) {
					dirtyFlags |= 0x10L;
			}
			else {
					dirtyFlags |= 0x8L;
			}
		}

			// read visible ? View.GONE : View.VISIBLE
			visibleViewGONEViewVISIBLE = ((visibleBoolean) ? (View.GONE) : (View.VISIBLE));
		}
		// batch finished
		if ((dirtyFlags & 0x6L) != 0) {

			this.icon.setVisibility(visibleViewGONEViewVISIBLE);
		}
		if ((dirtyFlags & 0x5L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, title);
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}

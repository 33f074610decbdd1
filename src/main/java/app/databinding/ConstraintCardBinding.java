/*
 * Binds a layout that has no binding expressions. The constructor maps three id-only views into
 * the superclass's fields and keeps the root layout. The dirty-flag methods only track whether the
 * initial rebind has happened. Because executeBindings merely clears the flags, a rebind never
 * changes any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public class ConstraintCardBinding extends NumberComponent {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;
	static {
		// Views with ids but no expressions go to slots 1 to 3, and slot 0 is the root layout.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(2131362660, 1);
		viewsWithIds.put(2131362759, 2);
		viewsWithIds.put(2131362659, 3);
	}
	// views
	@NonNull
	private final ConstraintLayout rootLayout;

	public ConstraintCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
	}
	private ConstraintCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero local fields, so nothing is observed and onFieldChange always returns false.
		super(bindingComponent, root, 0
			, (CustomFontTextView) bindings[3]
			, (RelativeLayout) bindings[1]
			, (ImageView) bindings[2]
			);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x1L;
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
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}


	@Override
	protected void executeBindings() {
		// There is nothing to apply; clearing the flags is the only thing that makes
		// hasPendingBindings report false afterwards.
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the text panel, with no binding variables and no observed fields. The
 * constructor has mapBindings fill five view slots, then hands them to the base constructor in its
 * parameter order. Its dirty flag has one meaningful bit, which invalidateAll sets and
 * executeBindings clears without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public class TextPanelBindingImpl extends TextPanelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps four view ids to slots 1 to 4. The private constructor reads them as slot 1 = badge, 2
    // = subtitle, 3 = title, 4 = icon, and the root sits in slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362956, 1);
    sViewsWithIds.put(2131363862, 2);
    sViewsWithIds.put(2131363814, 3);
    sViewsWithIds.put(2131362874, 4);
  }

  public TextPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 5 is the total slot count: the root plus four children.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TextPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
          , (RelativeLayout) bindings[0]
          , (ImageView) bindings[4]
          , (ImageView) bindings[1]
          , (CustomFontTextView) bindings[3]
          , (CustomFontTextView) bindings[2]
      );
    // The root's tag is cleared once the views have been mapped into slots.
    this.panelRoot.setTag(null);
    // Records this binding on the root view so it can be found from that view later.
    setRootTag(root);
    // Replaces the all-ones starting value of mDirtyFlags with the single defined bit and
    // schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, listed in the mapping as null, meaning it belongs to no variable.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the same lock that invalidateAll and executeBindings use when writing the
        // flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags is all a rebind does here; hasPendingBindings then reports false
        // until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;/* flag mapping
  flag 0 (0x1L): null
*/
}

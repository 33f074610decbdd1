/*
 * Drives a credit row from three plain values: the collapsed flag hides the right icon, and the
 * title and subtitle go into two text views. Each setter stores its value, sets one dirty bit and
 * requests a rebind. executeBindings then updates only the views whose own bit, or the
 * invalidate-all bit, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public class CreditRowBindingImpl extends CreditRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only one id is mapped; it fills slot 4, the left icon, which nothing in this class
        // updates.
        sViewsWithIds.put(2131362761, 4);
    }
    private final RelativeLayout container;
    private final CustomFontTextView titleView;
    private final CustomFontTextView subtitleView;

    // Bits: 1 collapsed, 2 title, 4 subtitle, 8 invalidate all
    private long dirtyFlags = -1L;

    public CreditRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CreditRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            );

        // Clears the tags on the four views taken by slot rather than by id: the right icon, the
        // container, the title and the subtitle.
        this.rightIcon.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (CustomFontTextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (CustomFontTextView) bindings[2];
        this.subtitleView.setTag(null);

        setRootTag(root);
        invalidateAll();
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
            // Every mask in executeBindings includes bit 8, so this alone refreshes the icon and
            // both texts.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCollapsed(boolean Collapsed) {
        this.mCollapsed = Collapsed;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setTitleValue(String titleValue) {
        this.mTitleValue = titleValue;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setSubtitleValue(String subtitleValue) {
        this.mSubtitleValue = subtitleValue;
        synchronized(this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean CollapsedValue = mCollapsed;
        String titleValueValue = mTitleValue;
        String subtitleValueValue = mSubtitleValue;
        int rightIconVisibility = 0;

        // Mask 9 is collapsed plus invalidate-all. Example: after only setTitleValue the flags are
        // 2, so 2&9 is 0 and the icon is left alone, while 2&10 updates the title.
        if ((dirtyFlags & 9) != 0) {
            if ((dirtyFlags & 9) != 0) {
                dirtyFlags |= CollapsedValue ? 32L : 16L;
            }

            if (CollapsedValue) {
                // Collapsed gives 8 (GONE); otherwise the value is 0 (VISIBLE).
                rightIconVisibility = 8;
            }
            else {
                rightIconVisibility = 0;
            }
        }

        if ((dirtyFlags & 9) != 0) {
            this.rightIcon.setVisibility(rightIconVisibility);
        }
        if ((dirtyFlags & 10) != 0) {
            // A null title is passed straight to the adapter and is not replaced here.
            TextViewBindingAdapter.setText(this.titleView, titleValueValue);
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleValueValue);
        }
    }
}

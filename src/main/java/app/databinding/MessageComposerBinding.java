/*
 * Binds a message composer laid out in a MotionLayout, showing or hiding a pair of top buttons and
 * a bottom button from two booleans held by the base class. Each setter stores its value, sets its
 * dirty bit and requests a rebind. executeBindings takes and clears the bits under the object lock
 * and updates only the views whose own bit, or the full-refresh bit, is set. The private
 * constructor maps the eight-slot view array into the base class fields and then forces a full
 * refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class MessageComposerBinding extends ComposerBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 7 are views found by id. The constructor casts them to an image, a text view, an
     * edit text and a linear layout.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is top visibility, bit 2 is bottom visibility, and bit 4 is the full refresh set by
     * invalidateAll.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362452, 4);
        sViewsWithIds.put(2131363169, 5);
        sViewsWithIds.put(2131363168, 6);
        sViewsWithIds.put(2131362383, 7);
    }

    public MessageComposerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTopVisible(boolean topVisible) {
        this.mTopVisible = topVisible;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setBottomVisible(boolean bottomVisible) {
        this.mBottomVisible = bottomVisible;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean top = this.mTopVisible;
        boolean bottom = this.mBottomVisible;
        int topViews;
        int bottomViews = 0;
        long dirtyFlagsForTopViews;
        // Mask 5 is bit 1 or bit 4, so a full refresh recomputes the top views too. Example: top
        // false gives 8 (View.GONE) for both top buttons.
        if ((dirtyFlags & 5) != 0) {
            if ((dirtyFlags & 5) != 0) {
                if (top) {
                    dirtyFlagsForTopViews = 64;
                } else {
                    dirtyFlagsForTopViews = 32;
                }
                dirtyFlags |= dirtyFlagsForTopViews;
            }
            if (!top) {
                topViews = 8;
            } else {
                topViews = 0;
            }
        } else {
            topViews = 0;
        }
        // Mask 6 is bit 2 or bit 4. bottom true gives 0 (View.VISIBLE), and false gives 8.
        if ((dirtyFlags & 6) != 0) {
            if ((dirtyFlags & 6) != 0) {
                dirtyFlagsForTopViews = bottom ? 16 : 8;
                dirtyFlags |= dirtyFlagsForTopViews;
            }
            if (bottom) {
                bottomViews = 0;
            } else {
                bottomViews = 8;
            }
        }
        if ((dirtyFlags & 5) != 0) {
            this.topStartButton.setVisibility(topViews);
            this.topEndButton.setVisibility(topViews);
        }
        if ((dirtyFlags & 6) != 0) {
            this.bottomButton.setVisibility(bottomViews);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    private MessageComposerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to MotionLayout and slots 1 to 3 to ImageButton. The layout must put
        // those view types at those slots, or the casts fail.
        super(bindingComponent, root, 0, (LinearLayout) bindings[7], (ImageView) bindings[4], (ImageButton) bindings[2], (MotionLayout) bindings[0], (CustomFontEditText) bindings[6], (CustomFontTextView) bindings[5], (ImageButton) bindings[3], (ImageButton) bindings[1]);
        this.mDirtyFlags = -1;
        this.topStartButton.setTag(null);
        this.motionLayout.setTag(null);
        this.bottomButton.setTag(null);
        this.topEndButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

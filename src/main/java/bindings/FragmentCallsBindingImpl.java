/*
 * Data binding for the calls screen. The constructor maps the layout's views into a slot array,
 * links the included empty-screen binding and marks everything dirty. setViewState and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock, switches the content's visibility and hands the view state to the
 * included row.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import app.databinding.BaseActionItemBinding;
import app.number.ui.ActionItemViewModel;

import com.alleren.base.R;
import com.alleren.base.widgets.balancebar.BalanceBar;

/** The numbers_calls_fragment layout's binding: the view state's row shows in place of the tabs and lists. */
public class FragmentCallsBindingImpl extends FragmentCallsBinding {
    /**
     * Nine slots: the empty_screen_ui include inside slot 0's view puts its binding in slot 2, and
     * the views with ids fill slots 3 to 8.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"empty_screen_ui"}, new int[]{2}, new int[]{R.layout.empty_screen_ui});
        sViewsWithIds.put(R.id.calls_balance_bar, 3);
        sViewsWithIds.put(R.id.calls_history_tab, 4);
        sViewsWithIds.put(R.id.calls_history_tab_text, 5);
        sViewsWithIds.put(R.id.calls_voicemail_tab, 6);
        sViewsWithIds.put(R.id.calls_voicemail_tab_text, 7);
        sViewsWithIds.put(R.id.calls_view_pager, 8);
    }

    private final LinearLayout content;
    private final BaseActionItemBinding emptyScreen;
    /**
     * Bit value 1 marks a new view state and value 2 a full refresh. The constructor's
     * invalidateAll replaces this starting value with 2.
     */
    private long dirtyFlags = -1L;

    public FragmentCallsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentCallsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (BalanceBar) bindings[3], (View) bindings[4], (TextView) bindings[5],
                (View) bindings[6], (TextView) bindings[7], (ViewPager) bindings[8]);
        content = (LinearLayout) bindings[1];
        emptyScreen = (BaseActionItemBinding) bindings[2];
        setContainedBinding(emptyScreen);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewState(ActionItemViewModel viewState) {
        mViewState = viewState;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(0);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: a full refresh already covers any pending
            // view-state change, because executeBindings tests both bits together.
            dirtyFlags = 2;
        }
        emptyScreen.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flags first. If they are clear, pending work may still sit in the
            // included binding.
            if (dirtyFlags != 0) return true;
        }
        return emptyScreen.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (localFieldCount 0), so a field change never causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Reading and clearing under the lock means a setViewState that arrives mid-bind sets
            // a fresh bit and another pass picks it up.
            dirtyFlags = 0;
        }
        ActionItemViewModel viewState = mViewState;
        // Either bit triggers the update: after setViewState flags is 1, after invalidateAll it is
        // 2, and both 1 & 3 and 2 & 3 are non-zero.
        if ((flags & 3) != 0) {
            // The row shows while the number can't take calls; the tabs and lists go then.
            content.setVisibility(viewState != null && viewState.isVisible() ? View.GONE : View.VISIBLE);
            emptyScreen.setViewModel(viewState);
        }
        // Runs the included binding's pending work in the same pass, so the row updates together
        // with the content's visibility.
        executeBindingsOn(emptyScreen);
    }
}

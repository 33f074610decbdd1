/*
 * Holds the three views with ids in the trial number search layout, which mapBindings places in
 * slots 1 to 3 of a four-slot array. The layout has no variables or observed fields, so every
 * binding hook does nothing. No binding is ever pending, invalidation has no effect, and
 * setVariable rejects every id.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alleren.base.R;

/**
 * The binding of layout trial_number_search_fragment (the free trial numbers by area code): its
 * views with ids; the layout declares no variables.
 */
public class TrialNumberSearchFragmentBindingImpl extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.trial_area_code, 1);
        sViewsWithIds.put(R.id.trial_numbers_empty, 2);
        sViewsWithIds.put(R.id.trial_numbers_list, 3);
    }

    @NonNull
    public final EditText trialAreaCode;
    @NonNull
    public final TextView trialNumbersEmpty;
    @NonNull
    public final RecyclerView trialNumbersList;

    public TrialNumberSearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has four slots, and the three views with ids take slots 1 to 3, matching the
        // casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TrialNumberSearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.trialAreaCode = (EditText) bindings[1];
        this.trialNumbersEmpty = (TextView) bindings[2];
        this.trialNumbersList = (RecyclerView) bindings[3];
        // Clears the root's layout tag before setRootTag stores this binding on the root, so the
        // root ends up carrying the binding.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the data binding caller that this binding has no variable with
        // that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}

/*
 * Abstract base for list layouts bound through data binding: it stores the container, progress bar
 * and recycler view that a subclass maps out of its layout, and it holds the current
 * ActionItemViewModel. Subclasses such as EmptyListBinding implement setModel to store into
 * mModel, mark themselves dirty and request a rebind; getModel just returns that field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.number.ui.ActionItemViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    protected ActionItemViewModel mModel;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
            , ProgressBar progressBar
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Nullable
    public ActionItemViewModel getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable ActionItemViewModel Model);
}

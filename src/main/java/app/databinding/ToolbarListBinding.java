/*
 * Binds the toolbar_list layout: a progress bar, a recycler view and a toolbar under a
 * SlidingFrameConstraintLayout root. inflate adds the root to the parent when asked and then calls
 * bind. bind resolves the three children by ID and throws a NullPointerException naming the first
 * one not found. Only the three-argument inflate exists, so callers always supply a parent
 * argument and whether to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alleren.app.R;

import com.alleren.base.widgets.AllerenToolbar;
import com.alleren.base.widgets.layouts.sliding.SlidingFrameConstraintLayout;

public final class ToolbarListBinding implements ViewBinding {
    @NonNull
    private final SlidingFrameConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AllerenToolbar toolbar;

    private ToolbarListBinding(@NonNull SlidingFrameConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
            @NonNull AllerenToolbar toolbar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public SlidingFrameConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching happens through addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.toolbar_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order progress_bar, recycler_view, toolbar, and id keeps the one
        // being tried so that a break reports exactly that view.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AllerenToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a SlidingFrameConstraintLayout; another root
            // type throws ClassCastException here after all lookups pass.
            return new ToolbarListBinding((SlidingFrameConstraintLayout) rootView, progressBar,
                    recyclerView, toolbar);
        }
        // Builds the message from the full resource name of the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a BlockedNumbersFragment's view fields and click handlers to the views of an inflated
 * layout, then undoes that binding on request. The constructor finds each required view by id,
 * casts it to the field's type, assigns it to the fragment, and keeps each clickable view so
 * unbind can detach its listener later. Every click goes through a debounced listener that
 * forwards to a fragment method. unbind works once: it clears the fragment's view fields and the
 * listeners that hold the fragment.
 */
package com.alleren.base.settings.account.blockedNumbers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.sliding.SlidingFrameConstraintLayout;

/**
 * Set in the constructor and nulled by unbind; a null value marks the binding as already cleared.
 */
public class BlockedNumbersFragment_ViewBinding implements Unbinder {
    private BlockedNumbersFragment target;

    /**
     * Views that carry click listeners. They are kept only so unbind can remove each listener, and
     * they are null after unbind.
     */
    private View unblockView;
    private View unblockAllView;
    private View leftHeaderView;
    private View editView;
    private View blockView;

    /**
     * Each lookup below throws if its id is missing from source or the view has the wrong type, so
     * the layout must contain every id used here.
     */
    public BlockedNumbersFragment_ViewBinding(final BlockedNumbersFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the lookup fails.
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.numberConstraintLayout, "field 'constraintLayout'", SlidingFrameConstraintLayout.class);
        // This view is both a field and a click target, so it is found once, cast for the field,
        // and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.favoritesEditImageButton, "field 'edit' and method 'rightHeaderButtonClicked'");
        target.edit = Utils.castView(view, R.id.favoritesEditImageButton, "field 'edit'", ImageButton.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // castParam converts the clicked view to the ImageView parameter type; this
                // succeeds because the bound view was already cast to ImageButton, which extends
                // ImageView.
                target.rightHeaderButtonClicked((ImageView) Utils.castParam(clicked, "doClick", 0, "rightHeaderButtonClicked", 0, ImageView.class));
            }
        });
        target.lvBlockedNumbers = Utils.findRequiredViewAsType(source, R.id.rvBlockedNumbers, "field 'lvBlockedNumbers'", RecyclerView.class);
        target.etBlockPhone = Utils.findRequiredViewAsType(source, R.id.etBlockPhone, "field 'etBlockPhone'", EditText.class);
        // Stored as a plain View, so there is no cast and no type check beyond the lookup.
        target.loAddBlockedNumber = Utils.findRequiredView(source, R.id.loAddBlockedNumber, "field 'loAddBlockedNumber'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", ConstraintLayout.class);
        // The unblock and unblockAll toggles follow the same pattern: field, kept view and a
        // forwarding listener that passes the view as a CustomFontTextView.
        view = Utils.findRequiredView(source, R.id.toggleUnblock, "field 'unblock' and method 'unblockPressed'");
        target.unblock = Utils.castView(view, R.id.toggleUnblock, "field 'unblock'", CustomFontTextView.class);
        unblockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.unblockPressed((CustomFontTextView) Utils.castParam(clicked, "doClick", 0, "unblockPressed", 0, CustomFontTextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.toggleUnblockAll, "field 'unblockAll' and method 'unblockAllPressed'");
        target.unblockAll = Utils.castView(view, R.id.toggleUnblockAll, "field 'unblockAll'", CustomFontTextView.class);
        unblockAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.unblockAllPressed((CustomFontTextView) Utils.castParam(clicked, "doClick", 0, "unblockAllPressed", 0, CustomFontTextView.class));
            }
        });
        // loBackParent and block only have handlers and no fragment field, so only the view
        // reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.loBackParent, "method 'leftHeaderButtonClicked'");
        leftHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.leftHeaderButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.block, "method 'blockButtonClicked'");
        blockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.blockButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BlockedNumbersFragment target = this.target;
        // Makes unbind one-shot: a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so even if a later line fails, the binding counts as released.
        this.target = null;

        target.constraintLayout = null;
        target.edit = null;
        target.lvBlockedNumbers = null;
        target.etBlockPhone = null;
        target.loAddBlockedNumber = null;
        target.tvTitle = null;
        target.bottomBar = null;
        target.unblock = null;
        target.unblockAll = null;

        // Removing each listener drops the anonymous classes that capture target, so the views no
        // longer reach the fragment.
        editView.setOnClickListener(null);
        editView = null;
        unblockView.setOnClickListener(null);
        unblockView = null;
        unblockAllView.setOnClickListener(null);
        unblockAllView = null;
        leftHeaderView.setOnClickListener(null);
        leftHeaderView = null;
        blockView.setOnClickListener(null);
        blockView = null;
    }
}

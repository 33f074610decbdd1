/*
 * Binds a DeleteAccountFragment's three view fields and its handlers to views in an inflated
 * layout, and undoes that binding once. The delete button, support container and back header get
 * debounced click listeners; the four reason buttons get checked-change listeners that all forward
 * to reasonSelected. Each view with a listener is kept in a field so unbind can remove its
 * listener, and unbind then clears the fragment's fields.
 */
package com.alleren.base.settings.account.delete;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class DeleteAccountFragment_ViewBinding implements Unbinder {
    private DeleteAccountFragment target;

    /**
     * Views holding listeners; each is nulled after its listener is removed in unbind.
     */
    private View contactSupportView;
    private View backView;
    private View deleteView;
    private View reasonOtherView;
    private View reason2View;
    private View reason4View;
    private View reason3View;

    /**
     * Any id missing from source makes its lookup throw, so the layout must contain all of them.
     */
    public DeleteAccountFragment_ViewBinding(final DeleteAccountFragment target, View source) {
        this.target = target;

        View view;
        target.otherReason = Utils.findRequiredViewAsType(source, R.id.reasonEditText, "field 'otherReason'", CustomFontEditText.class);
        // btnDelete is both a field and a click target, so it is found once and kept for unbind.
        view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'deleteButtonClicked'");
        target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", CustomFontTextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through unchanged because the handler takes a plain
                // View.
                target.deleteButtonClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
        // The reason buttons are cast straight to CompoundButton, which throws ClassCastException
        // if the view is another type.
        view = Utils.findRequiredView(source, R.id.reason3, "method 'reasonSelected'");
        reason3View = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Checked-change events are not debounced, so every change, including unchecking,
                // reaches reasonSelected.
                target.reasonSelected(button, checked);
            }
        });
        view = Utils.findRequiredView(source, R.id.reason4, "method 'reasonSelected'");
        reason4View = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.reasonSelected(button, checked);
            }
        });
        view = Utils.findRequiredView(source, R.id.reason2, "method 'reasonSelected'");
        reason2View = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.reasonSelected(button, checked);
            }
        });
        view = Utils.findRequiredView(source, R.id.reasonOther, "method 'reasonSelected'");
        reasonOtherView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.reasonSelected(button, checked);
            }
        });
        // Support and back are handlers only, with no fragment field.
        view = Utils.findRequiredView(source, R.id.deleteContactSupportContainer, "method 'contactSupportClicked'");
        contactSupportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.contactSupportClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.loBackParent, "method 'backHeaderButtonClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backHeaderButtonClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DeleteAccountFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.otherReason = null;
        target.btnDelete = null;
        target.tvTitle = null;

        // Removing the listeners drops the anonymous classes that capture target.
        deleteView.setOnClickListener(null);
        deleteView = null;
        ((CompoundButton) reason3View).setOnCheckedChangeListener(null);
        reason3View = null;
        ((CompoundButton) reason4View).setOnCheckedChangeListener(null);
        reason4View = null;
        ((CompoundButton) reason2View).setOnCheckedChangeListener(null);
        reason2View = null;
        ((CompoundButton) reasonOtherView).setOnCheckedChangeListener(null);
        reasonOtherView = null;
        contactSupportView.setOnClickListener(null);
        contactSupportView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}

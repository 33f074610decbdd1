/*
 * ButterKnife view binding for ResetPasswordFragment, layered on the parent binding. The super
 * call first binds the parent's fields and toggle click; this class then binds its own fields, a
 * text watcher on the password field, debounced clicks for submit and back, and its strings.
 * Parent and subclass fields bound to the same id hold the same view. unbind removes this class's
 * listeners and fields, then calls the parent unbind.
 */
package com.alleren.base.landing.login;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.ProgressView;
import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class ResetPasswordFragment_ViewBinding extends LoginStateHandlingFragment_ViewBinding {
    /**
     * Kept so unbind can remove exactly the watcher it added.
     */
    private TextWatcher view7f0a0489TextWatcher;
    /**
     * Separate from the parent binding's private target, so each class clears its own fields.
     */
    private ResetPasswordFragment target;

    private View view7f0a0489;
    private View view7f0a0487;
    private View view7f0a0398;

    public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
        // Must run first: the parent fills etPassword, togglePasswordView, loginButton and
        // mProgressView from the same source view.
        super(target, source);

        this.target = target;

        View view;
        target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tv_ScreenTitle, "field 'tvScreenTitle'", CustomFontTextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.etPassword, "field 'password' and method 'passwordChanged'");
        target.password = Utils.castView(view, R.id.etPassword, "field 'password'", CustomFontEditText.class);
        view7f0a0489 = view;
        // Only onTextChanged forwards, so passwordChanged runs on every edit.
        TextWatcher textWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                target.passwordChanged();
            }
        };
        this.view7f0a0489TextWatcher = textWatcher;
        ((TextView) view).addTextChangedListener(textWatcher);
        // The parent binding sets no click on tvLogin; this listener makes it submit the reset.
        view = Utils.findRequiredView(source, R.id.tvLogin, "field 'resetPassword' and method 'submitResetPassword'");
        target.resetPassword = Utils.castView(view, R.id.tvLogin, "field 'resetPassword'", CustomFontTextView.class);
        view7f0a0487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.submitResetPassword();
            }
        });
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressViewContainer, "field 'progressView'", ProgressView.class);
        // The back view sets no field; it is wired only to the click handler.
        view = Utils.findRequiredView(source, R.id.backPress, "method 'onBackPressed'");
        view7f0a0398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onBackPressed();
            }
        });
        Resources res = source.getContext().getResources();
        // Fills the subclass's errorTitle; the parent binding has already filled the parent's
        // field of the same name.
        target.errorTitle = res.getString(R.string.error);
        target.loading = res.getString(R.string.account_loading);
        target.savingPassword = res.getString(R.string.password_saving);
        target.passwordResetTitle = res.getString(R.string.password_reset_title);
    }

    public void unbind() {
        ResetPasswordFragment target = this.target;
        // A second unbind throws here, before reaching the parent unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvScreenTitle = null;
        target.username = null;
        target.password = null;
        target.resetPassword = null;
        target.progressView = null;

        ((TextView) this.view7f0a0489).removeTextChangedListener(this.view7f0a0489TextWatcher);
        this.view7f0a0489TextWatcher = null;
        this.view7f0a0489 = null;

        // Each stored view drops its listener before the reference is cleared.
        this.view7f0a0487.setOnClickListener(null);
        this.view7f0a0487 = null;

        this.view7f0a0398.setOnClickListener(null);
        this.view7f0a0398 = null;

        // The parent unbind then clears the inherited fields and the toggle listener.
        super.unbind();
    }
}

/*
 * ButterKnife view binding for LoginStateHandlingFragment: it looks up the required views in the
 * inflated layout, wires the debounced toggle click, and reads the bound strings from resources.
 * unbind clears the view fields and the click listener once; a second call throws.
 */
package com.alleren.base.landing.login;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.ProgressView;

public class LoginStateHandlingFragment_ViewBinding implements Unbinder {
    private LoginStateHandlingFragment target;

    /**
     * Kept only so unbind can detach the click listener from the toggle view.
     */
    private View view7f0a07bd;

    public LoginStateHandlingFragment_ViewBinding(final LoginStateHandlingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView calls fail with the quoted field description when the layout lacks the
        // id.
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.togglePassword, "field 'togglePasswordView' and method 'togglePassword'");
        target.togglePasswordView = Utils.castView(view, R.id.togglePassword, "field 'togglePasswordView'", ImageView.class);
        view7f0a07bd = view;
        // The debouncing listener ignores rapid repeat clicks before forwarding to togglePassword.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                // The clicked view is cast to ImageView and passed on as the toggle's parameter.
                target.togglePassword(Utils.castParam(view, "doClick", 0, "togglePassword", 0, ImageView.class));
            }
        });
        target.loginButton = Utils.findRequiredView(source, R.id.tvLogin, "field 'loginButton'");
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progressViewContainer, "field 'mProgressView'", ProgressView.class);

        // Strings are resolved once, at bind time, from the source view's context.
        Resources res = source.getContext().getResources();
        target.errorTitle = res.getString(R.string.error);
        target.fetchingAccount = res.getString(R.string.login_fetching_account);
        target.loginValidEmailAddressDescription = res.getString(R.string.email_like_entity);
        target.loginValidCharLengthDescription = res.getString(R.string.password_requirements_content);
        target.loginDialog = res.getString(R.string.login);
    }

    public void unbind() {
        LoginStateHandlingFragment target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are nulled; the bound strings stay on the fragment.
        target.etPassword = null;
        target.togglePasswordView = null;
        target.loginButton = null;
        target.mProgressView = null;

        this.view7f0a07bd.setOnClickListener(null);
        this.view7f0a07bd = null;
    }
}

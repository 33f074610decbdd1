/*
 * Turns login progress states into screen feedback: overlay text, error and finish dialogs, a
 * keyboard call, a permission request, and the in-progress flag on the landing view model.
 * Subclasses must assign logInViewModel and landingPageViewModel before onResume or any state
 * arrives, and must supply the username, password and onPermissionsChecked. Each error dialog
 * shown through showFinishDialog reports errorAcknowledged to the login view model, whether a
 * button is clicked or the dialog is dismissed. The password visibility toggle keeps its state as
 * a Boolean in the toggle image's tag, which onActivityCreated seeds with false.
 */
package com.alleren.base.landing.login;

import app.permission.BasePermissionListener;
import app.permission.PermissionHelper;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alleren.base.R;
import com.alleren.base.core.app.BackPressFragment;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.DialogHelper;
import com.alleren.base.landing.LandingPageViewModel;
import com.alleren.base.repository.account.LogInResource;
import com.alleren.base.repository.http.entities.ErrorResponse;
import com.alleren.base.widgets.ProgressView;

import home.VersionDeprecatedDialogFragment;

import javax.inject.Inject;

import androidx.lifecycle.ViewModelProvider;

public abstract class LoginStateHandlingFragment extends BackPressFragment {

    /**
     * Used as the fragment manager tag when the version-deprecated dialog is shown.
     */
    private final String TAG = LoginStateHandlingFragment.class.getName();
    @Inject
    protected ViewModelProvider.Factory viewModelFactory;
    @Inject
    protected DialogHelper dialogPresenter;
    @Inject
    protected PermissionHelper permissionHelper;
    /**
     * Neither view model is created here; a subclass assigns both, for example in its own
     * onActivityCreated.
     */
    protected LogInViewModel logInViewModel;
    protected LandingPageViewModel landingPageViewModel;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.togglePassword)
    ImageView togglePasswordView;
    @BindView(R.id.tvLogin)
    View loginButton;
    @BindView(R.id.progressViewContainer)
    ProgressView mProgressView;
    @BindString(R.string.error)
    String errorTitle;
    @BindString(R.string.login_fetching_account)
    String fetchingAccount;
    @BindString(R.string.email_like_entity)
    String loginValidEmailAddressDescription;
    @BindString(R.string.password_requirements_content)
    String loginValidCharLengthDescription;
    @BindString(R.string.login)
    String loginDialog;
    /**
     * Holds the pending permission listener until one of its callbacks clears it.
     */
    private BasePermissionListener permissionBaseGrantedListener;

    /**
     * Requests the base permissions; either answer marks them as asked and calls onPermissionsChecked()
     */
    protected void checkPermission(@NonNull String login, @NonNull String password) {
        // Both answers do the same thing, so a denial still marks permission as asked and lets the
        // flow continue through onPermissionsChecked.
        permissionBaseGrantedListener = new BasePermissionListener() {
            @Override
            public void onBasePermissionsGranted() {
                logInViewModel.setAskedForPermission(true);
                onPermissionsChecked();
                // Clearing the field after the callback releases this one-shot listener.
                permissionBaseGrantedListener = null;
            }

            @Override
            public void onBasePermissionsDenied() {
                logInViewModel.setAskedForPermission(true);
                onPermissionsChecked();
                permissionBaseGrantedListener = null;
            }
        };

        permissionHelper.requestBaseWithListener(getActivity(), permissionBaseGrantedListener);
    }

    /**
     * Runs once the base permission request has an answer, whether granted or denied.
     */
    abstract void onPermissionsChecked();

    public void logInStateHandler(LogInResource logInResource) {
        // A null resource is ignored, so no overlay or dialog changes.
        if (logInResource == null) {
            return;
        }

        switch (logInResource.getState()) {
            case LOADING:
                setOverlayInfo(loginDialog, null);
                // The flag set here is what onResume and subclass back handling check while a
                // login runs.
                landingPageViewModel.setLoginOrSignupInProgress(true);
                break;
            case SUCCESS:
                // The in-progress flag stays set after SUCCESS, so a resumed screen keeps showing
                // the fetching-account overlay.
                setOverlayInfo(fetchingAccount, null);
                AppUtils.showSoftKeyboard(getActivity().getCurrentFocus(), false);
                break;
            case ERROR:
                // showError clears the in-progress flag after showing the dialog.
                showError(errorTitle, ErrorResponse.getLocalizedErrorMessage(logInResource.getErrorResponse()));

                break;
            case PERMISSION_NOT_GRANTED:
                // Asks again for the base permissions; the answer continues in
                // onPermissionsChecked.
                checkPermission(getUsername(), getPassword());
                break;
            case VERSION_DEPRECATED:
                hideOverlay();
                VersionDeprecatedDialogFragment versionDeprecatedDialog = new VersionDeprecatedDialogFragment();
                if (!versionDeprecatedDialog.isAdded())
                    versionDeprecatedDialog.show(getActivity().getSupportFragmentManager(), TAG);
                // Clearing the flag lets onResume skip the overlay and lets back presses through
                // again.
                landingPageViewModel.setLoginOrSignupInProgress(false);
                break;
            case INVALID_PASSWORD:
                // INVALID_PASSWORD and INVALID_EMAIL go straight to the dialog without hiding the
                // overlay or changing the in-progress flag.
                showFinishDialog(errorTitle, loginValidCharLengthDescription);
                break;
            case INVALID_EMAIL:
                showFinishDialog(errorTitle, loginValidEmailAddressDescription);
                break;
            default:
                Log.e("LogInFragment", "A new unhandled logInState is here.");
                break;
        }
    }

    /**
     * Both credentials are read when PERMISSION_NOT_GRANTED triggers the permission request.
     */
    protected abstract String getUsername();

    protected abstract String getPassword();

    protected void login(String login, String password) {
        logInViewModel.logIn(login, password);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Seeds the tag that togglePassword casts to boolean; false means the password is
        // currently masked.
        togglePasswordView.setTag(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the overlay when returning to a screen whose login or signup is still running.
        if (landingPageViewModel.isLoginOrSignupInProgress())
            setOverlayInfo(fetchingAccount, null);
    }

    @Override
    public String getScreenName() {
        return null;
    }


    protected void showError(String title, String message) {
        hideOverlay();
        // The overlay is hidden first; the dialog, touch restore and flag reset happen only while
        // the activity is alive and not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            showFinishDialog(title, message);
            makeTouchable();
            landingPageViewModel.setLoginOrSignupInProgress(false);
        }
    }

    @Override
    protected void showFinishDialog(@NonNull String errorTitle, @NonNull String message) {
        super.showFinishDialog(errorTitle, message,
                ((dialog, which) -> logInViewModel.errorAcknowledged()),
                dialog -> logInViewModel.errorAcknowledged());
    }

    @OnClick(R.id.togglePassword)
    public void togglePassword(ImageView imageView) {
        // Example: tag false gives plain text input, the closed-eye icon and tag true; the next
        // click gives the password variation, the open eye and false again.
        boolean wasEnableDigitPasswordButtonSelected = (boolean) imageView.getTag();
        boolean newTag = !wasEnableDigitPasswordButtonSelected;
        int inputType = (!wasEnableDigitPasswordButtonSelected ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        int image = (!wasEnableDigitPasswordButtonSelected) ? R.drawable.eye_closedpassword : R.drawable.eye_open;
        etPassword.setInputType(inputType);
        imageView.setImageResource(image);
        imageView.setTag(newTag);
    }

}

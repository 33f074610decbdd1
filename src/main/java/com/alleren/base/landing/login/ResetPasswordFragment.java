/*
 * Screen for choosing a new password from a reset token in the fragment arguments. onAttach
 * injects dependencies, onCreateView binds views, and onActivityCreated gets the view models,
 * registers observers for the token lookup, the password save and the login state, and only then
 * hands the token over. A successful token lookup fills the username and hides progress; a
 * successful save calls doAfterLoginPreauthSuccess, whose login states then flow through the
 * inherited logInStateHandler. Several fields bind the same view ids as the parent class, so both
 * names refer to one view.
 */
package com.alleren.base.landing.login;

import app.permission.PermissionHelper;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.alleren.base.R;
import com.alleren.base.landing.LandingPageViewModel;
import com.alleren.base.widgets.ProgressView;
import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class ResetPasswordFragment extends LoginStateHandlingFragment {

	/**
	 * Also returned as the screen name.
	 */
	public static final String TAG = "RESET_PASSWORD";

	/**
	 * Hides the parent's field of the same name; the injector sets both, and this class reads only
	 * its own.
	 */
	@Inject
	protected ViewModelProvider.Factory viewModelFactory;

	/**
	 * Same view as the parent's etPassword; likewise progressView, resetPassword and the parent's
	 * mProgressView and loginButton share the progressViewContainer and tvLogin views.
	 */
	@BindView(R.id.etPassword)
	CustomFontEditText password;
	@BindView(R.id.progressViewContainer)
	ProgressView progressView;
	@BindView(R.id.username)
	CustomFontTextView username;
	@BindView(R.id.tvLogin)
	CustomFontTextView resetPassword;
	@BindView(R.id.tv_ScreenTitle)
	CustomFontTextView tvScreenTitle;
	/**
	 * Hides the parent's errorTitle; each binding fills its own field.
	 */
	@BindString(R.string.error)
	String errorTitle;
	@BindString(R.string.account_loading)
	String loading;
	@BindString(R.string.password_saving)
	String savingPassword;
	@BindString(R.string.password_reset_title)
	String passwordResetTitle;

	private ResetPasswordViewModel resetPasswordViewModel;
	private String token;

	private Unbinder unbinder;

	public static ResetPasswordFragment newInstance() {
		return new ResetPasswordFragment();
	}

	@Override
	protected String getPassword() {
		// Comes from the reset view model rather than from the text field.
		return resetPasswordViewModel.getDesiredPassword();
	}

	@Override
	public String getScreenName() {
		return TAG;
	}

	@Override
	protected String getUsername() {
		// Filled by a successful token lookup, so it is empty until then.
		return username.getText().toString();
	}

	@Override
	public void handleBackPressed() {
		// Back presses are ignored while a login or signup is in progress.
		if (!landingPageViewModel.isLoginOrSignupInProgress())
			onBackPressed();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		Log.d(TAG, "RPF onActivityCreated bundle: " + savedInstanceState);

		// The landing view model is scoped to the activity, so its in-progress flag is shared
		// beyond this fragment; the other two view models are scoped to this fragment.
		landingPageViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(LandingPageViewModel.class);
		logInViewModel = new ViewModelProvider(this, viewModelFactory).get(LogInViewModel.class);
		// When microphone and phone permissions are already held, the flow is marked as already
		// asked.
		logInViewModel.setAskedForPermission(PermissionHelper.hasMicrophoneAndPhonePermissions(getActivity()));
		// Observers use the view lifecycle, so they stop when the view is destroyed.
		logInViewModel.getLogIn().observe(getViewLifecycleOwner(), logInResource -> super.logInStateHandler(logInResource));

		resetPasswordViewModel = new ViewModelProvider(this, viewModelFactory).get(ResetPasswordViewModel.class);
		resetPasswordViewModel.getTokenResource().observe(getViewLifecycleOwner(), (tokenInfoResource) -> {

			Log.d(TAG, "RPF observe tokenInfoResource state: " + tokenInfoResource.getState());

			switch (tokenInfoResource.getState()) {

				case LOADING:
					progressView.showWithoutText();
					progressView.show(loading, null);
					break;
				case SUCCESS:
					// SUCCESS expects getData() to hold the token info.
					username.setText(tokenInfoResource.getData().getUsername());
					dismissProgressView();
					Log.d(TAG, "RPF observe tokenInfoResource SUCCESS after dismissProgressView()");
					break;
				case ERROR:
					dismissProgressView();

					showResetPasswordError(tokenInfoResource.getLocalizedErrorMessage());
					// A token error shows the dialog and leaves the screen at once.
					getActivity().onBackPressed();
					break;
				default:
					break;
			}
		});

		resetPasswordViewModel.getResetPasswordResource().observe(getViewLifecycleOwner(), (resetPasswordResource) -> {

			Log.d(TAG, "RPF observe getResetPasswordResource state: " + resetPasswordResource.getState());

			switch (resetPasswordResource.getState()) {

				case LOADING:
					// loginButton is the same view as resetPassword, so the submit control is
					// blocked until an error re-enables it.
					loginButton.setEnabled(false);
					progressView.showWithoutText();
					progressView.show(savingPassword, null);
					break;
				case SUCCESS:
					Log.i(getScreenName(), "password send succeeded");
					// Progress stays visible on success while the login flow continues.
					logInViewModel.doAfterLoginPreauthSuccess();
					break;
				case ERROR:
					Log.d(TAG, "ERROR: " + resetPasswordResource.getLocalizedErrorMessage());
					dismissProgressView();
					loginButton.setEnabled(true);
					showResetPasswordError(resetPasswordResource.getLocalizedErrorMessage());
					break;
				default:
					break;
			}
		});

		// Runs after the observers exist so the token lookup's states reach them; the arguments
		// must be present and carry this key.
		token = getArguments().getString("RESET_PASSWORD_TOKEN");
		resetPasswordViewModel.setToken(token);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Injection in onAttach fills the factory and helpers before onActivityCreated uses them.
		AndroidSupportInjection.inject(this);
	}

	@OnClick(R.id.backPress)
	public void onBackPressed() {
		NavHostFragment.findNavController(this).navigate(R.id.action_resetPasswordFragment_to_landingFragment);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
		// The unbinder is kept so onDestroyView can release the bound views.
		unbinder = ButterKnife.bind(this, view);

		tvScreenTitle.setText(passwordResetTitle);
		// Hands the bound progress view to the base class.
		setProgressView(progressView);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		Log.d(TAG, "RPF onDestroyView");

		// After this the view fields are null, which dismissProgressView checks for.
		unbinder.unbind();
	}

	@Override
	void onPermissionsChecked() {
		// Either permission answer continues the login flow.
		logInViewModel.doAfterLoginPreauthSuccess();
	}

	@OnTextChanged(R.id.etPassword)
	public void passwordChanged() {
		// The submit control is enabled only from four characters: "abc" gives false, "abcd" gives
		// true.
		boolean passwordIsEntered = password.getText().toString().length() >= 4;
		resetPassword.setEnabled(passwordIsEntered);
	}

	@OnClick(R.id.tvLogin)
	public void submitResetPassword() {
		// Sends the shown username with the typed password, not getPassword().
		resetPasswordViewModel.changePassword(getUsername(), password.getText().toString());
	}

	private void dismissProgressView() {
		// The view may already be unbound when a state arrives late.
		if (progressView != null)
			progressView.hide();
	}

	private void showResetPasswordError(String message) {
		dialogPresenter.showInfoDialog(getActivity(), errorTitle, message);
	}

}

/*
 * Drives a password reset from a token in two steps. setToken stores the token and pushes it into
 * tokenTrigger, which points tokenResource at the repository's token-info lookup. changePassword
 * then bundles the email, the new password and the stored token into a payload and pushes it into
 * passwordTrigger, which points resetPasswordResource at the repository's change-by-token call.
 * Both triggers use setValue, so calls must come from the main thread.
 */
package com.alleren.base.landing.login;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.alleren.base.repository.account.AccountRegistrationRepository;
import com.alleren.base.repository.account.ResetPasswordPayload;
import com.alleren.base.repository.account.ResetPasswordResource;
import com.alleren.base.repository.account.TokenInfoResource;

/**
 * Reset the password of the user
 */
public class ResetPasswordViewModel extends ViewModel {
    private AccountRegistrationRepository accountRegistrationRepository;

    /**
     * Set only by setToken and null until then; changePassword copies whatever value it holds at
     * call time into the payload, so setToken must come first.
     */
    private String token;
    private String desiredPassword;

    private final MutableLiveData<String> tokenTrigger = new MutableLiveData<>();
    private final LiveData<TokenInfoResource> tokenResource;

    private final MutableLiveData<ResetPasswordPayload> passwordTrigger;
    private final LiveData<ResetPasswordResource> resetPasswordResource;

    public ResetPasswordViewModel(final AccountRegistrationRepository accountRegistrationRepository) {
        // For each token set, switchMap calls getTokenInfo with it and re-points tokenResource at
        // the returned LiveData, dropping the one from the previous token.
        this.tokenResource = Transformations.switchMap(tokenTrigger, s -> {
            return (LiveData) accountRegistrationRepository.getTokenInfo(s);
        });

        this.passwordTrigger = new MutableLiveData<>();
        this.resetPasswordResource = Transformations.switchMap(passwordTrigger, resetPasswordPayload -> {
            return (LiveData) accountRegistrationRepository.changePasswordByToken(resetPasswordPayload);
        });
        this.accountRegistrationRepository = accountRegistrationRepository;
    }

    public void changePassword(@NonNull String email, @NonNull String desiredPassword) {
        ResetPasswordPayload payload = new ResetPasswordPayload(email, desiredPassword, token);
        // Stored before the trigger fires, so getDesiredPassword already returns the new value
        // when setValue dispatches to observers.
        this.desiredPassword = desiredPassword;
        passwordTrigger.setValue(payload);
    }

    public String getDesiredPassword() {
        return desiredPassword;
    }

    public LiveData<ResetPasswordResource> getResetPasswordResource() {
        return resetPasswordResource;
    }

    public LiveData<TokenInfoResource> getTokenResource() {
        return tokenResource;
    }

    public void setToken(@NonNull String token) {
        this.token = token;
        tokenTrigger.setValue(token);
    }
}

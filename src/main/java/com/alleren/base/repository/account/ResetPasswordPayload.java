/*
 * Builds the reset-password request body that Gson serializes as username, token and newPassword.
 * It holds a hash computed from the username and the raw password, not the raw text.
 */
package com.alleren.base.repository.account;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.NonNull;

import com.alleren.base.core.util.CredentialHasher;

public class ResetPasswordPayload {
  @SerializedName("username") private String username;
  @SerializedName("token") private String token;
  @SerializedName("newPassword") private String password;

  /**
   * Parameter order differs from field order, and all three are Strings, so swapping rawPassword
   * and token still compiles.
   */
  public ResetPasswordPayload(@NonNull String username, @NonNull String rawPassword, @NonNull String token) {
    this.username = username;
    this.token = token;
    password = CredentialHasher.hash(username, rawPassword);
  }

  public String getPassword() {
    return password;
  }

  public String getToken() {
    return token;
  }

  public String getUsername() {
    return username;
  }
}

/*
 * Tracks a reset-password request's progress using FetchResource's state fields, with setters that
 * return this for chaining.
 */
package com.alleren.base.repository.account;

import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.http.entities.ErrorResponse;

public class ResetPasswordResource extends FetchResource<AllerenAuthResponse> {
  /**
   * Always false, even after success, because success stores null as the data.
   */
  @Override public boolean hasData() {
    return false;
  }

  public ResetPasswordResource loading() {
    super.setToLoading();
    return this;
  }

  public ResetPasswordResource success() {
    super.setToSuccess(null);
    return this;
  }

  public ResetPasswordResource error(ErrorResponse errorResponse) {
    super.setToError(errorResponse);
    return this;
  }
}

/*
 * A FetchResource whose with methods change its state in place and return the same object, so
 * calls can be chained and the last call sets the state.
 */
package app.autoreply;

import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.http.entities.ErrorResponse;
import com.alleren.base.repository.http.json.SingleItemResponse;

public final class ResourceState extends FetchResource {
  @Override
  public boolean hasData() {
    // Returns false whatever state has been set.
    return false;
  }

  public final ResourceState withError(ErrorResponse error) {
    this.setToError(error);
    return this;
  }

  public final ResourceState withLoading() {
    this.setToLoading();
    return this;
  }

  public final ResourceState withSuccess(SingleItemResponse data) {
    this.setToSuccess(data);
    return this;
  }
}

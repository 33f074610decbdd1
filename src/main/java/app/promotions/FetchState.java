/*
 * A FetchResource that never reports data; toSuccess and toError set its state in place, with no
 * payload or a new ErrorResponse, and return this for chaining.
 */
package app.promotions;

import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.http.entities.ErrorResponse;

public final class FetchState extends FetchResource {
    @Override
    public boolean hasData() {
        return false;
    }

    public final FetchState toSuccess() {
        setToSuccess(null);
        return this;
    }

    public final FetchState toError() {
        setToError(new ErrorResponse());
        return this;
    }
}

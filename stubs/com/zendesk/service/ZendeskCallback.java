// Stand-in for the Zendesk SDK's callback (com.zendesk.service), which no registry here serves.
package com.zendesk.service;

/** The answer to an asynchronous help-desk call. */
public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse errorResponse);
}

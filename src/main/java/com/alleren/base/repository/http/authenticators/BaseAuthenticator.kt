package com.alleren.base.repository.http.authenticators

import okhttp3.Authenticator
import okhttp3.Response

/**
 * OkHttp authenticator that can tell how many times a request has already been answered.
 */
abstract class BaseAuthenticator : Authenticator {

    /** 1 for the first response, plus one for each earlier response in the chain. */
    protected fun responseCount(response: Response): Int {
        var count = 1
        var prior = response.priorResponse
        while (prior != null) {
            count++
            prior = prior.priorResponse
        }
        return count
    }
}

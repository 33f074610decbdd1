/*
 * Wraps the message and cause in a RefreshAccessTokenException and reports it to ErrorLogger;
 * JvmName fixes the class name that Java callers see.
 */
@file:JvmName("RefreshAccessTokenExceptionKt")

package com.alleren.base.repository.token

import app.analytics.ErrorLogger

fun logRefreshAccessTokenException(
    message: String? = null,
    cause: Throwable? = null,
) {
    ErrorLogger.logException(RefreshAccessTokenException(message, cause))
}

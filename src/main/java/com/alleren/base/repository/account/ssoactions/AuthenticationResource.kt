package com.alleren.base.repository.account.ssoactions

/** The outcome of a log-in or sign-up attempt: LogInResource or SignUpResource. */
interface AuthenticationResource

package com.alleren.base.repository.account

/**
 * Whether the server has refused this app version (it answers 412 to a deprecated version; the
 * graph's AppVersionStatusEmitter is told so by VersionDeprecatedInterceptor). Calls and contact
 * actions are stopped while it is set.
 */
class AppVersionManager {
    @Volatile
    var isVersionDeprecated: Boolean = false
}

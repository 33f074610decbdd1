package com.alleren.base.core.platform.notifications

/** The device's push token, sent when it is saved and when the device signs out. */
data class PushTokenPayload(val token: String?)

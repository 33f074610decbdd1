/*
 * Classifies a URI scheme: "tel" is a call link, "sms" and "smsto" are text links, anything else
 * or null is NONE.
 */
package com.alleren.base.home

enum class LinkType {

    NONE, TEL_LINK, SMS_LINK;

    companion object {

        fun fromScheme(scheme: String?): LinkType {
            return when (scheme) {
                "tel" -> TEL_LINK
                "sms" -> SMS_LINK
                "smsto" -> SMS_LINK
                else -> NONE
            }
        }
    }
}

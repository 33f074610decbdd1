/*
 * Holds the refresh and access token pair returned by authentication.
 */
package com.alleren.base.repository.account

data class AllerenAuthResponse(val refreshToken: String, val accessToken: String)

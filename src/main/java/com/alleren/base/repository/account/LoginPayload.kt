/*
 * Declares the JSON key used for the network assessment field.
 */
package com.alleren.base.repository.account

const val NETWORK_ASSESSMENT = "networkAssessment"

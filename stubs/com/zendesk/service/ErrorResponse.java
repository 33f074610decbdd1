// Stand-in for the Zendesk SDK's error answer (com.zendesk.service), which no registry here serves.
package com.zendesk.service;

/** Why a help-desk call failed. */
public interface ErrorResponse {
    String getReason();
}

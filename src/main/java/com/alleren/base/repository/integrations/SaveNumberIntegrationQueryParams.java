/*
 * Carries one request to switch a single integration on or off for one phone number. Its three
 * values are final and set once by the constructor, and the code that handles the request reads
 * them back through the getters.
 */
package com.alleren.base.repository.integrations;

import com.alleren.base.repository.database.entities.PhoneNumber;

/**
 * Turns one integration (Slack or Dropbox) on or off for one number.
 */
public class SaveNumberIntegrationQueryParams {
    public enum INTEGRATION { Slack, DropBox }

    private final PhoneNumber phoneNumber;
    private final INTEGRATION integration;
    private final boolean enabled;

    public SaveNumberIntegrationQueryParams(PhoneNumber phoneNumber, INTEGRATION integration, boolean enabled) {
        this.phoneNumber = phoneNumber;
        this.integration = integration;
        this.enabled = enabled;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public INTEGRATION getIntegration() {
        return integration;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

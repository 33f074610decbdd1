package com.alleren.base.repository.integrations;

import X7.c_2;

import androidx.annotation.NonNull;

/**
 * {"name": "Google Email", "oauthToken": "123456789ABCDEF"}
 */
public class IntegrationAuthenticationParams {

    @c_2("name")
    final String integrationName;

    @c_2("oauthToken")
    final String token;

    /**
     * Both values are fixed at construction; nothing here rejects null or empty strings.
     */
    public IntegrationAuthenticationParams(@NonNull String integrationName, @NonNull String token) {
        this.integrationName = integrationName;
        this.token = token;
    }
}

/*
 * Request body holding an integration name and OAuth token, which Gson writes under the keys
 * "name" and "oauthToken"; both fields are final and set only by the constructor.
 */
package com.alleren.base.repository.integrations;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;

/**
 * {"name": "Google Email", "oauthToken": "123456789ABCDEF"}
 */
public class IntegrationAuthenticationParams {

    @SerializedName("name")
    final String integrationName;

    @SerializedName("oauthToken")
    final String token;

    public IntegrationAuthenticationParams(@NonNull String integrationName, @NonNull String token) {
        this.integrationName = integrationName;
        this.token = token;
    }
}

package com.alleren.base.core.platform.notifications;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app options that the server hands out (users-api/options), kept in the preferences as the JSON
 * it answered. An option the server has not named keeps its default.
 */
public class AppOptions {
    static final String KEY = "app_options";
    private final SharedPreferences preferences;

    public AppOptions(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Stores the server's answer; an answer that is no JSON object leaves the options as they were. */
    public void update(String json) {
        try {
            preferences.edit().putString(KEY, new JSONObject(json).toString()).apply();
        } catch (JSONException ignored) {
        }
    }

    private boolean get(String name, boolean fallback) {
        try {
            return new JSONObject(preferences.getString(KEY, "{}")).optBoolean(name, fallback);
        } catch (JSONException e) {
            return fallback;
        }
    }

    public boolean isFaqEnabled() { return get("faqEnabled", true); }

    public boolean isAnswerBotEnabled() { return get("answerBotEnabled", true); }

    public boolean isSupportTicketEnabled() { return get("supportTicketEnabled", true); }

    public boolean shouldShowCallForwardPrompt() { return get("showCallForwardPrompt", true); }

    public boolean isMmsDialogEnabled() { return get("mmsDialogEnabled", true); }

    public boolean hasUnacceptedTos() { return get("unacceptedTos", false); }

    public boolean allowsMms() { return get("allowMms", false); }

    public boolean isCallRoutingAvailable() { return get("callRoutingAvailable", false); }

    public boolean isPurchaseLoggingEnabled() { return get("purchaseLoggingEnabled", false); }

    /** The largest picture, clip or voice message (bytes) the server takes; 5 MB until it says. */
    public long getMaxMediaSize() {
        try {
            return new JSONObject(preferences.getString(KEY, "{}")).optLong("maxMediaSize", 5L * 1024 * 1024);
        } catch (JSONException e) {
            return 5L * 1024 * 1024;
        }
    }
}

/*
 * Reads the routing prompt's navigation arguments from a Bundle. The only way to build one is
 * fromBundle, which rejects a bundle without the key.
 */
package callrouting;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.alleren.base.repository.database.entities.PhoneNumber;

/**
 * The arguments of CallRoutingPrompt (Safe Args form): the number whose calls are routed, under
 * the key "phoneNumber".
 */
public class CallRoutingPromptArgs implements NavArgs {
    private PhoneNumber phoneNumber;

    private CallRoutingPromptArgs() {
    }

    @NonNull
    public static CallRoutingPromptArgs fromBundle(@NonNull Bundle bundle) {
        CallRoutingPromptArgs result = new CallRoutingPromptArgs();
        // Set before reading, so the Serializable PhoneNumber resolves with the app's class
        // loader.
        bundle.setClassLoader(CallRoutingPromptArgs.class.getClassLoader());
        if (!bundle.containsKey("phoneNumber")) {
            throw new IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue");
        }
        // The key only has to be present: a stored null passes, and getPhoneNumber then returns
        // null.
        result.phoneNumber = (PhoneNumber) bundle.getSerializable("phoneNumber");
        return result;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }
}

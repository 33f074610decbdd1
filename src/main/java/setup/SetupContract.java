package setup;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.alleren.base.settings.account.integrations.IntegrationAuthenticateActivity;

/**
 * Connects Dropbox: opens the provider's sign-in page in IntegrationAuthenticateActivity for the
 * account id given, whose redirect (users-api/dropbox/token) carries the code the activity hands
 * to the server. The result is the activity's result code: -1 (RESULT_OK) connected, 1 failed, 0 closed.
 */
public class SetupContract extends ActivityResultContract<String, Integer> {
    static final String REDIRECT = "https://api.staging.example/users-api/%s/token";

    @Override
    public Intent createIntent(Context context, String accountId) {
        return authenticate(context, "https://www.dropbox.com/oauth2/authorize?response_type=code&redirect_uri="
                + String.format(REDIRECT, IntegrationAuthenticateActivity.DROPBOX_PROVIDER) + "&state=" + accountId);
    }

    public static Intent authenticate(Context context, String authUrl) {
        return new Intent(context, IntegrationAuthenticateActivity.class).putExtra("XTRAS_AUTH_URL", authUrl);
    }

    @Override
    public Integer parseResult(int resultCode, Intent intent) {
        return resultCode;
    }
}

/*
 * Builds the Slack authorization intent for an integration account and hands the assembled address
 * to SetupContract's authenticate.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import com.alleren.base.settings.account.integrations.IntegrationAuthenticateActivity;

import setup.SetupContract;

/** Connects Slack the way SetupContract connects Dropbox (its redirect is users-api/slack/token). */
public class SlackSetupContract extends SetupContract {
    @Override
    public Intent createIntent(Context context, String accountId) {
        // The redirect is built by putting the Slack provider name into the users-api token path.
        // The account id goes in the OAuth state parameter, which the authorization server sends
        // back with the redirect.
        return authenticate(context, "https://slack.com/oauth/v2/authorize?redirect_uri="
                + String.format("https://api.staging.example/users-api/%s/token", IntegrationAuthenticateActivity.SLACK_PROVIDER)
                + "&state=" + accountId);
    }
}

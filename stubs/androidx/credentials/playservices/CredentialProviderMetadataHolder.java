// Stand-in for credentials-play-services-auth's CredentialProviderMetadataHolder: the manifest entry that carries
// the provider's name (androidx.credentials.CREDENTIAL_PROVIDER_KEY) for Credential Manager to find; never bound.
package androidx.credentials.playservices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CredentialProviderMetadataHolder extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

// Stand-in for the softphone SDK's cellular calls service type (outside code that can't be had).
package cz.dorvezo.libsoftphone.call;

import android.net.Uri;
import android.telecom.CallRedirectionService;
import androidx.annotation.NonNull;
import cz.dorvezo.libsoftphone.support.SDKServices;

public interface GSMCallsService extends SDKServices.Service {
  void placeCall(@NonNull GSMCall call);

  boolean checkInIgnoreRedirection(@NonNull CallRedirectionService service, @NonNull Uri uri);
}

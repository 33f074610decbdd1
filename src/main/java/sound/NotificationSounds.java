package sound;

import android.net.Uri;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;

/** The tones that notification channels play. */
public final class NotificationSounds {

    /** The bundled new-message alert, the messaging channel's sound. */
    public static final Uri messageTone = Uri.parse("android.resource://" + AllerenApp.getContext().getPackageName() + "/" + R.raw.new_message_alert);

    private NotificationSounds() {
    }
}

// Stand-in for the softphone SDK's source of the audio routes available now (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioManager;
import cz.dorvezo.libsoftphone.data.AudioRoute;
import java.util.HashSet;

public interface AudioRouteEnumerator {
  HashSet<AudioRoute> getAvailableRouteSet(AudioManager manager);
}

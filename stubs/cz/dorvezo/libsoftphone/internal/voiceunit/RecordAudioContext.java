// Stand-in for the softphone SDK's privileged context of recording (outside code that can't be had): holds the
// microphone privilege while the call records.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import cz.dorvezo.libsoftphone.internal.process.Privilege;
import cz.dorvezo.libsoftphone.internal.process.PrivilegedContext;
import java.util.EnumSet;

public class RecordAudioContext extends PrivilegedContext {
  public RecordAudioContext() { super(EnumSet.of(Privilege.Microphone)); }
}

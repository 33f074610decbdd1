// Stand-in for the softphone SDK's listener of privileged services restarted by the system (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.process;

import androidx.annotation.NonNull;
import java.util.EnumSet;

public interface PrivilegeServiceListener {
  EnumSet<Privilege> getTargetPrivileges();

  void onRestarted(@NonNull Privilege privilege);
}

/*
 * Lists the privileges a privileged context can ask for, each with a restart policy; only
 * PhoneCall uses AttemptRestart, which the holder turns into restartEnabled when binding its
 * service.
 */
package cz.dorvezo.libsoftphone.internal.process;

import androidx.annotation.NonNull;

public enum Privilege {
    MediaPlayback(ProcessRestartPolicy.NoRestart),
    PhoneCall(ProcessRestartPolicy.AttemptRestart),
    Location(ProcessRestartPolicy.NoRestart),
    ConnectedDevice(ProcessRestartPolicy.NoRestart),
    MediaProjection(ProcessRestartPolicy.NoRestart),
    Camera(ProcessRestartPolicy.NoRestart),
    Microphone(ProcessRestartPolicy.NoRestart),
    ;

    private final ProcessRestartPolicy restartPolicy;

    Privilege(@NonNull ProcessRestartPolicy restartPolicy) {
        this.restartPolicy = restartPolicy;
    }

    public ProcessRestartPolicy getRestartPolicy() {
        return restartPolicy;
    }
}

// Stand-in for the softphone SDK's restart policy of a privileged service (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.process;

public enum ProcessRestartPolicy { NoRestart, AttemptRestart }

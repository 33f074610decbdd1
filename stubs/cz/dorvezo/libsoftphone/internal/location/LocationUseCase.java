// Stand-in for the softphone SDK's reasons to track the location (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.location;

public enum LocationUseCase { EmergencyCall, Provisioning, Other }

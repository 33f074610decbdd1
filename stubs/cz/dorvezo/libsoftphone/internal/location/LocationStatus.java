// Stand-in for the softphone SDK's state of location tracking (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.location;

public enum LocationStatus { Stopped, Starting, Started, Error }

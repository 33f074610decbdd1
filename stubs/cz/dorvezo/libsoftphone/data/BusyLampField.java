// Stand-in for the softphone SDK's busy lamp field of a contact (outside code that can't be had).
package cz.dorvezo.libsoftphone.data;

public enum BusyLampField { Unknown, Idle, Ringing, Busy }

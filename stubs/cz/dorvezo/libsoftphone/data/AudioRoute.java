// Stand-in for the softphone SDK's call audio routes (outside code that can't be had).
package cz.dorvezo.libsoftphone.data;

public enum AudioRoute { Unselected, Receiver, Speaker, Headset, BluetoothSCO, BluetoothA2DP }

// Stand-in for the softphone SDK's kind of network the device is on (outside code that can't be had).
package cz.dorvezo.libsoftphone.network;

public enum Network { None, Wifi, Cellular }

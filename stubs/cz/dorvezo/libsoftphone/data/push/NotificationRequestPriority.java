// Stand-in for the softphone SDK's priority of a push notification request (outside code that can't be had).
package cz.dorvezo.libsoftphone.data.push;

public enum NotificationRequestPriority { Low, Normal, High }

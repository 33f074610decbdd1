// Stand-in for the softphone SDK's log-in state of a contact source (outside code that can't be had).
package cz.dorvezo.libsoftphone.contacts;

public enum LoginState { LoggedOut, LoggingIn, LoggedIn }

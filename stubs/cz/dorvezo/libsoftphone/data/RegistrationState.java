// Stand-in for the softphone SDK's SIP registration states (outside code that can't be had).
package cz.dorvezo.libsoftphone.data;

public enum RegistrationState { NotRegistered, Registering, Registered, Unregistering, Unauthorized, Error, PushHandshake }

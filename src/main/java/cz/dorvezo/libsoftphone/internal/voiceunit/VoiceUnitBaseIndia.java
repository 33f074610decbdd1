/*
 * Empty abstract class that declares no fields or methods of its own.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

public abstract class VoiceUnitBaseIndia {
}

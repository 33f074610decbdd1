/*
 * Declares an empty abstract class with no members or behaviour.
 */
package cz.dorvezo.libsoftphone.internal.process;

public abstract class ProcessMarker {
}

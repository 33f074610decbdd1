/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package cz.dorvezo.libsoftphone.call;

public abstract class AbstractCallMarkerH {
}

/*
 * Empty abstract base type with no members; subclasses inherit only Object's behavior.
 */
package cz.dorvezo.libsoftphone.translations;

public abstract class TranslationBase {
}

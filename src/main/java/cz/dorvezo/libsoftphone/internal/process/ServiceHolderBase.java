/*
 * Declares an empty abstract class with no members.
 */
package cz.dorvezo.libsoftphone.internal.process;

public abstract class ServiceHolderBase
{

}

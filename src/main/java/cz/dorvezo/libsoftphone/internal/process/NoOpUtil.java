/*
 * Offers one static method whose body is empty and does nothing.
 */
package cz.dorvezo.libsoftphone.internal.process;

public abstract class NoOpUtil
{
    public static void doNothing()
    {
    }
}

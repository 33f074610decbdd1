/*
 * Declares an empty abstract base type for compressors.
 */
package cz.dorvezo.libsoftphone.media.compressors;

public abstract class CompressorBase { }

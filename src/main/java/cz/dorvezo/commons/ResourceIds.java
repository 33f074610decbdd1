/*
 * Holds no members and cannot be instantiated, via its private constructor.
 */
package cz.dorvezo.commons;

public final class ResourceIds {

	private ResourceIds() {
		// Prevent instantiation.
	}
}

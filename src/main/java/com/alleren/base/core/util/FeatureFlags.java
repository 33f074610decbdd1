/*
 * Reports a single feature switch as off, because isEnabled always returns false.
 */
package com.alleren.base.core.util;

public abstract class FeatureFlags {
	public static final boolean isEnabled() {
		return false;
	}
}

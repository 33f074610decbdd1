/*
 * Three profile states, with ordinals 0 for GONE, 1 for HIDDEN and 2 for VISIBLE.
 */
package com.alleren.base.core.app;

public enum ProfileState {
    PROFILE_GONE,
    PROFILE_HIDDEN,
    PROFILE_VISIBLE
}

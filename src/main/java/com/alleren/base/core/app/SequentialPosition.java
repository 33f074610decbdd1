package com.alleren.base.core.app;

/**
 * Helper for items depending on their position in a sequence of similar items.
 */
public enum SequentialPosition {
    /**
     * Declaration order fixes ordinal(). Reordering changes any stored or compared ordinal.
     */
    SEQUENTIAL_TOP,
    SEQUENTIAL_MIDDLE,
    SEQUENTIAL_BOTTOM
}

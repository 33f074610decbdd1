package com.jay.widget;

/**
 * Stand-in for the StickyHeaders library (com.jay.widget, not served on Maven Central): an adapter
 * that says which of its positions are headers for StickyHeadersLinearLayoutManager.
 */
public interface StickyHeaders {
    boolean isStickyHeader(int position);
}

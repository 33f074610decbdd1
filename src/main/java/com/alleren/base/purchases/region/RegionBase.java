/*
 * Declares an empty abstract type with no fields or methods for subclasses to inherit.
 */
package com.alleren.base.purchases.region;

public abstract class RegionBase {
}

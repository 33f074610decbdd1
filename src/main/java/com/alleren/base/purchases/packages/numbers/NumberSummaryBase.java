/*
 * Declares an empty abstract class; it holds no state or behavior.
 */
package com.alleren.base.purchases.packages.numbers;

public abstract class NumberSummaryBase {
}

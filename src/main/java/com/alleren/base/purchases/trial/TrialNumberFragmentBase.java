/*
 * Empty abstract base type with no members of its own.
 */
package com.alleren.base.purchases.trial;

public abstract class TrialNumberFragmentBase {
}

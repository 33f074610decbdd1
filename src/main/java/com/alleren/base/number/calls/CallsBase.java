/*
 * Empty abstract base type with no state or behavior.
 */
package com.alleren.base.number.calls;

public abstract class CallsBase {
}

/*
 * Empty abstract class that declares no members.
 */
package com.alleren.base.core.util;

public abstract class MiscUtils {}

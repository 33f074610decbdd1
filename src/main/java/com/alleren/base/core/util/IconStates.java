package com.alleren.base.core.util;

/**
 * The four animator resources of a fragment transaction: enter, exit, pop enter, pop exit.
 */
public record IconStates(int enterAnimation, int exitAnimation, int popEnterAnimation, int popExitAnimation) {
}

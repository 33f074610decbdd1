/*
 * Declares an empty abstract TOSComponent type with no members.
 */
package com.alleren.base.landing.signup.tos;

public abstract class TOSComponent {
}

/*
 * Empty abstract base type that declares no members.
 */
package app.inquiry.ui;

public abstract class BaseComponentSpec {}

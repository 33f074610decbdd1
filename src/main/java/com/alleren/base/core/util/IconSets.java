/*
 * Supplies fixed icon sets as IconStates. Each call builds a new IconStates from four drawable
 * resource ids, and emptyIcons passes 0 for the first two. The constructor is private and the
 * methods are static, so INSTANCE is the only instance.
 */
package com.alleren.base.core.util;

public final class IconSets {

  public static final IconSets INSTANCE = new IconSets();

  private IconSets() {
  }

  public static final IconStates bubbleIcons() {
    return new IconStates(2130837507, 2130837508, 2130837507, 2130837508);
  }
  
  public static final IconStates bubbleAltIcons() {
    return new IconStates(2130837541, 2130837508, 2130837541, 2130837508);
  }

  public static final IconStates checkIcons() {
    return new IconStates(2130837544, 2130837547, 2130837543, 2130837548);
  }

  public static final IconStates emptyIcons() {
    return new IconStates(0, 0, 2130837543, 2130837548);
  }

  public static final IconStates tabIcons() {
    return new IconStates(2130837545, 2130837541, 2130837541, 2130837546);
  }
}

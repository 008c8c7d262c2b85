/*
 * One compile-time int constant; callers get a copy of its value, so an edit needs them
 * recompiled.
 */
package app.legal;

public final class MiscIds {
  public static final int dialogBackground = 0x7f050022;
}

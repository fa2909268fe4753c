/*
 * Pairs each attribute array with index constants that locate its entries: Battery has two entries
 * at indices 0 and 1, and VerticalSwitchTextView has four at 0 to 3.
 */
package app.ui.resource;

public final class StyleableRes {
  public static final int[] Battery = new int[]{2130968673,2130968674};

  public static final int Battery_batteryColor = 0;

  public static final int Battery_batteryPower = 1;

  public static final int[] VerticalSwitchTextView = new int[]{2130968621,2130969179,2130969990,2130969992};

  public static final int VerticalSwitchTextView_alignment = 0;

  public static final int VerticalSwitchTextView_idleDuaration = 1;

  public static final int VerticalSwitchTextView_switchDuaration = 2;

  public static final int VerticalSwitchTextView_switchOrientation = 3;
}

/*
 * Holds named int constants for the colors used by the user interface, one field per color, with
 * no methods or state beyond these literals. Each is a static final int with a constant
 * initializer, so Java copies its value into every class that uses it at compile time, and a
 * changed number here only reaches callers once they are recompiled.
 */
package app.ui.resource;

public final class ColorRes {
  public static final int button_common = 2131099898;

  public static final int colorAccent = 2131099910;

  public static final int colorPrimary = 2131099911;

  public static final int colorPrimaryDark = 2131099912;

  public static final int colorTranslucency = 2131099913;

  /**
   * From here the qys_seal_ colors run in name order, with values rising by one from 2131100111
   * through 2131100137 and no gaps.
   */
  public static final int qys_seal_btn_disable_end = 2131100111;

  public static final int qys_seal_btn_disable_start = 2131100112;

  public static final int qys_seal_btn_disabled = 2131100113;

  public static final int qys_seal_btn_normal = 2131100114;

  public static final int qys_seal_btn_normal_end = 2131100115;

  public static final int qys_seal_btn_normal_start = 2131100116;

  public static final int qys_seal_btn_pressed = 2131100117;

  public static final int qys_seal_btn_pressed_end = 2131100118;

  public static final int qys_seal_btn_pressed_start = 2131100119;

  public static final int qys_seal_btn_stroke_normal_line = 2131100120;

  public static final int qys_seal_btn_stroke_normal_solid = 2131100121;

  public static final int qys_seal_btn_stroke_normal_text = 2131100122;

  public static final int qys_seal_color_bg = 2131100123;

  public static final int qys_seal_color_divider = 2131100124;

  public static final int qys_seal_color_primary = 2131100125;

  public static final int qys_seal_drawer_bg = 2131100126;

  public static final int qys_seal_preview = 2131100127;

  public static final int qys_seal_text_hint = 2131100128;

  public static final int qys_seal_text_primary = 2131100129;

  public static final int qys_seal_text_second = 2131100130;

  public static final int qys_seal_text_third = 2131100131;

  /**
   * The six theme colors have distinct values, so they can serve together as case labels in one
   * switch.
   */
  public static final int qys_seal_theme_blue = 2131100132;

  public static final int qys_seal_theme_dark_blue = 2131100133;

  public static final int qys_seal_theme_gray = 2131100134;

  public static final int qys_seal_theme_green = 2131100135;

  public static final int qys_seal_theme_orange = 2131100136;

  public static final int qys_seal_theme_red = 2131100137;
}

/*
 * Lists int identifiers for the drawable images, icons, shapes and button backgrounds used by the
 * interface, one static final field each. Fields are declared in name order with strictly rising
 * values, so no two names share an identifier. The class has no behavior, and as compile-time
 * constants the values are inlined into the code that references them.
 */
package app.ui.resource;

public final class DrawableRes {
  public static final int bg_rect_blue_top_5 = 2131230840;

  public static final int bg_rect_white_bottom_5 = 2131230841;

  public static final int bg_rect_white_top_5 = 2131230842;

  public static final int ic_launcher_background = 2131231352;

  public static final int ic_launcher_foreground = 2131231353;

  /**
   * Every icon_ and pic_ constant ends in _seal_sdk, and the values are not contiguous (for
   * example 2131231362 jumps to 2131231365), so no identifier can be computed from a neighbour.
   */
  public static final int icon_bluetooth_seal_sdk = 2131231360;

  public static final int icon_close_seal_sdk = 2131231361;

  public static final int icon_error_seal_sdk = 2131231362;

  public static final int icon_seal_tips_big_seal_sdk = 2131231365;

  public static final int icon_seal_tong_seal_sdk = 2131231366;

  public static final int icon_zoom_in_seal_sdk = 2131231368;

  public static final int icon_zoom_out_seal_sdk = 2131231369;

  public static final int pic_close_blue_seal_sdk = 2131231541;

  public static final int pic_close_gray_seal_sdk = 2131231542;

  public static final int pic_close_white_seal_sdk = 2131231543;

  public static final int pic_white_blue_seal_sdk = 2131231544;

  /**
   * The selector, solid and stroke button entries run consecutively from 2131231555 to 2131231565,
   * and the names ending in _0 and _2 come in pairs whose values differ by one.
   */
  public static final int qys_seal_btn_common_selector_0 = 2131231555;

  public static final int qys_seal_btn_common_selector_2 = 2131231556;

  public static final int qys_seal_button_solid_disable_0 = 2131231557;

  public static final int qys_seal_button_solid_disable_2 = 2131231558;

  public static final int qys_seal_button_solid_normal_0 = 2131231559;

  public static final int qys_seal_button_solid_normal_2 = 2131231560;

  public static final int qys_seal_button_solid_pressed_0 = 2131231561;

  public static final int qys_seal_button_solid_pressed_2 = 2131231562;

  public static final int qys_seal_button_stroke_normal = 2131231563;

  public static final int qys_seal_button_stroke_pressed = 2131231564;

  public static final int qys_seal_button_stroke_selector = 2131231565;

  public static final int ripple_blue_20 = 2131231576;

  /**
   * The three battery shapes are adjacent, 2131231589 to 2131231591, in the order full, low,
   * warning.
   */
  public static final int shape_battery_full = 2131231589;

  public static final int shape_battery_low = 2131231590;

  public static final int shape_battery_warning = 2131231591;

  public static final int shape_circle_bluetooth = 2131231596;

  public static final int shape_circle_tong = 2131231599;

  public static final int shape_photo_bg_normal = 2131231625;

  public static final int shape_photo_bg_red = 2131231626;

  public static final int shape_radius_white_bottom = 2131231627;

  public static final int shape_radius_white_top = 2131231628;

  public static final int shape_seal_use_circle = 2131231630;

  public static final int shape_white_r10 = 2131231632;

  public static final int shape_white_r3 = 2131231633;
}

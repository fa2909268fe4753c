/*
 * Declares the int identifiers of individual views, such as buttons, text views, image views,
 * holders and action bar parts, one static final constant per view. The fields are listed in name
 * order and their values rise strictly, so every identifier in the class is distinct. As
 * compile-time constants they are inlined where used and can act as case labels when code
 * dispatches on a view identifier.
 */
package app.ui.resource;

public final class ViewIdRes {
  public static final int battery_container = 2131362290;

  public static final int batteryview = 2131362293;

  public static final int btn_left = 2131362374;

  public static final int btn_right = 2131362398;

  public static final int button_holder = 2131362422;

  public static final int cameraview = 2131362436;

  /**
   * center, down, left, right and up are plain view identifiers whose values are scattered through
   * the class rather than grouped together.
   */
  public static final int center = 2131362494;

  public static final int down = 2131362814;

  public static final int fm_camera_holder = 2131363176;

  public static final int item_iv_photo = 2131363584;

  public static final int item_progress = 2131363585;

  public static final int item_rel_holder = 2131363586;

  public static final int item_tv_reupload = 2131363589;

  public static final int item_tv_upload_faild = 2131363590;

  public static final int iv_close = 2131363605;

  public static final int iv_zoom = 2131363621;

  public static final int left = 2131363714;

  public static final int ll_bottom_holder = 2131364229;

  public static final int ll_center_holder = 2131364230;

  public static final int message = 2131364316;

  public static final int negative = 2131364413;

  public static final int neutral = 2131364417;

  public static final int neutral_holder = 2131364418;

  public static final int photo_upload_view = 2131364639;

  public static final int positive = 2131364674;

  /**
   * The four default action bar constants are consecutive, 2131364721 to 2131364724, covering the
   * back, bar, function and title views.
   */
  public static final int qiyuesuo_default_action_back = 2131364721;

  public static final int qiyuesuo_default_action_bar = 2131364722;

  public static final int qiyuesuo_default_action_function = 2131364723;

  public static final int qiyuesuo_default_action_title = 2131364724;

  public static final int rel_connected_holder = 2131364805;

  public static final int rel_head_holder = 2131364808;

  public static final int right = 2131364858;

  public static final int root_view = 2131364881;

  public static final int start_connect = 2131365150;

  public static final int surfaceview = 2131365202;

  public static final int title = 2131365453;

  public static final int tv_battery_power = 2131365621;

  /**
   * tv_desc_preview and tv_desc_preview_subcontent have adjacent values, as do tv_dialog_subtitle
   * with tv_dialog_title and tv_seal_name with tv_seal_use_count.
   */
  public static final int tv_desc_preview = 2131365759;

  public static final int tv_desc_preview_subcontent = 2131365760;

  public static final int tv_dialog_subtitle = 2131365767;

  public static final int tv_dialog_title = 2131365768;

  public static final int tv_negative = 2131365992;

  public static final int tv_position = 2131366121;

  public static final int tv_positive = 2131366122;

  public static final int tv_seal_name = 2131366219;

  public static final int tv_seal_use_count = 2131366220;

  public static final int tv_searching = 2131366226;

  public static final int up = 2131366506;

  public static final int vertical_switch_view = 2131366538;

  public static final int viewpage = 2131366654;
}

/*
 * Maps the names of user-visible texts, such as prompts, tips, error messages and button labels,
 * to int identifiers, one static final constant per text. Fields appear in name order with
 * strictly increasing values, so each identifier is unique within the class. Being compile-time
 * constants, they can serve as switch case labels and are inlined into callers.
 */
package app.ui.resource;

public final class StringRes {
  /**
   * bluetooth_search_content and bluetooth_search_tips through tips5 form one consecutive run,
   * 2131886152 to 2131886157.
   */
  public static final int bluetooth_search_content = 2131886152;

  public static final int bluetooth_search_tips = 2131886153;

  public static final int bluetooth_search_tips2 = 2131886154;

  public static final int bluetooth_search_tips3 = 2131886155;

  public static final int bluetooth_search_tips4 = 2131886156;

  public static final int bluetooth_search_tips5 = 2131886157;

  /**
   * cancel and cancle are separate constants with different values, 2131886166 and 2131886167, so
   * swapping one name for the other points at a different text.
   */
  public static final int cancel = 2131886166;

  public static final int cancle = 2131886167;

  public static final int connecting_tips_ = 2131886259;

  public static final int current_seal_disable_usage = 2131886261;

  public static final int ellipsis = 2131886301;

  public static final int intelligent_usage_battery_error = 2131886471;

  public static final int intelligent_usage_bluetooth_error = 2131886472;

  public static final int intelligent_usage_network_error = 2131886473;

  public static final int load_wait = 2131886476;

  public static final int notice = 2131886601;

  public static final int ok = 2131886605;

  public static final int photo_preview_lable = 2131886665;

  public static final int photo_reupload = 2131886666;

  public static final int photo_upload_faild = 2131886667;

  public static final int phy_seal_use_lable = 2131886668;

  public static final int phy_seal_use_lable_new = 2131886669;

  public static final int physical_upload_count = 2131886670;

  public static final int progress_common = 2131886674;

  /**
   * The qys_ strings occupy every value from 2131886706 to 2131886719, fourteen constants with no
   * gap.
   */
  public static final int qys_bluetooch_device_unsurported = 2131886706;

  public static final int qys_bluetooch_exit_tip_for_uploading = 2131886707;

  public static final int qys_bluetooch_unopen = 2131886708;

  public static final int qys_bluetooch_waiting_upload = 2131886709;

  public static final int qys_bluetooth_permission_camera = 2131886710;

  public static final int qys_bluetooth_permission_location = 2131886711;

  public static final int qys_bluetooth_permission_write = 2131886712;

  public static final int qys_seal_dialog_seal_complete_subtitle = 2131886713;

  public static final int qys_seal_dialog_seal_complete_subtitle_this = 2131886714;

  public static final int qys_seal_dialog_seal_sure_complete = 2131886715;

  public static final int qys_seal_dialog_seal_sure_complete_this = 2131886716;

  public static final int qys_upload = 2131886717;

  public static final int qys_upload_message = 2131886718;

  public static final int qys_upload_title = 2131886719;

  public static final int request_open_bluetooth = 2131886735;

  public static final int request_open_gps_content = 2131886736;

  /**
   * After seal_finish the values jump from 2131886743 to 2131886745, and from there
   * seal_use_complete through seal_use_stop are consecutive.
   */
  public static final int seal_finish = 2131886743;

  public static final int seal_use_complete = 2131886745;

  public static final int seal_use_left = 2131886746;

  public static final int seal_use_preview = 2131886747;

  public static final int seal_use_preview_subcontent = 2131886748;

  public static final int seal_use_start_connect = 2131886749;

  public static final int seal_use_stop = 2131886750;

  public static final int theme_dialog_ok = 2131886820;
}

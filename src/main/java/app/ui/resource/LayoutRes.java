/*
 * Names the int identifiers of the screen, dialog, item and view layouts, one constant per layout;
 * the qys_ entries take consecutive values from 2131559707 to 2131559714, while
 * item_battery_container stands apart at 2131559398.
 */
package app.ui.resource;

public final class LayoutRes {
  public static final int item_battery_container = 2131559398;

  public static final int qys_activity_photo_preview = 2131559707;

  public static final int qys_activity_qysbluetooth_seal = 2131559708;

  public static final int qys_camera_view = 2131559709;

  public static final int qys_dialog_bluetooth_search = 2131559710;

  public static final int qys_dialog_theme = 2131559711;

  public static final int qys_item_photo_upload = 2131559712;

  public static final int qys_view_action_bar = 2131559713;

  public static final int qys_view_seal_complete = 2131559714;
}

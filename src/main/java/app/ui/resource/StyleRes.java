/*
 * Gives int identifiers to the interface's themes, button styles, dialog styles and animation
 * styles, ordered by name with capitalized names first and values rising throughout.
 */
package app.ui.resource;

public final class StyleRes {
  public static final int AppTheme = 2131951626;

  public static final int AppTheme_NoActionBar = 2131951627;

  public static final int BaseDialog = 2131951846;

  /**
   * The five Common_Button styles are consecutive, 2131951851 to 2131951855.
   */
  public static final int Common_Button = 2131951851;

  public static final int Common_Button_Radius = 2131951852;

  public static final int Common_Button_Radius_Frame = 2131951853;

  public static final int Common_Button_Radius_Frame_Small = 2131951854;

  public static final int Common_Button_Radius_Small = 2131951855;

  public static final int TransparentDialog = 2131952194;

  public static final int blueToolBar = 2131952399;

  public static final int dialogWindowAnim = 2131952414;

  public static final int pop_anim_style = 2131952428;

  public static final int pop_down_anim_style = 2131952430;
}

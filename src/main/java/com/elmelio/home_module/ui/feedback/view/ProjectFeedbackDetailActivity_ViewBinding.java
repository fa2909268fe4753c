/*
 * Connects the activity's annotated view fields to views in its layout and wires two click
 * handlers. The constructor looks up each id under the source view and throws, with a message
 * naming the field, if a view is missing or has the wrong class. lin_handle_type is wired to
 * onHandleType and tv_handle to onHandle. unbind sets every field to null, removes both listeners,
 * and throws if it is called a second time.
 */
package com.elmelio.home_module.ui.feedback.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class ProjectFeedbackDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings are already cleared.
   */
  private ProjectFeedbackDetailActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View linHandleTypeView;
  private View tvHandleView;

  public ProjectFeedbackDetailActivity_ViewBinding(ProjectFeedbackDetailActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    ProjectFeedbackDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are null, the activity's timeHandle tick sees a null tvHandleTime and
    // skips its update.
    target.tvPlate = null;
    target.tvType = null;
    target.tvModel = null;
    target.tvState = null;
    target.tvCarModel = null;
    target.tvBigType = null;
    target.tvSmallType = null;
    target.tvAbnormalDate = null;
    target.tvMile = null;
    target.tvExplain = null;
    target.linDeal = null;
    target.tvHandlePeople = null;
    target.tvHandleTime = null;
    target.linHandleType = null;
    target.tvHandleType = null;
    target.iconHandleType = null;
    target.etRemark = null;
    target.tvHandle = null;

    // Removing the listeners drops their references to the activity held through the anonymous
    // click handlers.
    linHandleTypeView.setOnClickListener(null);
    linHandleTypeView = null;
    tvHandleView.setOnClickListener(null);
    tvHandleView = null;
  }

  public ProjectFeedbackDetailActivity_ViewBinding(final ProjectFeedbackDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in the error.
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvBigType = Utils.findRequiredViewAsType(source, R.id.tv_big_type, "field 'tvBigType'", TextView.class);
    target.tvSmallType = Utils.findRequiredViewAsType(source, R.id.tv_small_type, "field 'tvSmallType'", TextView.class);
    target.tvAbnormalDate = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_date, "field 'tvAbnormalDate'", TextView.class);
    target.tvMile = Utils.findRequiredViewAsType(source, R.id.tv_mile, "field 'tvMile'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.linDeal = Utils.findRequiredViewAsType(source, R.id.lin_deal, "field 'linDeal'", LinearLayout.class);
    target.tvHandlePeople = Utils.findRequiredViewAsType(source, R.id.tv_handle_people, "field 'tvHandlePeople'", TextView.class);
    target.tvHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_handle_time, "field 'tvHandleTime'", TextView.class);
    View view;
    // Found as a plain View first, because the same view is cast into the field and also kept in
    // linHandleTypeView for the listener.
    view = Utils.findRequiredView(source, R.id.lin_handle_type, "field 'linHandleType' and method 'onHandleType'");
    target.linHandleType = Utils.castView(view, R.id.lin_handle_type, "field 'linHandleType'", LinearLayout.class);
    linHandleTypeView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread
    // re-enables them, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHandleType();
      }
    });
    target.tvHandleType = Utils.findRequiredViewAsType(source, R.id.tv_handle_type, "field 'tvHandleType'", TextView.class);
    target.iconHandleType = Utils.findRequiredViewAsType(source, R.id.icon_handle_type, "field 'iconHandleType'", ImageView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The submit button; a click runs onHandle, which validates the form before anything is sent.
    view = Utils.findRequiredView(source, R.id.tv_handle, "field 'tvHandle' and method 'onHandle'");
    target.tvHandle = Utils.castView(view, R.id.tv_handle, "field 'tvHandle'", TextView.class);
    tvHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHandle();
      }
    });
  }
}

/*
 * Binds the views of the AddSealActivity layout to the activity's fields and sends their clicks to
 * its handler methods. The constructor looks up each view by resource id under a root view and
 * casts it to the field's type. For each clickable view it also keeps the view in a private field
 * and installs a debouncing listener. unbind() reverses this exactly once: it nulls the activity's
 * fields, then removes every listener it installed so the views stop calling into the activity.
 */
package com.elmelio.home_module.ui.process.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;

public class AddSealActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  private AddSealActivity target;

  /**
   * The clickable views, kept only so unbind() can detach their listeners. img_add_photo and
   * tv_type_content have no activity field, so these are the only references to them.
   */
  private View linRightView;
  private View linTypeView;
  private View linContentView;
  private View linSealContentView;
  private View btnAddView;
  private View linSealContentsView;
  private View imgAddPhotoView;
  private View tvTypeContentView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise every required lookup fails.
   */
  public AddSealActivity_ViewBinding(AddSealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is absent or the view has the wrong type; the quoted
   * text is used only in that error message. A failure partway leaves the fields bound before it
   * already set on the activity.
   */
  public AddSealActivity_ViewBinding(final AddSealActivity target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Reused for each clickable element: it is looked up once, cast into the typed field, stored
    // for unbind(), then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.lin_right, "field 'linRight' and method 'onProjectSelect'");
    target.linRight = Utils.castView(view, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    linRightView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. This view and lin_seal_contents
    // call their own no-argument handlers; the other clickable views share onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProjectSelect();
      }
    });
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    view = Utils.findRequiredView(source, R.id.lin_type, "field 'linType' and method 'onViewClicked'");
    target.linType = Utils.castView(view, R.id.lin_type, "field 'linType'", FrameLayout.class);
    linTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the clicked view, so one handler serves lin_type, lin_content,
        // lin_seal_content, btn_add, img_add_photo and tv_type_content and has to branch on which
        // view was clicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_content, "field 'linContent' and method 'onViewClicked'");
    target.linContent = Utils.castView(view, R.id.lin_content, "field 'linContent'", FrameLayout.class);
    linContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTheme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'etTheme'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.textMy = Utils.findRequiredViewAsType(source, R.id.text_my, "field 'textMy'", TextView.class);
    target.textOrgan = Utils.findRequiredViewAsType(source, R.id.text_organ, "field 'textOrgan'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.textSealContent = Utils.findRequiredViewAsType(source, R.id.text_seal_content, "field 'textSealContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_seal_content, "field 'linSealContent' and method 'onViewClicked'");
    target.linSealContent = Utils.castView(view, R.id.lin_seal_content, "field 'linSealContent'", FrameLayout.class);
    linSealContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Routed to onLinSealContents rather than onViewClicked, so a change to this view's behaviour
    // belongs in that separate method.
    view = Utils.findRequiredView(source, R.id.lin_seal_contents, "field 'linSealContents' and method 'onLinSealContents'");
    target.linSealContents = Utils.castView(view, R.id.lin_seal_contents, "field 'linSealContents'", FrameLayout.class);
    linSealContentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinSealContents();
      }
    });
    target.textSealContents = Utils.findRequiredViewAsType(source, R.id.text_seal_contents, "field 'textSealContents'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    // Bound only for its click. The activity has no field for img_add_photo, so the view is
    // reachable only through imgAddPhotoView.
    view = Utils.findRequiredView(source, R.id.img_add_photo, "method 'onViewClicked'");
    imgAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like img_add_photo, tv_type_content is bound only for its click, and it shares the
    // onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.tv_type_content, "method 'onViewClicked'");
    tvTypeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable while its fields are cleared. this.target is
    // nulled first, so a second call throws instead of touching views that were already released.
    AddSealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.linRight = null;
    target.autoToolbar = null;
    target.linType = null;
    target.linContent = null;
    target.etTheme = null;
    target.etAccount = null;
    target.textMy = null;
    target.textOrgan = null;
    target.etNumber = null;
    target.textSealContent = null;
    target.linSealContent = null;
    target.rvPhoto = null;
    target.btnAdd = null;
    target.linSealContents = null;
    target.textSealContents = null;
    target.textType = null;
    target.textContent = null;

    // Listeners are removed, not just references dropped, because a view that outlives the
    // activity would otherwise keep calling it through the click closures.
    linRightView.setOnClickListener(null);
    linRightView = null;
    linTypeView.setOnClickListener(null);
    linTypeView = null;
    linContentView.setOnClickListener(null);
    linContentView = null;
    linSealContentView.setOnClickListener(null);
    linSealContentView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    linSealContentsView.setOnClickListener(null);
    linSealContentsView = null;
    imgAddPhotoView.setOnClickListener(null);
    imgAddPhotoView = null;
    tvTypeContentView.setOnClickListener(null);
    tvTypeContentView = null;
  }
}

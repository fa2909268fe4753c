/*
 * Binds the entry-work activity's layout views to its fields, routes their clicks back to it, and
 * reverses both in unbind. The constructor finds each id under the given root, casts it where a
 * typed field is declared, and keeps clickable views here with a debouncing listener. Eight
 * clickable views share one handler, onMyClick, which receives the clicked view, so the activity
 * must tell them apart by id. tv_show and the OCR row call their own no-argument methods. unbind
 * can succeed only once and leaves the activity's view fields null.
 */
package com.elmelio.contacts_module.ui.personnel.inside.entry;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

/**
 * Binding for one activity instance. Its ten View fields hold click targets only so unbind can
 * reach them.
 */
public class EntryWorkInsideActivity_ViewBinding implements Unbinder {
  private EntryWorkInsideActivity target;

  /**
   * Shares its name with the activity's orgTextView field but is private to this binding. It
   * refers to the same view and is used only to detach the listener.
   */
  private View orgTextView;
  private View orgImageView;
  private View tvPostView;
  private View postImageView;
  private View tvEntryTimeView;
  private View tvShowView;
  private View tvAutoPhoneView;
  private View tvResignTimeView;
  private View tvSubmitView;
  private View ocrLinearLayoutView;

  /**
   * Uses the window's decor view as the search root, so this must run after the activity's content
   * is set or the required lookups throw.
   */
  public EntryWorkInsideActivity_ViewBinding(EntryWorkInsideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EntryWorkInsideActivity_ViewBinding(final EntryWorkInsideActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with the quoted field or method name, and a view
    // of the wrong widget class throws during the cast. Layout mismatches therefore fail here
    // rather than in the activity.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.viewName = Utils.findRequiredView(source, R.id.view_name, "field 'viewName'");
    target.etJobNumber = Utils.findRequiredViewAsType(source, R.id.et_job_number, "field 'etJobNumber'", EditText.class);
    target.viewJobNumber = Utils.findRequiredView(source, R.id.view_job_number, "field 'viewJobNumber'");
    // orgTextView and orgImageView both forward to onMyClick. Adding another clickable view to
    // this shared handler also needs a matching id case in the activity.
    view = Utils.findRequiredView(source, R.id.orgTextView, "field 'orgTextView' and method 'onMyClick'");
    target.orgTextView = Utils.castView(view, R.id.orgTextView, "field 'orgTextView'", TextView.class);
    orgTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked. For a tap on orgImageView the handler receives that
        // ImageView, whose id is R.id.orgImageView.
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orgImageView, "field 'orgImageView' and method 'onMyClick'");
    target.orgImageView = Utils.castView(view, R.id.orgImageView, "field 'orgImageView'", ImageView.class);
    orgImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onMyClick'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostView = view;
    // The debouncing listener drops further clicks on any debounced view until it re-enables after
    // the current one. A double tap on tv_post therefore reaches onMyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.postImageView, "field 'postImageView' and method 'onMyClick'");
    target.postImageView = Utils.castView(view, R.id.postImageView, "field 'postImageView'", ImageView.class);
    postImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    target.etIdcardNo = Utils.findRequiredViewAsType(source, R.id.et_idcard_no, "field 'etIdcardNo'", EditText.class);
    target.viewIdcardNo = Utils.findRequiredView(source, R.id.view_idcard_no, "field 'viewIdcardNo'");
    target.linShow = Utils.findRequiredViewAsType(source, R.id.lin_show, "field 'linShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_entry_time, "field 'tvEntryTime' and method 'onMyClick'");
    target.tvEntryTime = Utils.castView(view, R.id.tv_entry_time, "field 'tvEntryTime'", TextView.class);
    tvEntryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    // The field rvPhotoPeople is filled from the rv_photo id, so the field name does not follow
    // the id. Renaming either side must keep this pairing.
    target.rvPhotoPeople = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhotoPeople'", RecyclerView.class);
    target.backRecyclerView = Utils.findRequiredViewAsType(source, R.id.backRecyclerView, "field 'backRecyclerView'", RecyclerView.class);
    target.etSalary = Utils.findRequiredViewAsType(source, R.id.et_salary, "field 'etSalary'", EditText.class);
    target.viewSalary = Utils.findRequiredView(source, R.id.view_salary, "field 'viewSalary'");
    target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottomLinearLayout, "field 'bottomLinearLayout'", LinearLayout.class);
    target.personTextView = Utils.findRequiredViewAsType(source, R.id.personTextView, "field 'personTextView'", TextView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_show, "method 'tvShow'");
    tvShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShow();
      }
    });
    // tv_auto_phone, tv_resign_time and tv_submit have no activity field and are bound only so
    // their clicks reach onMyClick. Their ids are what the handler sees.
    view = Utils.findRequiredView(source, R.id.tv_auto_phone, "method 'onMyClick'");
    tvAutoPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resign_time, "method 'onMyClick'");
    tvResignTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onMyClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    // Besides tv_show, the OCR row is the only click target here with a dedicated no-argument
    // handler. It passes no view to onOcr0.
    view = Utils.findRequiredView(source, R.id.ocrLinearLayout, "method 'onOcr0'");
    ocrLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOcr0();
      }
    });
  }

  @Override
  public void unbind() {
    EntryWorkInsideActivity target = this.target;
    // target is nulled before any other work, so a second unbind throws here rather than failing
    // on listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, and activity code using them
    // after unbind gets a NullPointerException.
    target.etName = null;
    target.viewName = null;
    target.etJobNumber = null;
    target.viewJobNumber = null;
    target.orgTextView = null;
    target.orgImageView = null;
    target.tvPost = null;
    target.postImageView = null;
    target.etPhone = null;
    target.viewPhone = null;
    target.etIdcardNo = null;
    target.viewIdcardNo = null;
    target.linShow = null;
    target.tvEntryTime = null;
    target.rvPhotoPeople = null;
    target.backRecyclerView = null;
    target.etSalary = null;
    target.viewSalary = null;
    target.bottomLinearLayout = null;
    target.personTextView = null;
    target.bottomRecyclerView = null;

    // Each stored view loses its listener, which captures the activity, before this binding drops
    // its own reference to the view.
    orgTextView.setOnClickListener(null);
    orgTextView = null;
    orgImageView.setOnClickListener(null);
    orgImageView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    postImageView.setOnClickListener(null);
    postImageView = null;
    tvEntryTimeView.setOnClickListener(null);
    tvEntryTimeView = null;
    tvShowView.setOnClickListener(null);
    tvShowView = null;
    tvAutoPhoneView.setOnClickListener(null);
    tvAutoPhoneView = null;
    tvResignTimeView.setOnClickListener(null);
    tvResignTimeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ocrLinearLayoutView.setOnClickListener(null);
    ocrLinearLayoutView = null;
  }
}

/*
 * Connects RegisterActivity's view fields and click handlers to the views of a layout, and undoes
 * that connection in unbind. The constructor looks each view up by id under a root view, stores it
 * on the activity and attaches a debouncing click listener that forwards to the matching activity
 * method. The clickable views are also kept in this object's own fields. unbind may be called only
 * once after construction: it clears the activity's view fields, detaches every listener it
 * attached and then drops its own references.
 */
package com.elmelio.home_module.ui.account.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind nulls it, so a second unbind call is
     * rejected.
     */
    private RegisterActivity target;

    /**
     * These references exist so unbind can remove listeners, including from the three views the
     * activity keeps no field for (register button, agree row, protocol text).
     */
    private View viewBtnCode;
    private View viewOneClear;
    private View viewTwoClear;
    private View viewThreeClear;
    private View viewLinWx;
    private View viewBtnRegister;
    private View viewLinAgree;
    private View viewTvProtocolRegister;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's required lookup throws if the id is absent or the view is not the given
        // class; the quoted text names the field in that error message.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        // Looked up and cast in two steps because this one view both fills a field and receives a
        // click listener, so the raw view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onGetCode'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
        viewBtnCode = view;
        // The debouncing listener drops a repeat tap that arrives before the previous click has
        // been released, so a quick double tap triggers onGetCode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGetCode();
            }
        });
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.oneClearLinearLayout, "field 'oneClearLinearLayout' and method 'oneClearLinearLayoutOnClick'");
        target.oneClearLinearLayout = Utils.castView(view, R.id.oneClearLinearLayout, "field 'oneClearLinearLayout'", LinearLayout.class);
        viewOneClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.oneClearLinearLayoutOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.twoClearLinearLayout, "field 'twoClearLinearLayout' and method 'twoClearLinearLayoutOnClick'");
        target.twoClearLinearLayout = Utils.castView(view, R.id.twoClearLinearLayout, "field 'twoClearLinearLayout'", LinearLayout.class);
        viewTwoClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.twoClearLinearLayoutOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.threeClearLinearLayout, "field 'threeClearLinearLayout' and method 'threeClearLinearLayoutOnClick'");
        target.threeClearLinearLayout = Utils.castView(view, R.id.threeClearLinearLayout, "field 'threeClearLinearLayout'", LinearLayout.class);
        viewThreeClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.threeClearLinearLayoutOnClick();
            }
        });
        target.iconProtocol = Utils.findRequiredViewAsType(source, R.id.icon_protocol, "field 'iconProtocol'", ImageView.class);
        target.iconWx = Utils.findRequiredViewAsType(source, R.id.icon_wx, "field 'iconWx'", ImageView.class);
        target.threeConstraintLayout = Utils.findRequiredViewAsType(source, R.id.threeConstraintLayout, "field 'threeConstraintLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.lin_wx, "field 'linWx' and method 'onLinWx'");
        target.linWx = Utils.castView(view, R.id.lin_wx, "field 'linWx'", LinearLayout.class);
        viewLinWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLinWx();
            }
        });
        // Only a handler is bound here, with no activity field, so the view lives only in
        // viewBtnRegister.
        viewBtnRegister = Utils.findRequiredView(source, R.id.btn_register, "method 'onActivation'");
        viewBtnRegister.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActivation();
            }
        });
        viewLinAgree = Utils.findRequiredView(source, R.id.lin_agree, "method 'onProtocolAgree'");
        viewLinAgree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProtocolAgree();
            }
        });
        viewTvProtocolRegister = Utils.findRequiredView(source, R.id.tv_protocol_register, "method 'onProtocol'");
        viewTvProtocolRegister.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other handlers, onProtocol receives the clicked view.
                target.onProtocol(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and nulls the field first, so any later unbind throws instead
        // of working on a cleared activity.
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.etPwd = null;
        target.btnCode = null;
        target.titleTextView = null;
        target.oneClearLinearLayout = null;
        target.twoClearLinearLayout = null;
        target.threeClearLinearLayout = null;
        target.iconProtocol = null;
        target.iconWx = null;
        target.threeConstraintLayout = null;
        target.linWx = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so a view
        // that outlives it no longer keeps it reachable.
        viewBtnCode.setOnClickListener(null);
        viewBtnCode = null;
        viewOneClear.setOnClickListener(null);
        viewOneClear = null;
        viewTwoClear.setOnClickListener(null);
        viewTwoClear = null;
        viewThreeClear.setOnClickListener(null);
        viewThreeClear = null;
        viewLinWx.setOnClickListener(null);
        viewLinWx = null;
        viewBtnRegister.setOnClickListener(null);
        viewBtnRegister = null;
        viewLinAgree.setOnClickListener(null);
        viewLinAgree = null;
        viewTvProtocolRegister.setOnClickListener(null);
        viewTvProtocolRegister = null;
    }
}

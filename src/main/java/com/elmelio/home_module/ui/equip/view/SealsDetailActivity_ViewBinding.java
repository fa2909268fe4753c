/*
 * Binds the fields of SealsDetailActivity to views looked up by id under one root view, and sends
 * clicks on ten of those views to the activity's single onViewClicked(View) handler. The
 * constructor fills the target's fields and keeps its own references to every clickable view.
 * unbind() undoes this by nulling the target's fields and detaching each listener. It works only
 * once, because the cleared target marks the bindings as gone.
 */
package com.elmelio.home_module.ui.equip.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class SealsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind(); null here means the bindings are already cleared, and
     * unbind() checks for it.
     */
    private SealsDetailActivity target;

    /**
     * The clickable views are kept here only so unbind() can remove their listeners; for
     * lin_transfer, lin_user, lin_icon_select and lin_down these are the only references, since
     * the target has no field for them.
     */
    private View text11View;
    private View text22View;
    private View text33View;
    private View linOpinionView;
    private View btnAddView;
    private View btnSmsView;
    private View linTransferView;
    private View linUserView;
    private View linIconSelectView;
    private View linDownView;

    public SealsDetailActivity_ViewBinding(SealsDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set; otherwise every required lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any view whose subtree holds all the ids below, not just the decor view.
     */
    public SealsDetailActivity_ViewBinding(final SealsDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // missing or the view is another type, so a layout change fails here at bind time rather
        // than later as a null dereference.
        target.textStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'textStatus'", TextView.class);
        target.textOrgan = Utils.findRequiredViewAsType(source, R.id.text_organ, "field 'textOrgan'", TextView.class);
        target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
        target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
        target.textAccount = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'textAccount'", TextView.class);
        target.textGold = Utils.findRequiredViewAsType(source, R.id.text_gold, "field 'textGold'", TextView.class);
        target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
        target.textOpinion = Utils.findRequiredViewAsType(source, R.id.text_opinion, "field 'textOpinion'", TextView.class);
        // The view is fetched untyped first, so the same instance is cast into the field, kept for
        // unbind() and given the listener; the description names both the field and the method for
        // the error message.
        View view = Utils.findRequiredView(source, R.id.text_11, "field 'text11' and method 'onViewClicked'");
        target.text11 = Utils.castView(view, R.id.text_11, "field 'text11'", TextView.class);
        text11View = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the earlier one has
        // been handled; the debounce state is shared by these listeners, so a quick click on a
        // second bound view can be dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click listener here calls the same handler with the clicked view, so
                // onViewClicked must tell the sources apart by p0's id.
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.text_22, "field 'text22' and method 'onViewClicked'");
        target.text22 = Utils.castView(view2, R.id.text_22, "field 'text22'", TextView.class);
        text22View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.text_33, "field 'text33' and method 'onViewClicked'");
        target.text33 = Utils.castView(view3, R.id.text_33, "field 'text33'", TextView.class);
        text33View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textNames = Utils.findRequiredViewAsType(source, R.id.text_names, "field 'textNames'", TextView.class);
        target.textSealcontentname = Utils.findRequiredViewAsType(source, R.id.text_sealcontentname, "field 'textSealcontentname'", TextView.class);
        target.iconSelect = Utils.findRequiredViewAsType(source, R.id.icon_select, "field 'iconSelect'", ImageView.class);
        // The cast demands a FrameLayout; if the layout gives lin_opinion another view type,
        // binding throws here.
        View view4 = Utils.findRequiredView(source, R.id.lin_opinion, "field 'linOpinion' and method 'onViewClicked'");
        target.linOpinion = Utils.castView(view4, R.id.lin_opinion, "field 'linOpinion'", FrameLayout.class);
        linOpinionView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // lin_transfers is bound as a field only, with no click handler; the clickable id
        // lin_transfer is bound separately further down.
        target.linTransfers = Utils.findRequiredViewAsType(source, R.id.lin_transfers, "field 'linTransfers'", LinearLayout.class);
        target.linOpinions = Utils.findRequiredViewAsType(source, R.id.lin_opinions, "field 'linOpinions'", LinearLayout.class);
        target.linUsers = Utils.findRequiredViewAsType(source, R.id.lin_users, "field 'linUsers'", LinearLayout.class);
        target.textTransfer = Utils.findRequiredViewAsType(source, R.id.text_transfer, "field 'textTransfer'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.linBottoms = Utils.findRequiredViewAsType(source, R.id.lin_bottoms, "field 'linBottoms'", LinearLayout.class);
        View view5 = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view5, R.id.btn_add, "field 'btnAdd'", Button.class);
        btnAddView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.btn_sms, "field 'btnSms' and method 'onViewClicked'");
        target.btnSms = Utils.castView(view6, R.id.btn_sms, "field 'btnSms'", Button.class);
        btnSmsView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linCheck = Utils.findRequiredViewAsType(source, R.id.lin_check, "field 'linCheck'", LinearLayout.class);
        target.tvGroup0 = Utils.findRequiredViewAsType(source, R.id.tv_group0, "field 'tvGroup0'", TextView.class);
        target.tvGroup1 = Utils.findRequiredViewAsType(source, R.id.tv_group1, "field 'tvGroup1'", TextView.class);
        target.tvGroup2 = Utils.findRequiredViewAsType(source, R.id.tv_group2, "field 'tvGroup2'", TextView.class);
        // Field rvName is bound to id rv_names, so renaming either one means changing this pair
        // together.
        target.rvName = Utils.findRequiredViewAsType(source, R.id.rv_names, "field 'rvName'", RecyclerView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.imgDown = Utils.findRequiredViewAsType(source, R.id.img_down, "field 'imgDown'", ImageView.class);
        target.textReasons = Utils.findRequiredViewAsType(source, R.id.text_reasons, "field 'textReasons'", TextView.class);
        target.textRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'textRemark'", TextView.class);
        target.textNumberTo = Utils.findRequiredViewAsType(source, R.id.text_number_to, "field 'textNumberTo'", TextView.class);
        target.textAcceptorg = Utils.findRequiredViewAsType(source, R.id.text_acceptorg, "field 'textAcceptorg'", TextView.class);
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
        target.textWorks = Utils.findRequiredViewAsType(source, R.id.text_works, "field 'textWorks'", TextView.class);
        target.textS = Utils.findRequiredViewAsType(source, R.id.text_s, "field 'textS'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // Bound only for its click, with no field on the target, so the description names just the
        // method.
        View view7 = Utils.findRequiredView(source, R.id.lin_transfer, "method 'onViewClicked'");
        linTransferView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.lin_user, "method 'onViewClicked'");
        linUserView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.lin_icon_select, "method 'onViewClicked'");
        linIconSelectView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.lin_down, "method 'onViewClicked'");
        linDownView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must run once before the activity's views are dropped; a second call throws instead of doing
     * nothing.
     */
    @Override
    public void unbind() {
        SealsDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later call hits the check above even if
        // the steps below throw.
        this.target = null;

        // Nulling each field stops the activity from holding views from a torn-down hierarchy.
        target.textStatus = null;
        target.textOrgan = null;
        target.textType = null;
        target.textContent = null;
        target.textAccount = null;
        target.textGold = null;
        target.textNumber = null;
        target.textOpinion = null;
        target.text11 = null;
        target.text22 = null;
        target.text33 = null;
        target.textNames = null;
        target.textSealcontentname = null;
        target.iconSelect = null;
        target.linOpinion = null;
        target.linTransfers = null;
        target.linOpinions = null;
        target.linUsers = null;
        target.textTransfer = null;
        target.etRemark = null;
        target.linBottoms = null;
        target.btnAdd = null;
        target.btnSms = null;
        target.linCheck = null;
        target.tvGroup0 = null;
        target.tvGroup1 = null;
        target.tvGroup2 = null;
        target.rvName = null;
        target.rvPhoto = null;
        target.imgDown = null;
        target.textReasons = null;
        target.textRemark = null;
        target.textNumberTo = null;
        target.textAcceptorg = null;
        target.textPhone = null;
        target.textWorks = null;
        target.textS = null;
        target.rvList = null;

        // Each anonymous listener captures the target, so removing it breaks the link from view to
        // activity; the view fields are then nulled so this binding holds no views either.
        text11View.setOnClickListener(null);
        text11View = null;
        text22View.setOnClickListener(null);
        text22View = null;
        text33View.setOnClickListener(null);
        text33View = null;
        linOpinionView.setOnClickListener(null);
        linOpinionView = null;
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        btnSmsView.setOnClickListener(null);
        btnSmsView = null;
        linTransferView.setOnClickListener(null);
        linTransferView = null;
        linUserView.setOnClickListener(null);
        linUserView = null;
        linIconSelectView.setOnClickListener(null);
        linIconSelectView = null;
        linDownView.setOnClickListener(null);
        linDownView = null;
    }
}

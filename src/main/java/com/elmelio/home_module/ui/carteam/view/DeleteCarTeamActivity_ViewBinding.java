/*
 * Connects DeleteCarTeamActivity to its layout with ButterKnife. It looks up six text views by id
 * into the activity's fields and wires the cancel and action buttons to onCancel and onAction
 * through debouncing listeners. Every lookup uses a required-view call, so a layout missing any id
 * fails at bind time rather than on first use. unbind reverses this work by clearing the activity
 * fields and listeners, and it can succeed only once.
 */
package com.elmelio.home_module.ui.carteam.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class DeleteCarTeamActivity_ViewBinding implements Unbinder {

    /**
     * Held so unbind can clear the activity's fields. It is set to null during unbind, which marks
     * the binding as spent.
     */
    private DeleteCarTeamActivity target;

    /**
     * Button views are kept only so unbind can detach their listeners.
     */
    private View btnCancel;
    private View btnAction;

    public DeleteCarTeamActivity_ViewBinding(DeleteCarTeamActivity target) {
        // Binds against the window's decor view, so the ids are searched across the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public DeleteCarTeamActivity_ViewBinding(final DeleteCarTeamActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts. Each id must exist and be a TextView, or
        // binding fails with a message naming the field.
        target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.et_team_name, "field 'tvTeamName'", TextView.class);
        target.tvTeamShortName = Utils.findRequiredViewAsType(source, R.id.et_team_short_name, "field 'tvTeamShortName'", TextView.class);
        target.tvDutyName = Utils.findRequiredViewAsType(source, R.id.tv_duty_name, "field 'tvDutyName'", TextView.class);
        target.tvDutyPhone = Utils.findRequiredViewAsType(source, R.id.tv_duty_phone, "field 'tvDutyPhone'", TextView.class);
        target.tvDutyName1 = Utils.findRequiredViewAsType(source, R.id.tv_duty_name_two, "field 'tvDutyName1'", TextView.class);
        target.tvDutyPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_duty_phone_two, "field 'tvDutyPhone1'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
        btnCancel = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
        // onCancel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_action, "method 'onAction'");
        btnAction = view;
        // The action button leads to onAction, which starts the checked delete flow with its
        // confirm dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction();
            }
        });
    }

    @Override
    public void unbind() {
        DeleteCarTeamActivity target = this.target;
        // A second unbind throws rather than passing silently, since the fields have already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTeamName = null;
        target.tvTeamShortName = null;
        target.tvDutyName = null;
        target.tvDutyPhone = null;
        target.tvDutyName1 = null;
        target.tvDutyPhone1 = null;

        // Listeners are removed before the views are dropped, so the views stop holding listeners
        // that reference the activity.
        btnCancel.setOnClickListener(null);
        btnCancel = null;
        btnAction.setOnClickListener(null);
        btnAction = null;
    }

}

/*
 * Connects EditCarTeamActivity to its layout with ButterKnife. It looks up two edit fields and
 * four text views by id into the activity. It wires four clickable views through debouncing
 * listeners to the two manager-picker handlers, cancel and submit. Required-view lookups make
 * every id mandatory, so a missing or wrongly typed view fails when binding rather than later.
 * unbind clears the same fields and listeners once, and a second call throws.
 */
package com.elmelio.home_module.ui.carteam.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class EditCarTeamActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind. The check at the top of unbind relies on this.
     */
    private EditCarTeamActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    private View linDutyName;
    private View linDutyNameTwo;
    private View btnCancel;
    private View btnAction;

    public EditCarTeamActivity_ViewBinding(EditCarTeamActivity target) {
        // Searches the activity's whole decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public EditCarTeamActivity_ViewBinding(final EditCarTeamActivity target, View source) {
        this.target = target;

        // The cast makes et_team_name an EditText here, while the delete screen binds the same id
        // as a TextView.
        target.etTeamName = Utils.findRequiredViewAsType(source, R.id.et_team_name, "field 'etTeamName'", EditText.class);
        target.etTeamShortName = Utils.findRequiredViewAsType(source, R.id.et_team_short_name, "field 'etTeamShortName'", EditText.class);
        target.tvDutyName = Utils.findRequiredViewAsType(source, R.id.tv_duty_name, "field 'tvDutyName'", TextView.class);
        target.tvDutyPhone = Utils.findRequiredViewAsType(source, R.id.tv_duty_phone, "field 'tvDutyPhone'", TextView.class);
        target.tvDutyName1 = Utils.findRequiredViewAsType(source, R.id.tv_duty_name_two, "field 'tvDutyName1'", TextView.class);
        target.tvDutyPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_duty_phone_two, "field 'tvDutyPhone1'", TextView.class);

        View view;
        // Tapping the main-manager row runs onDutyName, which fetches staff or opens the cached
        // picker.
        view = Utils.findRequiredView(source, R.id.lin_duty_name, "method 'onDutyName'");
        linDutyName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDutyName();
            }
        });
        // The second-manager row goes to onDutyNameTwo through the same debouncing listener.
        view = Utils.findRequiredView(source, R.id.lin_duty_name_two, "method 'onDutyNameTwo'");
        linDutyNameTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDutyNameTwo();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
        btnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
        // The action button runs onAction, which validates the form and sends the edit.
        view = Utils.findRequiredView(source, R.id.btn_action, "method 'onAction'");
        btnAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction();
            }
        });
    }

    @Override
    public void unbind() {
        EditCarTeamActivity target = this.target;
        // Stops a double unbind, since the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTeamName = null;
        target.etTeamShortName = null;
        target.tvDutyName = null;
        target.tvDutyPhone = null;
        target.tvDutyName1 = null;
        target.tvDutyPhone1 = null;

        // Listeners are detached before the views are dropped, so the views stop holding anonymous
        // listeners that reference the activity.
        linDutyName.setOnClickListener(null);
        linDutyName = null;
        linDutyNameTwo.setOnClickListener(null);
        linDutyNameTwo = null;
        btnCancel.setOnClickListener(null);
        btnCancel = null;
        btnAction.setOnClickListener(null);
        btnAction = null;
    }

}

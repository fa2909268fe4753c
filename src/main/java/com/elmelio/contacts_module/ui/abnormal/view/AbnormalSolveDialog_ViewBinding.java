/*
 * Connects AbnormalSolveDialog's description input, solver-name label, and cancel and submit
 * buttons to the dialog's fields and methods. unbind reverses every assignment and may run only
 * once.
 */
package com.elmelio.contacts_module.ui.abnormal.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.elmelio.contacts_module.R;

/**
 * Binds AbnormalSolveDialog's views and click handlers (ButterKnife, as the other bindings of the app).
 */
public class AbnormalSolveDialog_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind. It also marks whether the bindings are still active.
     */
    private AbnormalSolveDialog target;
    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View view_tv_cancel;
    private View view_tv_sure;

    public AbnormalSolveDialog_ViewBinding(AbnormalSolveDialog target) {
        // Searches the dialog window's decor view, so the dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AbnormalSolveDialog_ViewBinding(final AbnormalSolveDialog target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws if the id is missing or has another type. The message
        // names the field involved.
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.tvSolveName = Utils.findRequiredViewAsType(source, R.id.tv_solve_name, "field 'tvSolveName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
        view_tv_cancel = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // released on the main thread, so a double tap runs onCancel only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onSubmit'");
        view_tv_sure = view;
        // Submit is debounced in the same way, so a quick double tap cannot call onSubmit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        AbnormalSolveDialog target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etDesc = null;
        target.tvSolveName = null;

        // Removing the listeners means the views no longer hold the dialog through these anonymous
        // classes.
        view_tv_cancel.setOnClickListener(null);
        view_tv_cancel = null;
        view_tv_sure.setOnClickListener(null);
        view_tv_sure = null;
    }
}

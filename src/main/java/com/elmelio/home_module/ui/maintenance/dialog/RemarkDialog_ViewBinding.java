/*
 * Assigns RemarkDialog's title and text fields from views found under a root view, by default the
 * dialog window's decor view, and clears them again in unbind. There are no click bindings, and a
 * second unbind throws IllegalStateException.
 */
package com.elmelio.home_module.ui.maintenance.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class RemarkDialog_ViewBinding implements Unbinder {
    private RemarkDialog target;

    public RemarkDialog_ViewBinding(RemarkDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public RemarkDialog_ViewBinding(RemarkDialog target, View source) {
        this.target = target;

        // The lookup throws, naming the quoted field, if the view is missing or is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    }

    @Override
    public void unbind() {
        RemarkDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvText = null;
    }
}

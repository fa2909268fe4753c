/*
 * Butter Knife binding for WorkAnalyzeFragment. It assigns rg_tab and view_pager from the source
 * view into the fragment, and clears both on unbind.
 */
package com.elmelio.home_module.ui.analyze.fragment;

import android.view.View;
import android.widget.RadioGroup;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.elmelio.home_module.R;

public class WorkAnalyzeFragment_ViewBinding implements Unbinder {
    private WorkAnalyzeFragment target;

    public WorkAnalyzeFragment_ViewBinding(final WorkAnalyzeFragment target, View source) {
        this.target = target;
        // Throws when the id is missing or the view has the wrong type, quoting the field name in
        // the message.
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        WorkAnalyzeFragment target = this.target;
        // unbind may run only once; the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgTab = null;
        target.viewPager = null;
    }
}

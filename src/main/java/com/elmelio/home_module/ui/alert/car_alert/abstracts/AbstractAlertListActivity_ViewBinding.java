/*
 * Wires each view field of AbstractAlertListActivity to its layout view by id, and clears all of
 * them again on unbind. The one-argument constructor uses the window's decor view as the search
 * root, so setContentView must already have run. Each lookup throws when the id is missing or the
 * view has another type, so the layout must contain all thirteen views. unbind works once, and a
 * second call throws IllegalStateException.
 */
package com.elmelio.home_module.ui.alert.car_alert.abstracts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.CommonTopNavBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.home_module.R;

public class AbstractAlertListActivity_ViewBinding implements Unbinder {
    private AbstractAlertListActivity target;

    public AbstractAlertListActivity_ViewBinding(AbstractAlertListActivity target) {
        // The decor view holds the whole content layout, so every id below can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public AbstractAlertListActivity_ViewBinding(AbstractAlertListActivity target, View source) {
        this.target = target;

        // The string names the field in the exception message when the view cannot be found or
        // cast.
        target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
        target.topLinearLayout = Utils.findRequiredViewAsType(source, R.id.topLinearLayout, "field 'topLinearLayout'", LinearLayout.class);
        target.commonTopNavBar = Utils.findRequiredViewAsType(source, R.id.commonTopNavBar, "field 'commonTopNavBar'", CommonTopNavBar.class);
        target.checkLinearLayout = Utils.findRequiredViewAsType(source, R.id.checkLinearLayout, "field 'checkLinearLayout'", LinearLayout.class);
        target.checkImageView = Utils.findRequiredViewAsType(source, R.id.checkImageView, "field 'checkImageView'", ImageView.class);
        target.topLinearLayout2 = Utils.findRequiredViewAsType(source, R.id.topLinearLayout2, "field 'topLinearLayout2'", LinearLayout.class);
        target.checkLinearLayout2 = Utils.findRequiredViewAsType(source, R.id.checkLinearLayout2, "field 'checkLinearLayout2'", LinearLayout.class);
        target.checkImageView2 = Utils.findRequiredViewAsType(source, R.id.checkImageView2, "field 'checkImageView2'", ImageView.class);
        target.filterConstraintLayout = Utils.findRequiredViewAsType(source, R.id.filterConstraintLayout, "field 'filterConstraintLayout'", ConstraintLayout.class);
        target.redImageView = Utils.findRequiredViewAsType(source, R.id.redImageView, "field 'redImageView'", ImageView.class);
        target.searchLinearLayout = Utils.findRequiredViewAsType(source, R.id.searchLinearLayout, "field 'searchLinearLayout'", LinearLayout.class);
        target.commonSearchBar = Utils.findRequiredViewAsType(source, R.id.commonSearchBar, "field 'commonSearchBar'", CommonSearchBar.class);
        target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterLayout, "field 'filterLayout'", FilterLayout.class);
    }

    @Override
    public void unbind() {
        AbstractAlertListActivity target = this.target;
        // target is set to null on the first unbind, which is how a repeated call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null stops the activity from holding on to views after it unbinds.
        target.autoToolbar = null;
        target.topLinearLayout = null;
        target.commonTopNavBar = null;
        target.checkLinearLayout = null;
        target.checkImageView = null;
        target.topLinearLayout2 = null;
        target.checkLinearLayout2 = null;
        target.checkImageView2 = null;
        target.filterConstraintLayout = null;
        target.redImageView = null;
        target.searchLinearLayout = null;
        target.commonSearchBar = null;
        target.filterLayout = null;
    }
}

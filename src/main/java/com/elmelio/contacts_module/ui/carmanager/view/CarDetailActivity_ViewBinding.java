/*
 * Looks up CarDetailActivity's views under a given root view. It stores eight of them in the
 * activity's fields and has three views call its handlers through debouncing click listeners. The
 * one-argument constructor takes the window's decor view as root, so the content view must already
 * be set. unbind clears the fields and detaches the listeners; a second call throws
 * IllegalStateException.
 */
package com.elmelio.contacts_module.ui.carmanager.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.elmelio.contacts_module.R;

/**
 * Binds CarDetailActivity's views and click handlers (ButterKnife, as the other bindings of the app).
 */
public class CarDetailActivity_ViewBinding implements Unbinder {
    private CarDetailActivity target;
    /**
     * Held only so unbind can remove the listeners.
     */
    private View view_tv_car_team;
    private View view_iv_driver;
    private View view_btn_submit;

    public CarDetailActivity_ViewBinding(CarDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing under source or the view has the wrong
     * class.
     */
    public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
        this.target = target;
        View view;
        target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
        target.tvFactoryNumber = Utils.findRequiredViewAsType(source, R.id.tv_factory_number, "field 'tvFactoryNumber'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
        target.etPlate = Utils.findRequiredViewAsType(source, R.id.et_plate, "field 'etPlate'", EditText.class);
        target.tvCarTeam = Utils.findRequiredViewAsType(source, R.id.tv_car_team, "field 'tvCarTeam'", TextView.class);
        target.rvDriver = Utils.findRequiredViewAsType(source, R.id.rv_driver, "field 'rvDriver'", RecyclerView.class);
        // tv_car_team is both the tvCarTeam field and the onCarTeam click target, so the same view
        // is looked up twice.
        view = Utils.findRequiredView(source, R.id.tv_car_team, "method 'onCarTeam'");
        view_tv_car_team = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCarTeam();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_driver, "method 'onDriver'");
        view_iv_driver = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDriver();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
        view_btn_submit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read and cleared first, so a second unbind fails before touching anything.
        CarDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPlate = null;
        target.tvCarNumber = null;
        target.tvFactoryNumber = null;
        target.tvCarType = null;
        target.tvCarModel = null;
        target.etPlate = null;
        target.tvCarTeam = null;
        target.rvDriver = null;

        // The listeners hold the activity, so they are removed before the view references are
        // dropped.
        view_tv_car_team.setOnClickListener(null);
        view_tv_car_team = null;
        view_iv_driver.setOnClickListener(null);
        view_iv_driver = null;
        view_btn_submit.setOnClickListener(null);
        view_btn_submit = null;
    }
}

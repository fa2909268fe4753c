/*
 * Looks up AddCarActivity's views under a given root view. It stores ten of them in the activity's
 * fields and has seven clickable views call the activity's handler methods through debouncing
 * listeners. The one-argument constructor uses the window's decor view as that root, so the
 * activity's content view must already be set when it runs. unbind undoes both steps, clearing the
 * fields and removing every listener. It may run only once, because a second call finds target
 * already null and throws IllegalStateException.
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
 * Binds AddCarActivity's views and click handlers (ButterKnife, as the other bindings of the app).
 */
public class AddCarActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is cleared in unbind, which lets a repeated unbind
     * be detected.
     */
    private AddCarActivity target;
    /**
     * The clickable views are held only so unbind can detach their listeners later.
     */
    private View view_iv_scan;
    private View view_image_example_car;
    private View view_image_example_connect;
    private View view_image_example_nameplate;
    private View view_tv_carTeam;
    private View view_iv_driver;
    private View view_btn_submit;

    public AddCarActivity_ViewBinding(AddCarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws if the id is missing under source or the view has another
     * class; the quoted text names the field or method in that error.
     */
    public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
        this.target = target;
        // Reused for each clickable view in turn, while the matching view_ field keeps each one
        // for unbind.
        View view;
        target.rvPhotoCar = Utils.findRequiredViewAsType(source, R.id.rv_photo_car, "field 'rvPhotoCar'", RecyclerView.class);
        target.rvPhotoPlate = Utils.findRequiredViewAsType(source, R.id.rv_photo_plate, "field 'rvPhotoPlate'", RecyclerView.class);
        target.rvPhotoConnect = Utils.findRequiredViewAsType(source, R.id.rv_photo_connect, "field 'rvPhotoConnect'", RecyclerView.class);
        target.rvDriver = Utils.findRequiredViewAsType(source, R.id.rv_driver, "field 'rvDriver'", RecyclerView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
        target.etFactoryNumber = Utils.findRequiredViewAsType(source, R.id.et_factory_number, "field 'etFactoryNumber'", EditText.class);
        target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
        target.etPlate = Utils.findRequiredViewAsType(source, R.id.et_plate, "field 'etPlate'", EditText.class);
        target.tvCarTeam = Utils.findRequiredViewAsType(source, R.id.tv_car_team, "field 'tvCarTeam'", TextView.class);
        // Each listener calls back into the final target. DebouncingOnClickListener drops clicks
        // that follow another too quickly, so one fast double tap runs a handler once.
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onScan'");
        view_iv_scan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScan();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_example_car, "method 'image_example_car_OnClick'");
        view_image_example_car = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image_example_car_OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_example_connect, "method 'image_example_connect_OnClick'");
        view_image_example_connect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image_example_connect_OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_example_nameplate, "method 'image_example_nameplate_OnClick'");
        view_image_example_nameplate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image_example_nameplate_OnClick();
            }
        });
        // The click target here has id tv_carTeam, while the tvCarTeam field above comes from
        // tv_car_team; the layout must hold both ids or the lookup throws.
        view = Utils.findRequiredView(source, R.id.tv_carTeam, "method 'onCarTeam'");
        view_tv_carTeam = view;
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
        AddCarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, and any handler that still reads them
        // gets null.
        target.rvPhotoCar = null;
        target.rvPhotoPlate = null;
        target.rvPhotoConnect = null;
        target.rvDriver = null;
        target.tvCarType = null;
        target.tvCarModel = null;
        target.etFactoryNumber = null;
        target.etCarNumber = null;
        target.etPlate = null;
        target.tvCarTeam = null;

        // Each anonymous listener holds target, so each one is removed before the view reference
        // is dropped; otherwise a view would still reach the activity.
        view_iv_scan.setOnClickListener(null);
        view_iv_scan = null;
        view_image_example_car.setOnClickListener(null);
        view_image_example_car = null;
        view_image_example_connect.setOnClickListener(null);
        view_image_example_connect = null;
        view_image_example_nameplate.setOnClickListener(null);
        view_image_example_nameplate = null;
        view_tv_carTeam.setOnClickListener(null);
        view_tv_carTeam = null;
        view_iv_driver.setOnClickListener(null);
        view_iv_driver = null;
        view_btn_submit.setOnClickListener(null);
        view_btn_submit = null;
    }
}

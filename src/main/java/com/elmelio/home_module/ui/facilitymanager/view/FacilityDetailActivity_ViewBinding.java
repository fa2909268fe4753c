/*
 * Binds FacilityDetailActivity's fields to views in its layout: a map view, a photo list, editable
 * name, code and amount fields, and the type, supplier and address rows. It wires six clickable
 * views to the handlers onType, onSupplier, onAddress, onNavigation, onEdit and onColor. Each
 * clickable view is remembered here so unbind can detach its listener, and unbind then nulls every
 * activity field it set. Construction needs the content view to exist already, and unbind may run
 * only once.
 */
package com.elmelio.home_module.ui.facilitymanager.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.elmelio.home_module.R;

public class FacilityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses null to detect a repeat call.
   */
  private FacilityDetailActivity target;

  /**
   * Each of these six references exists so unbind can reach its view's listener. lin_right and
   * lin_color are bound to methods only, so this object holds the only reference to them.
   */
  private View linFacilityTypeView;

  private View linFacilitySupplierView;

  private View linAddressView;

  private View tvNavigationView;

  private View linRightView;

  private View linColorView;

  public FacilityDetailActivity_ViewBinding(FacilityDetailActivity target) {
    // Searches from the decor view, so every view id below must be reachable within the window's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public FacilityDetailActivity_ViewBinding(FacilityDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    // The type check is against MapView, so the view at map_view must be of that class or the
    // lookup fails.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.pointColor = Utils.findRequiredViewAsType(source, R.id.point_color, "field 'pointColor'", TextView.class);
    target.pointAmount = Utils.findRequiredViewAsType(source, R.id.point_amount, "field 'pointAmount'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.imgColor = Utils.findRequiredViewAsType(source, R.id.img_color, "field 'imgColor'", ImageView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.etFacilityName = Utils.findRequiredViewAsType(source, R.id.et_facility_name, "field 'etFacilityName'", EditText.class);
    target.etFacilityCode = Utils.findRequiredViewAsType(source, R.id.et_facility_code, "field 'etFacilityCode'", EditText.class);
    // Fetched once as a plain View and reused both for the field cast and for attaching the onType
    // listener.
    view = Utils.findRequiredView(source, R.id.lin_facility_type, "field 'linFacilityType' and method 'onType'");
    target.linFacilityType = Utils.castView(view, R.id.lin_facility_type, "field 'linFacilityType'", LinearLayout.class);
    linFacilityTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onType();
      }
    });
    target.tvFacilityType = Utils.findRequiredViewAsType(source, R.id.tv_facility_type, "field 'tvFacilityType'", TextView.class);
    target.iconFacilityType = Utils.findRequiredViewAsType(source, R.id.icon_facility_type, "field 'iconFacilityType'", ImageView.class);
    target.supplierLinearLayout = Utils.findRequiredViewAsType(source, R.id.supplierLinearLayout, "field 'supplierLinearLayout'", LinearLayout.class);
    target.icon_supplier = Utils.findRequiredViewAsType(source, R.id.icon_supplier, "field 'icon_supplier'", TextView.class);
    // The activity field uses underscores, while this object's listener field is camel case. Both
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.lin_facility_supplier, "field 'lin_facility_supplier' and method 'onSupplier'");
    target.lin_facility_supplier = Utils.castView(view, R.id.lin_facility_supplier, "field 'lin_facility_supplier'", LinearLayout.class);
    linFacilitySupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSupplier();
      }
    });
    target.tv_facility_supplier = Utils.findRequiredViewAsType(source, R.id.tv_facility_supplier, "field 'tv_facility_supplier'", TextView.class);
    target.iconFacilitySupplier = Utils.findRequiredViewAsType(source, R.id.icon_facility_supplier, "field 'iconFacilitySupplier'", ImageView.class);
    // Bound with no type check, since the field only needs to be a View.
    target.supplierView = Utils.findRequiredView(source, R.id.supplierView, "field 'supplierView'");
    target.tvGatherTime = Utils.findRequiredViewAsType(source, R.id.tv_gather_time, "field 'tvGatherTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_address, "field 'linAddress' and method 'onAddress'");
    target.linAddress = Utils.castView(view, R.id.lin_address, "field 'linAddress'", LinearLayout.class);
    linAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddress();
      }
    });
    target.tvGatherAddress = Utils.findRequiredViewAsType(source, R.id.tv_gather_address, "field 'tvGatherAddress'", TextView.class);
    // Tapping the navigation text calls onNavigation once the debouncer has filtered out rapid
    // repeat taps.
    view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'tvNavigation' and method 'onNavigation'");
    target.tvNavigation = Utils.castView(view, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
    tvNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigation();
      }
    });
    target.iconPhoto = Utils.findRequiredViewAsType(source, R.id.icon_photo, "field 'iconPhoto'", TextView.class);
    target.iconName = Utils.findRequiredViewAsType(source, R.id.icon_name, "field 'iconName'", TextView.class);
    target.iconCode = Utils.findRequiredViewAsType(source, R.id.icon_code, "field 'iconCode'", TextView.class);
    target.iconType = Utils.findRequiredViewAsType(source, R.id.icon_type, "field 'iconType'", TextView.class);
    target.iconAddress = Utils.findRequiredViewAsType(source, R.id.icon_address, "field 'iconAddress'", TextView.class);
    // The click for onEdit is attached to lin_right, not to the tvEdit field bound above.
    view = Utils.findRequiredView(source, R.id.lin_right, "method 'onEdit'");
    linRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_color, "method 'onColor'");
    linColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColor();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field clearing continue after this.target has been set to null.
    FacilityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field set by the constructor means the activity no longer holds these views
    // after unbind.
    target.tvEdit = null;
    target.mapView = null;
    target.tvColor = null;
    target.pointColor = null;
    target.pointAmount = null;
    target.etAmount = null;
    target.imgColor = null;
    target.rvPhoto = null;
    target.etFacilityName = null;
    target.etFacilityCode = null;
    target.linFacilityType = null;
    target.tvFacilityType = null;
    target.iconFacilityType = null;
    target.supplierLinearLayout = null;
    target.icon_supplier = null;
    target.lin_facility_supplier = null;
    target.tv_facility_supplier = null;
    target.iconFacilitySupplier = null;
    target.supplierView = null;
    target.tvGatherTime = null;
    target.linAddress = null;
    target.tvGatherAddress = null;
    target.tvNavigation = null;
    target.iconPhoto = null;
    target.iconName = null;
    target.iconCode = null;
    target.iconType = null;
    target.iconAddress = null;

    // Detaching a listener breaks the view-to-activity reference that each anonymous listener
    // holds. The six views are then dropped from this object too.
    linFacilityTypeView.setOnClickListener(null);
    linFacilityTypeView = null;
    linFacilitySupplierView.setOnClickListener(null);
    linFacilitySupplierView = null;
    linAddressView.setOnClickListener(null);
    linAddressView = null;
    tvNavigationView.setOnClickListener(null);
    tvNavigationView = null;
    linRightView.setOnClickListener(null);
    linRightView = null;
    linColorView.setOnClickListener(null);
    linColorView = null;
  }
}

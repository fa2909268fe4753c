/*
 * Wires AbsLcMapAddEventActivity to its layout: twenty-four views are looked up by id and written
 * into the activity's fields, and eight views get debounced click listeners that call the
 * activity's handlers. Two ids, fr_msg_sample and tv_sample_duty_person, serve as both a field and
 * a click target, so each is looked up once for the field and again for its listener. The eight
 * clickable views are also kept in this binding, since six of them are stored in no activity field
 * here and unbind needs all eight to remove the listeners. unbind clears every field and listener
 * and may run only once.
 */
package com.elmelio.lc_library.ui.map.view.add;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.amap.api.maps.TextureMapView;
import com.elmelio.common_library.widgets.FilletRelativeLayout;
import com.elmelio.lc_library.R;

/**
 * target is set only between construction and unbind, and its null value is how unbind detects a
 * second call.
 */
public class AbsLcMapAddEventActivity_ViewBinding implements Unbinder {
    private AbsLcMapAddEventActivity target;
    /**
     * One field per clicked view, named after its id, so unbind can remove each listener without
     * looking the view up again.
     */
    private View viewLinReturn;
    private View viewTvSampleDutyPerson;
    private View viewLinSampleNav;
    private View viewFrMsgSample;
    private View viewMenuLocation;
    private View viewFrTakePhoto;
    private View viewBtnSubmit;
    private View viewMenuSample;

    public AbsLcMapAddEventActivity_ViewBinding(AbsLcMapAddEventActivity target) {
        // Looks up from the window's decor view, so the activity's content view must already be
        // set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public AbsLcMapAddEventActivity_ViewBinding(final AbsLcMapAddEventActivity target, View source) {
        this.target = target;
        View view;
        // Each required lookup throws when the id is absent or the view is of another class,
        // naming the field in the message.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
        // fr_msg_sample is stored here as msgSample and found again below for its onRelSampleMsg
        // listener; both lookups return the same view.
        target.msgSample = Utils.findRequiredViewAsType(source, R.id.fr_msg_sample, "field 'msgSample'", FrameLayout.class);
        target.tvSampleDutyPerson = Utils.findRequiredViewAsType(source, R.id.tv_sample_duty_person, "field 'tvSampleDutyPerson'", TextView.class);
        target.tvSampleDate = Utils.findRequiredViewAsType(source, R.id.tv_sample_date, "field 'tvSampleDate'", TextView.class);
        target.tvSampleName = Utils.findRequiredViewAsType(source, R.id.tv_sample_name, "field 'tvSampleName'", TextView.class);
        target.tvSampleSiteType = Utils.findRequiredViewAsType(source, R.id.tv_sample_site_type, "field 'tvSampleSiteType'", TextView.class);
        target.tvSampleAddress = Utils.findRequiredViewAsType(source, R.id.tv_sample_address, "field 'tvSampleAddress'", TextView.class);
        target.tvSampleTime = Utils.findRequiredViewAsType(source, R.id.tv_sample_time, "field 'tvSampleTime'", TextView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
        target.tvCheckAddress = Utils.findRequiredViewAsType(source, R.id.tv_check_address, "field 'tvCheckAddress'", TextView.class);
        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
        target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
        target.linSearchTypePop = Utils.findRequiredViewAsType(source, R.id.lin_search_type_pop, "field 'linSearchTypePop'", LinearLayout.class);
        target.linSearchType = Utils.findRequiredViewAsType(source, R.id.lin_search_type, "field 'linSearchType'", LinearLayout.class);
        target.tvSearchTypeAddress = Utils.findRequiredViewAsType(source, R.id.tv_search_type_address, "field 'tvSearchTypeAddress'", TextView.class);
        target.tvSearchTypeSample = Utils.findRequiredViewAsType(source, R.id.tv_search_type_sample, "field 'tvSearchTypeSample'", TextView.class);
        target.linDeleteSearch = Utils.findRequiredViewAsType(source, R.id.lin_delete_search, "field 'linDeleteSearch'", LinearLayout.class);
        target.iconSearchType = Utils.findRequiredViewAsType(source, R.id.icon_search_type, "field 'iconSearchType'", ImageView.class);
        // fr_search_list is cast to the custom FilletRelativeLayout, so a layout declaring another
        // class at that id fails the type check at bind time.
        target.searchFilletRelativeLayout = Utils.findRequiredViewAsType(source, R.id.fr_search_list, "field 'searchFilletRelativeLayout'", FilletRelativeLayout.class);
        target.searchImageView = Utils.findRequiredViewAsType(source, R.id.search_image_view, "field 'searchImageView'", ImageView.class);
        target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
        target.tvSelectSample = Utils.findRequiredViewAsType(source, R.id.tv_select_sample, "field 'tvSelectSample'", TextView.class);
        target.linSampleSiteType = Utils.findRequiredViewAsType(source, R.id.lin_sample_site_type, "field 'linSampleSiteType'", LinearLayout.class);
        // Back navigation calls onFinish without passing the view, since this handler serves only
        // one id.
        view = Utils.findRequiredView(source, R.id.lin_return, "method 'onFinish'");
        viewLinReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinish();
            }
        });
        // The duty-person text and the nav row share onSampleMsgClick, which receives the tapped
        // view so it can tell which of the two was clicked.
        view = Utils.findRequiredView(source, R.id.tv_sample_duty_person, "method 'onSampleMsgClick'");
        viewTvSampleDutyPerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSampleMsgClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_sample_nav, "method 'onSampleMsgClick'");
        viewLinSampleNav = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSampleMsgClick(p0);
            }
        });
        // The sample card frame takes clicks of its own, routed to onRelSampleMsg without the
        // view.
        view = Utils.findRequiredView(source, R.id.fr_msg_sample, "method 'onRelSampleMsg'");
        viewFrMsgSample = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRelSampleMsg();
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_location, "method 'onMenuLocation'");
        viewMenuLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.fr_take_photo, "method 'onTakePhoto'");
        viewFrTakePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakePhoto();
            }
        });
        // Debouncing keeps taps that arrive in quick succession from each reaching onSubmit.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_sample, "method 'onMenuSample'");
        viewMenuSample = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuSample();
            }
        });
    }

    @Override
    public void unbind() {
        AbsLcMapAddEventActivity target = this.target;
        // Clearing target first means any later unbind call throws here before touching the
        // already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the reference is dropped; the map view's own lifecycle is not touched here.
        target.mapView = null;
        target.msgSample = null;
        target.tvSampleDutyPerson = null;
        target.tvSampleDate = null;
        target.tvSampleName = null;
        target.tvSampleSiteType = null;
        target.tvSampleAddress = null;
        target.tvSampleTime = null;
        target.rvPhoto = null;
        target.tvPhotoCount = null;
        target.tvCheckAddress = null;
        target.etKeyword = null;
        target.tvSearchType = null;
        target.linSearchTypePop = null;
        target.linSearchType = null;
        target.tvSearchTypeAddress = null;
        target.tvSearchTypeSample = null;
        target.linDeleteSearch = null;
        target.iconSearchType = null;
        target.searchFilletRelativeLayout = null;
        target.searchImageView = null;
        target.searchRecyclerView = null;
        target.tvSelectSample = null;
        target.linSampleSiteType = null;
        // Listeners are removed only after the fields are cleared; each anonymous listener
        // captured the activity, so a listener left on a view would keep the activity reachable
        // through it.
        viewLinReturn.setOnClickListener(null);
        viewLinReturn = null;
        viewTvSampleDutyPerson.setOnClickListener(null);
        viewTvSampleDutyPerson = null;
        viewLinSampleNav.setOnClickListener(null);
        viewLinSampleNav = null;
        viewFrMsgSample.setOnClickListener(null);
        viewFrMsgSample = null;
        viewMenuLocation.setOnClickListener(null);
        viewMenuLocation = null;
        viewFrTakePhoto.setOnClickListener(null);
        viewFrTakePhoto = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewMenuSample.setOnClickListener(null);
        viewMenuSample = null;
    }
}

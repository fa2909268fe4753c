/*
 * Shows one employee's work details. On start it asks the presenter for them by empId, and
 * showResult fills the name, rank, phone, organisation, photo, clock-in list and grid list from
 * the returned bean. The empId comes from the intent through ARouter injection in
 * initEventAndData, which must run before isStart sends the request. Once details arrive, taps on
 * the phone, photo and track-playback views dial, enlarge or route onward using values captured
 * from that bean.
 */
package com.elmelio.location_module.ui.location.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.location_module.R;
import com.elmelio.location_module.ui.location.adapters.PeopleMsgClockAdapter;
import com.elmelio.location_module.ui.location.adapters.PeopleMsgGridAdapter;
import com.elmelio.location_module.ui.location.presenter.ILocationContract;
import com.elmelio.location_module.ui.location.presenter.LocationPresenter;
import com.elmelio.location_module.ui.location.utils.LocationModuleUtils;
import com.elmelio.network_library.model.location.EmpClockInBean;
import com.elmelio.network_library.model.location.GetEmpWorkDetailsBean;
import com.elmelio.network_library.model.location.GridStaticBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.List;

public class PeopleMsgDetailsActivity extends BaseMvpActivity<ILocationContract.Presenter> implements ILocationContract.View {
    private TextView personNameTextView;
    private TextView basicJobTextView;
    private TextView basicPhoneTextView;
    private TextView basicGroupTextView;
    private CardView cardView;
    private ImageView personImageView;
    private TextView trackPlayBackTextView;
    private RecyclerView clockRecyclerView;
    private RecyclerView gridRecyclerView;

    private PeopleMsgClockAdapter peopleMsgClockAdapter;
    private PeopleMsgGridAdapter peopleMsgGridAdapter;

    /**
     * Package-private so the injector class in this package can assign it; it is filled from the
     * "empId" extra.
     */
    String empId;

    @Override
    protected int getLayoutId() {
        return R.layout.location_ac_people_msg_details;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void initEventAndData() {
        // Must run first so empId is set before isStart builds the request; if the extra is
        // missing, getStringExtra leaves the field null.
        ARouter.getInstance().inject(this);

        BarUtils.setStatusBarColor(this, Color.WHITE);
        BarUtils.setStatusBarLightMode(this, true);

        personNameTextView = (TextView) findViewById(R.id.personNameTextView);
        basicJobTextView = (TextView) findViewById(R.id.basicJobTextView);
        basicPhoneTextView = (TextView) findViewById(R.id.basicPhoneTextView);
        basicGroupTextView = (TextView) findViewById(R.id.basicGroupTextView);
        cardView = (CardView) findViewById(R.id.cardView);
        personImageView = (ImageView) findViewById(R.id.personImageView);
        trackPlayBackTextView = (TextView) findViewById(R.id.trackPlayBackTextView);
        clockRecyclerView = (RecyclerView) findViewById(R.id.clockRecyclerView);
        gridRecyclerView = (RecyclerView) findViewById(R.id.gridRecyclerView);

        peopleMsgClockAdapter = new PeopleMsgClockAdapter();
        clockRecyclerView.setAdapter(peopleMsgClockAdapter);

        peopleMsgGridAdapter = new PeopleMsgGridAdapter();
        gridRecyclerView.setAdapter(peopleMsgGridAdapter);
    }

    @Override
    protected void isStart() {
        // showResult checks the result type against this same URL constant, and that match is how
        // the answer is routed back to this screen.
        mPresenter.getEmpWorkDetails(empId, ApiUrls.GET_EMP_WORK_DETAILS);
    }

    @Override
    protected ILocationContract.Presenter initPresenter() {
        return new LocationPresenter();
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showResult(Object object) {
    }

    @Override
    public void showResult(Object object, String type) {
        if (TextUtils.equals(type, ApiUrls.GET_EMP_WORK_DETAILS)) {
            // The instanceof check guards the cast, and a result of any other class under this tag
            // is dropped.
            if (object instanceof GetEmpWorkDetailsBean) {
                GetEmpWorkDetailsBean detailsBean = (GetEmpWorkDetailsBean) object;

                String personName = LocationModuleUtils.combinationString(detailsBean.getRealName(), detailsBean.getWorkNo());
                personNameTextView.setText(StrUtil.getDefaultValue(personName));
                basicJobTextView.setText(StrUtil.getDefaultValue(detailsBean.getUserRankName()));
                // Kept in a local so the click listener dials the exact value shown in the text
                // view.
                String userContact = StrUtil.getDefaultValue(detailsBean.getUserContact());
                basicPhoneTextView.setText(userContact);
                basicPhoneTextView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        LocationModuleUtils.callPhone(userContact);
                    }
                });
                basicGroupTextView.setText(StrUtil.getDefaultValue(detailsBean.getOrgName()));

                String photoUrl = detailsBean.getPhotoUrl();
                // Without a photo URL the whole card is hidden rather than showing an empty image.
                // With one, tapping the photo opens it enlarged.
                if (!TextUtils.isEmpty(photoUrl)) {
                    cardView.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().loadImage(this, personImageView, photoUrl);
                    personImageView.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            LocationModuleUtils.seeBigImage(atys, photoUrl);
                        }
                    });
                } else {
                    cardView.setVisibility(View.GONE);
                }

                // The playback entry is made visible here, after details load, because its route
                // needs this bean's latitude and longitude. It passes them as the strings "lat"
                // and "lng", with the longitude read from getLon, alongside "employeeId".
                trackPlayBackTextView.setVisibility(View.VISIBLE);
                trackPlayBackTextView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Postcard routerPostcard = ARouter.getInstance().build("/contacts/peopleTrackActivity");
                        routerPostcard.withString("employeeId",empId);
                        routerPostcard.withString("lat",detailsBean.getLat());
                        routerPostcard.withString("lng",detailsBean.getLon());
                        routerPostcard.navigation(atys);
                    }
                });

                List<EmpClockInBean> empClockInLists = detailsBean.getEmpClockInList();
                // Adapters are updated only for non-empty lists, so an empty or null list leaves
                // whatever they already held; the grid list below follows the same rule.
                if (CollectionUtils.isNotEmpty(empClockInLists)) {
                    peopleMsgClockAdapter.setNewData(empClockInLists);
                }

                List<GridStaticBean> gridStaticLists = detailsBean.getGridStaticList();
                if (CollectionUtils.isNotEmpty(gridStaticLists)) {
                    peopleMsgGridAdapter.setNewData(gridStaticLists);
                }
            }
        }
    }

}

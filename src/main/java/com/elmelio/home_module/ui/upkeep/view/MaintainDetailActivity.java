/*
 * Shows the detail of one maintenance record, passed in as the serializable extra "bean". It fills
 * the vehicle text fields and a read-only two-column grid holding the vehicle picture, then
 * requests the related reminder list. If the record has an alarmId, it also marks that alarm as
 * read. Presenter replies return through showResult, matched by tag. A read reply triggers a
 * list-refresh event.
 */
package com.elmelio.home_module.ui.upkeep.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import widget.ToastUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.upkeep.adapters.MaintainRecordAdapter;
import com.elmelio.home_module.ui.upkeep.presenter.IUpkeepContract;
import com.elmelio.home_module.ui.upkeep.presenter.UpkeepPresenter;
import com.elmelio.network_library.model.CarKeepBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保养记录详情页
 */
public class MaintainDetailActivity extends BaseMvpActivity<IUpkeepContract.Presenter> implements IUpkeepContract.View {
    @BindView(R.id.tv_plate)
    TextView tvPlate;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_factory_num)
    TextView tvFactoryNum;
    @BindView(R.id.tv_maintain_count)
    TextView tvMaintainCount;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_date_now)
    TextView tvDateNow;
    @BindView(R.id.tv_mile_now)
    TextView tvMileNow;
    @BindView(R.id.rv_photo)
    public RecyclerView rvPhoto;

    /**
     * The record taken from the intent; every request and displayed value in this activity is read
     * from it.
     */
    private CarKeepBean bean;
    private MaintainRecordAdapter adapter;
    /**
     * The same list instance is handed to adapterPhoto and to the image dialog, so setValue's
     * clear and add show up in both.
     */
    public List<LocalMedia> selectList;
    public GridImageAdapter adapterPhoto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_detail;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void isStart() {
        // This default text stays on screen when the reminder list comes back empty.
        tvMaintainCount.setText("最近0条保养记录");
        // 获取外部参数
        if (getIntent() == null || getIntent().getSerializableExtra("bean") == null) {
            ToastUtils.show("数据传递失败!");
            return;
        } else {
            bean = (CarKeepBean) getIntent().getSerializableExtra("bean");
        }

        // 初始化参数
        initAdapter();

        // initAdapter and iniPhoto must run before setValue and getData, because setValue writes
        // through adapterPhoto and showResult fills adapter.
        selectList = new ArrayList<>();
        iniPhoto();
        setValue();

        // 获取列表数据
        getData();
    }

    /**
     * 获取列表
     */
    private void getData() {
        HttpParams params = new HttpParams(ApiUrls.MAINTAIN_REMIND_LIST);
        // The reply arrives in showResult under the tag "getMaintainRemindList".
        params.put("relationId", StrUtil.getDefaultValue(bean.getMaintainRecordId()));
        mPresenter.getMaintainRemindList(params);

        // 更新已读消息状态
        if (!TextUtils.isEmpty(bean.getAlarmId())) {
            Map<String, String> params1 = new HashMap<>();
            params1.put("sourceType", "5");
            params1.put("alarmId", StrUtil.getDefaultValue(bean.getAlarmId()));
            // The tag passed here is ApiUrls.UPDATE_READ, which showResult compares against to
            // post the refresh event.
            mPresenter.updateAlarmRead(params1, ApiUrls.UPDATE_READ);
        }
    }

    /**
     * 图片适配器
     */
    private void iniPhoto() {
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        // Two-column grid with scrolling disabled.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhoto.setLayoutManager(manager);
        adapterPhoto = new GridImageAdapter(this, selectList, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
            }
        });
        // The cap is set to the current size and deletion is turned off; setValue sets both again
        // once the picture is added.
        adapterPhoto.setSelectMax(selectList.size());
        adapterPhoto.setCanDelete(false);
        rvPhoto.setAdapter(adapterPhoto);
        adapterPhoto.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A tap opens the image dialog at the tapped position over selectList. Quick
                // repeat taps and an empty list are ignored.
                if (NoDoubleClickUtils.isDoubleClick() || selectList.size() <= 0) {
                    return;
                }
                CommonImageDialog dialog = new CommonImageDialog(MaintainDetailActivity.this, selectList, position);
                dialog.show();
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MaintainRecordAdapter();
        rvList.setAdapter(adapter);
    }

    /**
     * 设置显示值
     */
    private void setValue() {
        tvPlate.setText(bean.getVehLicense());
        tvType.setText(bean.getVehClassName());
        tvModel.setText(bean.getVtiName());
        tvTeam.setText(bean.getVehGroupName());
        tvFactoryNum.setText(bean.getProductSerialNo());
        tvCarNum.setText(bean.getProjectInnerNo());
        tvDateNow.setText(bean.getCurrentMaintainTime());
        tvMileNow.setText(bean.getCurrentMaintainMileage());

        // 设置图片
        selectList.clear();
        // Clearing first and then adding exactly one entry means repeated calls always leave a
        // single picture, so the cap below becomes 1.
        LocalMedia media = new LocalMedia();
        media.setPathUrl(bean.getVtiPicture());
        selectList.add(media);
        adapterPhoto.setSelectMax(selectList.size());
        adapterPhoto.setCanDelete(false);
        adapterPhoto.notifyDataSetChanged();
    }

    @Override
    public void showResult(Object data, String tag) {
        // For an empty or missing list the count text stays "最近0条保养记录". A list of 4 gives
        // "最近4条保养记录" and replaces the adapter's data.
        if (TextUtils.equals(tag, "getMaintainRemindList")) {
            List list = (List) data;
            if (CollectionUtils.isEmpty(list)) return;

            tvMaintainCount.setText("最近" + list.size() + "条保养记录");
            adapter.setNewData(list);
        } else if (TextUtils.equals(tag, ApiUrls.UPDATE_READ)) {
            // Tells subscribers of "REFRESH_TO_DO_LIST" to refresh once the read update has
            // succeeded.
            EventBusUtils.post("REFRESH_TO_DO_LIST", "");
        }
    }

    @Override
    public void showResult(Object data) {
    }

    @Override
    public void showError(String result) {
    }

    @Override
    protected IUpkeepContract.Presenter initPresenter() {
        return new UpkeepPresenter(this);
    }

    @Override
    protected void initEventAndData() {
    }
}

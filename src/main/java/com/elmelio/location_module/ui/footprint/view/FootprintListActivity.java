/*
 * Shows the marks of one drawing in a refreshable list. getData asks the presenter for the marks
 * of drawId, and showResult passes the returned list to loadData. Row buttons open map navigation,
 * the add-point screen (submitType 3), or EditFootprintActivity, or ask to confirm deletion. A
 * confirmed delete removes the matching row locally and posts -1233 with drawId. The -1234 event
 * that EditFootprintActivity posts after a save reloads the list. Leaving finishes the screen and,
 * when sourceType is true, goes back to AddLineMapActivity if it is still in the stack.
 */
package com.elmelio.location_module.ui.footprint.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.ui.base.BaseLoadDataActivity;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.location_module.R;
import com.elmelio.location_module.ui.footprint.adapters.FootprintItemAdapter;
import com.elmelio.location_module.ui.footprint.presenter.FootPrintPresenter;
import com.elmelio.location_module.ui.footprint.presenter.IFootPrintContract;
import com.elmelio.location_module.ui.footprint.utils.FootPrintUtils;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMarkByDrawBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FootprintListActivity extends BaseLoadDataActivity<IFootPrintContract.Presenter> implements IFootPrintContract.View {

    private AutoToolbar autoToolbar;
    /**
     * Index of the row last tapped.
     */
    private int mPosition = -1;
    /**
     * Id of the mark whose deletion was confirmed. The delete result removes the row with this id.
     */
    private String mDeleteId;
    /**
     * Filled from the "id" extra and sent as the query key in getData.
     */
    @Autowired(name = "id")
    String drawId;
    /**
     * When true, leaving the list goes back to AddLineMapActivity if that activity is still in the
     * stack.
     */
    @Autowired
    boolean sourceType;


    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout() {
        return findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return findViewById(R.id.recyclerView);
    }


    @Override
    protected MyBaseQuickAdapter createAdapter() {
        MyBaseQuickAdapter<QuerySurveyMapMarkByDrawBean, MyBaseViewHolder> adapter = new FootprintItemAdapter();

        adapter.setOnItemChildClickListener(new MyBaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(MyBaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                // All row buttons act on this bean, taken from the adapter's data at the tapped
                // position.
                QuerySurveyMapMarkByDrawBean bean = (QuerySurveyMapMarkByDrawBean) adapter.getData().get(position);
                if (view.getId() == R.id.tv_navigation) {
                    // Navigation uses the mark's latitude, longitude and address.
                    FootPrintUtils.navMap(FootprintListActivity.this, new LatLng(bean.getLat(), bean.getLon()), bean.getAddress());
                } else if (view.getId() == R.id.tv_conversion) {
                    // The conversion screen gets the mark under "Object" in the "Bundle" extra,
                    // with submitType 3.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Object", bean);
                    Postcard routerPostcard = ARouter.getInstance().build("/location/addPointActivity");
                    routerPostcard.withBundle("Bundle", bundle);
                    routerPostcard.withInt("submitType", 3);
                    routerPostcard.navigation(FootprintListActivity.this);
                } else if (view.getId() == R.id.tv_edit) {
                    // Same bundle layout that EditFootprintActivity.isStart reads: extra "Bundle"
                    // holding the mark under "Object".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Object", bean);
                    Postcard routerPostcard = ARouter.getInstance().build("/location/EditFootprintActivity");
                    routerPostcard.withBundle("Bundle", bundle);
                    routerPostcard.navigation(FootprintListActivity.this);
                } else if (view.getId() == R.id.tv_del) {
                    // Deletion is requested only from the confirm callback. Dismissing the dialog
                    // otherwise sends nothing.
                    PubDialog dialogs = new PubDialog(FootprintListActivity.this, false);
                    dialogs.show();
                    dialogs.setTitle("温馨提示");
                    dialogs.setMessage("是否删除当前足迹！");
                    dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                        @Override
                        public void onConfirmListener() {
                            dialogs.dismiss();
                            Map map = new HashMap();
                            map.put("id", bean.getId());
                            // Recorded so showResult can find the row to remove once the delete
                            // succeeds.
                            mDeleteId = bean.getId();
                            mPresenter.deleteSurveyMapDrawMark(map, ApiUrls.DELETE_SURVEY_MAP_DRAW_MARK);
                        }
                    });
                }
            }
        });

        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.location_footprint_list;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Fills drawId and sourceType from the intent extras.
        ARouter.getInstance().inject(this);

        // Registers so onEvent receives refresh events. onDestroy unregisters.
        EventBusUtils.register(this);

        rowCount = 10000;

        autoToolbar = findViewById(R.id.autoToolbar);
        autoToolbar.leftBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onMyBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity. onMyBackPressed then calls finish again and may
        // navigate.
        super.onBackPressed();
        onMyBackPressed();
    }

    private void onMyBackPressed() {
        // The stack is checked before finish, so the result reflects the stack while this screen
        // is still open.
        boolean activityExistsInStack = ActivityUtils.isActivityExistsInStack(AddLineMapActivity.class);
        finish();
        if (sourceType && activityExistsInStack) {
            ARouter.getInstance().build("/location/AddLineMapActivity").navigation(this);
        }
    }

    @Override
    protected IFootPrintContract.Presenter initPresenter() {
        return new FootPrintPresenter();
    }

    @Override
    protected void getData(boolean isLoadMore) {
        // isLoadMore is passed on unchanged. The list returns through showResult under
        // QUERY_SURVEY_MAP_MARK_BY_DRAW.
        mPresenter.querySurveyMapMarkByDraw(drawId, ApiUrls.QUERY_SURVEY_MAP_MARK_BY_DRAW, isLoadMore);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a destroyed screen.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        int eventCode = event.getEventCode();
        // EditFootprintActivity posts -1234 after a successful save. refresh(true) then reloads
        // the whole list.
        if (eventCode == -1234) {
            refresh(true);
        }
    }

    @Override
    public void showResult(Object tag, String action) {
        if (TextUtils.equals(action, ApiUrls.DELETE_SURVEY_MAP_DRAW_MARK)) {
            // Removes only the first row whose id equals mDeleteId. If none matches, no row is
            // removed but the event is still posted.
            for (int i = 0; i < adapter.getData().size(); i++) {
                QuerySurveyMapMarkByDrawBean item = (QuerySurveyMapMarkByDrawBean) adapter.getData().get(i);
                if (TextUtils.equals(item.getId(), mDeleteId)) {
                    adapter.remove(i);
                    break;
                }
            }
            // Posts -1233 with this screen's drawId, the same code EditFootprintActivity sends
            // after a save.
            EventBusUtils.post(-1233, drawId);
        } else if (TextUtils.equals(action, ApiUrls.QUERY_SURVEY_MAP_MARK_BY_DRAW)) {


            // The tag is expected to be a list of marks. loadData hands it to the base class for
            // display.
            List<QuerySurveyMapMarkByDrawBean> list = (List<QuerySurveyMapMarkByDrawBean>) tag;

            loadData(list);

        }
    }
}

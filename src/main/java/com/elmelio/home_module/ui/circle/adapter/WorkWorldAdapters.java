/*
 * Binds each work record into a list row and wires the row's actions to three network calls and
 * several dialogs. convert fills the texts, the avatar and a nested two-column photo grid, then
 * attaches click handlers. The event label calls getWorkCycleEventList, the delete label asks for
 * confirmation and then calls delete, and the quote label calls getQualityEventType, which opens a
 * type picker and routes to the new-event screen. The address opens a navigation dialog for the
 * installed map apps, and share renders the row itself into a compressed bitmap for a mini-program
 * share dialog. Every request posts a map encrypted by ECodeUtils, and each success handler
 * returns early if mContext is null.
 */
package com.elmelio.home_module.ui.circle.adapter;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.ui.webview.utils.share.MinProgramShareDialog;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.WeChatUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.MyRecyclerView;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.NavigationDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.maintenance.dialog.EventInfoDialog;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.work.InspectionWorkBean;
import com.elmelio.network_library.model.work.QualityEventTypeBean;
import com.elmelio.network_library.model.work.WorkCycleEventBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows use the item_work_world layout. The inherited mContext serves the dialogs, the package
 * manager, routing and Glide.
 */
public class WorkWorldAdapters extends MyBaseQuickAdapter<InspectionWorkBean, MyBaseViewHolder> {
    public WorkWorldAdapters() {
        super(R.layout.item_work_world);
    }

    /**
     * Fetches the events converted from the record whose id is sourceId and shows a loading dialog
     * meanwhile. The result dialog opens only for a non-null, non-empty list, so an empty answer
     * shows nothing.
     */
    public void getWorkCycleEventList(String sourceId) {
        ApiService apiService = ApiClient.getInstance().getApiService();
        HttpParams params = new HttpParams(ApiUrls.WORK_CYCLE_EVENT_LIST);
        params.getMap().put("sourceId", sourceId);

        ApiClient.subscribeWithLoading(apiService
                        .postWorkCycleEventList(ApiUrls.WORK_CYCLE_EVENT_LIST, ECodeUtils.encryptionCode(params.getMap())),
                new LoadingDialog(mContext, mContext.getString(R.string.dialog_loading)),
                new ResponseObserver<Response<List<WorkCycleEventBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<WorkCycleEventBean>> response) {
                        // The answer can arrive after the adapter has lost its context, and the
                        // dialog cannot be built without one.
                        if (mContext == null) {
                            return;
                        }

                        List<WorkCycleEventBean> list = response.module;
                        if (list != null && list.size() > 0) {
                            EventInfoDialog dialog = new EventInfoDialog(mContext, list);
                            dialog.show();
                        }
                    }
                });
    }

    /**
     * Loads the quality-event types with no loading dialog and lists their names in a picker. A
     * pick sends item and the chosen type to the "/home/newTheirEventActivity" route. The request
     * map holds only what HttpParams puts in itself.
     */
    public void getQualityEventType(InspectionWorkBean item) {
        ApiService apiService = ApiClient.getInstance().getApiService();
        HttpParams pm = new HttpParams(ApiUrls.QUALITY_EVENT_TYPE);
        ApiClient.subscribe(apiService.postQualityEventTypes(ApiUrls.QUALITY_EVENT_TYPE, ECodeUtils.encryptionCode(pm.getMap())), new BaseResponseObserver<Response<List<QualityEventTypeBean>>>() {

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<List<QualityEventTypeBean>> response) {
                if (mContext == null) {
                    return;
                }
                List<QualityEventTypeBean> list = response.module;
                if (list == null) {
                    return;
                }
                // Names are added in the same order as list, so the picker position indexes list
                // directly for eventType and eventTypeName below.
                List<String> beans = new ArrayList<>();
                for (QualityEventTypeBean bean : list) {
                    beans.add(bean.getEventTypeName());
                }
                MySelectDialog<String> dialog = new MySelectDialog<>(mContext);
                dialog.setData(beans);
                dialog.show();
                dialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                        // The whole item travels as a Serializable under "bean", and its fields
                        // are also added one by one. tag is fixed at 0, and the event id goes
                        // through StrUtil.getDefaultValue.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", item);
                        Postcard rout = ARouter.getInstance().build("/home/newTheirEventActivity");
                        rout.with(bundle);
                        rout.withString("eventType", list.get(position).getEventType());
                        rout.withInt("tag", 0);
                        rout.withString("eventTypeName", list.get(position).getEventTypeName());
                        rout.withString("areasName", item.getAreasName());
                        rout.withString("areasId", item.getAreasId());
                        rout.withString("address", item.getAddress());
                        rout.withString("sourceId", item.getId());
                        rout.withString("eventId", StrUtil.getDefaultValue(item.getEventId()));
                        rout.withString("lat", item.getLat());
                        rout.withString("lon", item.getLon());
                        rout.navigation(mContext);
                    }
                });
            }
        });
    }

    /**
     * Deletes work record workId on the server. position is the row index read when the confirm
     * button was pressed. On success it posts two event-bus codes for other listeners and then
     * removes the row from this adapter.
     */
    public void delete(int position, String workId) {
        ApiService apiService = ApiClient.getInstance().getApiService();
        HttpParams params = new HttpParams(ApiUrls.WORK_DELETE);
        params.getMap().put("workId", workId);
        ApiClient.subscribeWithLoading(apiService
                        .postConfirmation(ApiUrls.WORK_DELETE, ECodeUtils.encryptionCode(params.getMap())),
                new LoadingDialog(mContext, mContext.getString(R.string.dialog_loading)),
                new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (mContext == null) {
                            return;
                        }
                        EventBusUtils.post(-1180, "");
                        EventBusUtils.post(-1178, "");
                        remove(position);
                    }
                });
    }


    @Override
    protected void convert(MyBaseViewHolder helper, InspectionWorkBean item) {
        // The header reads "name(group)" and empty parts become "", so a record with no group name
        // shows the name followed by "()".
        String name = StringUtils.isEmpty(item.getRealName()) ? "" : item.getRealName();
        String nameGGroup = StringUtils.isEmpty(item.getQualityGroupName()) ? "" : item.getQualityGroupName();
        helper.setText(R.id.tv_name, name + "(" + nameGGroup + ")");
        helper.setText(R.id.tv_areasname, StringUtils.isEmpty(item.getAreasName()) ? "" : item.getAreasName());
        helper.setText(R.id.tv_adress, StringUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
        // An empty last time leaves only the prefix. An empty distance shows 0 metres, while a
        // distance of "35" shows the prefix followed by "35米".
        helper.setText(R.id.tv_time, StringUtils.isEmpty(item.getLastTime()) ? "距上次拍照：" : "距上次拍照：" + item.getLastTime());
        helper.setText(R.id.tv_ld, StringUtils.isEmpty(item.getLastDistance()) ? "距上个拍照地点：" + "0" + "米" : "距上个拍照地点：" + item.getLastDistance() + "米");
        // A turnEvent of "0" hides the label. Any other value, null included, shows it and makes
        // it open the event list for this record's id.
        if (StringUtils.equals(item.getTurnEvent(), "0")) {
            helper.setText(R.id.tv_event, "未转事件  " + "详情 ");
            helper.getView(R.id.tv_event).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_event, "已转事件  " + "详情 ");
            helper.getView(R.id.tv_event).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_event).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getWorkCycleEventList(item.getId());
                }
            });
        }
        //打开地图
        helper.getView(R.id.tv_adress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid second tap is dropped so that two navigation dialogs do not stack.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Scans all installed packages for two fixed map-app package names. data gets one
                // key per app found, in package-list order, and the navigation dialog offers only
                // those.
                List<String> data = new ArrayList<>();
                List<PackageInfo> packages = mContext.getPackageManager().getInstalledPackages(0);
                for (int i = 0; i < packages.size(); i++) {
                    PackageInfo packageInfo = packages.get(i);
                    if ("com.autonavi.minimap".equals(packageInfo.packageName)) {
                        data.add("amap");
                    } else if ("com.baidu.BaiduMap".equals(packageInfo.packageName)) {
                        data.add("baidu");
                    }
                }
                if (data.size() == 0) {
                    ToastUtils.show("未找到地图软件!");
                    return;
                }
                // This check comes after the app scan, so a device with no map app shows that
                // toast first even when coordinates are missing. Coordinates are strings parsed to
                // double below.
                if (StringUtils.isEmpty(item.getLat()) || StringUtils.isEmpty(item.getLon())) {
                    ToastUtils.show("经纬度为空，无法使用改功能");
                    return;
                }
                double lat = Double.parseDouble(item.getLat());
                double lon = Double.parseDouble(item.getLon());
                String addName = item.getAddress();
                // Keeps only the text after the first "·", so "Area·12 Road" becomes "12 Road".
                // Addresses without it pass through unchanged.
                if (!TextUtils.isEmpty(addName) && addName.contains("·")) {
                    addName = addName.substring(addName.indexOf("·") + 1);
                }
                NavigationDialog navigationDialog = new NavigationDialog(mContext, data);
                navigationDialog.setMapValue(lat, lon, StrUtil.getDefaultValue(addName));
                navigationDialog.show();
            }
        });
        // The delete label is shown and wired only when getOneself is "1", and it is hidden
        // otherwise.
        TextView tv_delete = helper.getView(R.id.tv_delete);
        if (StringUtils.equals("1", item.getOneself())) {
            tv_delete.setVisibility(View.VISIBLE);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PubDialog dialog = new PubDialog(mContext, false);
                    dialog.setTitle("删除此条发布信息").setMessage("您确认要删除此条发布信息吗？").setConfirm("确定")
                            .setConfirmCallback(new PubDialog.PubDialogCallback() {
                                @Override
                                public void onConfirmListener() {
                                    // getAdapterPosition is read at confirm time rather than bind
                                    // time, so it follows the row's current place after earlier
                                    // removals.
                                    delete(helper.getAdapterPosition(), item.getId());
                                    dialog.dismiss();
                                }
                            })
                            .setCancelCallback(new PubDialog.PubDialogCallback() {
                                @Override
                                public void onConfirmListener() {
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                }
            });
        } else {
            tv_delete.setVisibility(View.GONE);
        }
        helper.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title joins the group name, or "工作组" when it is empty, with the real name.
                // The path carries the work id and the logged-in user's employer name as query
                // parameters.
                String tv_tile = "这是" + (StringUtils.isEmpty(item.getQualityGroupName()) ? "工作组" : item.getQualityGroupName()) + (StringUtils.isEmpty(item.getRealName()) ? "" : item.getRealName()) + "创建的工作圈照片";
                LoginBean employerNames = Storage.getInstance().getLoginInfo();
                String tv_ru_path = "/pages/work/work?qsvworkid=" + item.getId()+"&sharename="+employerNames.getEmployerName();

                Bitmap bitmap;
                // With more than four photos, the row view is captured and cropped from the top to
                // a height of width × 4/5, so a 1000 px wide row becomes 1000×800. Otherwise the
                // whole row is converted.
                if (CollectionUtils.isNotEmpty(item.getPhotoList()) && item.getPhotoList().size() > 4) {
                    Bitmap bit = WeChatUtil.createBitmapFromView(helper.itemView);
                    bitmap = ImageUtils.clip(bit, 0, 0, bit.getWidth(), bit.getWidth() * 4 / 5);
                } else {
                    bitmap = ConvertUtils.view2Bitmap(helper.itemView);
                }
                if (bitmap == null) {
                    return;
                }
                // The capture is drawn onto a width × 4/5 canvas and compressed by quality toward
                // 100 × 1024 bytes. The true flag lets ImageUtils recycle the source bitmap.
                bitmap = WeChatUtil.drawWXMiniBitmap(bitmap, bitmap.getWidth(), bitmap.getWidth() * 4 / 5);
                byte[] bm = ImageUtils.compressByQuality(bitmap, 100 * 1024L, true);

                new MinProgramShareDialog(mContext, tv_tile, "请点击查阅!",
                        "https://mp.weixin.qq.com/mp/profile_ext?action=home&__biz=BIZ_ID_PLACEHOLDER#wechat_redirect", bm, 0, tv_ru_path).show();
            }
        });
        // The avatar is center-cropped and given 20 px rounded corners. The default image shows
        // while it loads and when loading fails.
        ImageView img = helper.getView(R.id.tv_riv);

        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
        options.placeholder(R.mipmap.defp_img);
        options.error(R.mipmap.defp_img);
        options.transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(20)));
        Glide.with(mContext)
                .load(com.elmelio.common_library.utils.ImageUtils.urlPath(item.getPersonUrl()))
                .apply(options)
                .into(img);
        // A fresh image adapter and a two-column grid are set up on each bind, but only when the
        // record has photos.
        if (!ObjectUtils.isEmpty(item.getPhotoList()) && item.getPhotoList().size() > 0) {
            List<InspectionWorkBean.PhotoListBean> photoList = item.getPhotoList();
            WorkWorldImgAdapters imgAdapter = new WorkWorldImgAdapters();
            MyRecyclerView rv_list = helper.getView(R.id.rv_list);
            rv_list.setLayoutManager(new GridLayoutManager(mContext, 2));
            rv_list.setAdapter(imgAdapter);

            imgAdapter.setNewData(photoList);
            imgAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                    // On a tap, every photo becomes a LocalMedia with thumbnail and full URLs,
                    // coordinates, photo id, and the record's id and address. The viewer opens at
                    // the tapped index, and this row's position is then posted on the event bus.
                    List<LocalMedia> list = new ArrayList<>();
                    for (InspectionWorkBean.PhotoListBean bean : photoList) {
                        LocalMedia media = new LocalMedia();
                        media.setPathUrl(com.elmelio.common_library.utils.ImageUtils.urlPath(bean.getMinUrl()));
                        media.setHdUrl(com.elmelio.common_library.utils.ImageUtils.urlPath(bean.getUrl()));
                        media.setLat(bean.getLat());
                        media.setLon(bean.getLon());
                        media.setPhotoId(bean.getId());
                        media.setWorkId(item.getId());
                        media.setAddress(item.getAddress());
                        list.add(media);
                    }
                    CommonImageDialog imageDialog = new CommonImageDialog(mContext, list, position);
                    imageDialog.show();
                    EventBusUtils.post(-1182, helper.getPosition());
                }
            });
        }

        /** 是否是本人记录无法转事件 --- 1是*/
        if (StringUtils.equals(item.getIsAuthority(), "1")) {
            // The quote label stays visible only when isAuthority is "1", workType is "0" and
            // turnEvent is "0". Every other combination hides it.
            helper.getView(R.id.tv_quote).setVisibility(View.VISIBLE);
            if (StringUtils.equals(item.getWorkType(), "0")) {
                helper.getView(R.id.tv_quote).setVisibility(View.VISIBLE);
                if (StringUtils.equals(item.getTurnEvent(), "0")){
                    helper.getView(R.id.tv_quote).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_quote).setVisibility(View.GONE); //已转事件隐藏
                }
            } else {
                helper.getView(R.id.tv_quote).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tv_quote).setVisibility(View.GONE);
        }

        // A tap re-checks the same three fields. Only when all of them hold does it load the event
        // types. Otherwise it shows a toast and hides the label.
        helper.getView(R.id.tv_quote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** 是否是本人记录无法转事件 --- 1是*/
                if (StringUtils.equals(item.getIsAuthority(), "1")) {
                    helper.getView(R.id.tv_quote).setVisibility(View.VISIBLE);
                    if (StringUtils.equals(item.getWorkType(), "0")) {
                        //未转事件才有转事件
                        helper.getView(R.id.tv_quote).setVisibility(View.VISIBLE);
                        if (StringUtils.equals(item.getTurnEvent(), "0")){
                            helper.getView(R.id.tv_quote).setVisibility(View.VISIBLE);
                            getQualityEventType(item);
                        }else {
                            ToastUtils.show("已转事件不可点击！");
                            helper.getView(R.id.tv_quote).setVisibility(View.GONE); //已转事件不出现
                        }
                    } else {
                        ToastUtils.show("已转事件不可点击！");
                        helper.getView(R.id.tv_quote).setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show("不是本人记录无法转事件！");
                    helper.getView(R.id.tv_quote).setVisibility(View.GONE);
                }
            }
        });
    }
}

/*
 * Binds inspection work records into a feed where each row shows author, group, task, area,
 * project, address and time. When a record has photos, the row also gets a collapsible four-column
 * photo grid and statistics, event, share, convert-to-event and delete actions. Clicks launch
 * activities or ARouter routes with extras taken from the bound item. delete and
 * getWorkCycleEventList send encrypted requests through ApiClient behind a LoadingDialog. mTime is
 * read when a click happens; routerTag is read both at bind time for visibility and at click time
 * for route choice. Because rows are recycled, convert sets the visibility of all seven
 * photo-dependent views in both branches.
 */
package com.elmelio.home_module.ui.their.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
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
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.ui.webview.utils.share.MinProgramShareDialog;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.WeChatUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.MyRecyclerView;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.circle.view.PhotoTraceActivity;
import com.elmelio.home_module.ui.circle.view.StaffPhotoActivity;
import com.elmelio.home_module.ui.maintenance.dialog.EventInfoDialog;
import com.elmelio.home_module.ui.propertyManagementPatrol.adapters.PatrolRecordImgViewAdapter;
import com.elmelio.home_module.ui.their.view.TheirStatisticsActivity;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.work.InspectionWorkBean;
import com.elmelio.network_library.model.work.WorkCycleEventBean;
import com.elmelio.network_library.response.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Each bind creates its own nested PatrolRecordImgViewAdapter for the record's photo list.
 */
public class WorkWorldToAdapter extends MyBaseQuickAdapter<InspectionWorkBean, MyBaseViewHolder> {


    private String mGroupId = "";
    /**
     * Period string sent as the "time" extra to PhotoTraceActivity and TheirStatisticsActivity. It
     * is read inside the click handlers, so a later setTime also applies to rows bound before it.
     */
    private String mTime = "";
    /**
     * Switches between two row modes. When true, the event link is hidden, tv_quote shows for
     * records already turned into events, and it routes to /home/addEventGongActivity. When false,
     * tv_quote follows the authority flag and routes to /home/newTheirEventActivity. It is unboxed
     * where used, so it must not be set to null.
     */
    private Boolean routerTag = false;

    public WorkWorldToAdapter() {
        super(R.layout.home_adapter_work_world);

    }


    /**
     * Deletes a record on the server and, on success, removes the row at the given position and
     * posts EventBus code -1180 with an empty string. The workId is put in the HttpParams map,
     * which is passed through ECodeUtils.encryptionCode for ApiUrls.DELETE_WORK. mContext must be
     * non-null when this is called, since the LoadingDialog is built from it. A failure only shows
     * the error's display message and leaves the list as it was.
     */
    public void delete(int position, String workId) {
        ApiService apiService = ApiClient.getInstance().getService();
        HttpParams params = new HttpParams(ApiUrls.DELETE_WORK);
        params.getMap().put("workId", workId);
        ApiClient.request(apiService.deleteWork(ApiUrls.DELETE_WORK, ECodeUtils.encryptionCode(params.getMap())),
                new LoadingDialog(mContext, mContext.getString(R.string.dialog_loading)),
                new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<Object> response) {
                        // The removal and the event happen only when mContext is still non-null by
                        // the time the response arrives.
                        if (mContext != null) {
                            remove(position);
                            EventBusUtils.post(-1180, "");
                        }

                    }
                });

    }

    /**
     * Fetches the events created from a record, keyed by the record id as sourceId, and shows them
     * in an EventInfoDialog. It is called from the tv_event link. A null or empty module list
     * shows nothing, and errors only show a toast.
     */
    public void getWorkCycleEventList(String sourceId) {
        ApiService apiService = ApiClient.getInstance().getService();
        HttpParams params = new HttpParams(ApiUrls.WORK_CYCLE_EVENT_LIST);
        params.getMap().put("sourceId", sourceId);
        ApiClient.request(apiService.getWorkCycleEventList(ApiUrls.WORK_CYCLE_EVENT_LIST, ECodeUtils.encryptionCode(params.getMap())),
                new LoadingDialog(mContext, mContext.getString(R.string.dialog_loading)),
                new ResponseObserver<Response<List<WorkCycleEventBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<WorkCycleEventBean>> response) {
                        if (mContext != null) {
                            List<WorkCycleEventBean> beans = response.module;
                            if (beans != null && beans.size() > 0) {
                                EventInfoDialog dialog = new EventInfoDialog(mContext, beans);
                                dialog.show();
                            }
                        }

                    }
                });
    }

    public void setGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    /**
     * Visibility that depends on this flag is applied in convert, so rows already on screen change
     * only when rebound, while click handlers read the current value.
     */
    public void setRouterTag(Boolean routerTag) {this.routerTag = routerTag;}

    public void setTime(String mTime) {this.mTime = mTime;}

    /**
     * Binds one record. The tv_pt and avatar listeners are set on every row, and each text field
     * falls back to an empty string. The photo-dependent block either wires the grid and action
     * buttons or hides all of them.
     */
    @Override
    protected void convert(MyBaseViewHolder helper, InspectionWorkBean item) {

        TextView tv_riv = helper.getView(R.id.tv_pt);
        // Tapping tv_pt opens PhotoTraceActivity with the author's group and user code, an empty
        // evaluateType, the name and the adapter's current mTime.
        tv_riv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,PhotoTraceActivity.class);
                String realName = "";
                if(!StringUtils.isEmpty(item.getRealName())){
                    realName = item.getRealName();
                }
                intent.putExtra("groupId", item.getQualityGroupId());
                intent.putExtra("userCode", item.getUserCode());
                intent.putExtra("evaluateType","");
                intent.putExtra("realName",realName);
                intent.putExtra("time",mTime);
                // The group id is also stored under key "groupId" in the SPUtils instance named
                // "groupId" before the activity starts.
                SPUtils.getInstance("groupId").put("groupId", item.getQualityGroupId());
                mContext.startActivity(intent);
            }
        });


        ImageView imageView = helper.getView(R.id.tv_riv);
        // The avatar loads getPersonUrl with R.mipmap.defp_img passed to the helper, and tapping
        // it opens StaffPhotoActivity for this person.
        GlideUtils.getInstance().loadImage(mContext, imageView, item.getPersonUrl(), 20, R.mipmap.defp_img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String realName = "", groupName = "";
                if (!StringUtils.isEmpty(item.getRealName())) {
                    realName = item.getRealName();
                }
                if (!StringUtils.isEmpty(item.getQualityGroupName())) {
                    groupName = item.getQualityGroupName();
                }
                Intent intent = new Intent(mContext, StaffPhotoActivity.class);
                intent.putExtra("groupId", item.getQualityGroupId());
                intent.putExtra("userCode", item.getUserCode());
                // The name extra joins both parts, so real name A in group G gives A(G), and two
                // empty values give ().
                intent.putExtra("name", realName + "(" + groupName + ")");
                intent.putExtra("realName", realName);
                // The avatar URL goes through ImageUtils.urlPath before being passed on, together
                // with showTag 1.
                intent.putExtra("url", ImageUtils.urlPath(item.getPersonUrl()));
                intent.putExtra("showTag", 1);
                mContext.startActivity(intent);
            }
        });
        // Every text field is set on each bind, using the bean value only when it is non-empty, so
        // a recycled row never keeps the previous record's text.
        String realName = "", groupName = "";

        if (!StringUtils.isEmpty(item.getRealName())) {
            realName = item.getRealName();
        }


        if (!StringUtils.isEmpty(item.getQualityGroupName())) {
            groupName = item.getQualityGroupName();
        }

        helper.setText(R.id.tv_name, realName);
        // The group is always wrapped in parentheses, so an empty group shows as ().
        helper.setText(R.id.tv_group, "(" + groupName + ")");

        String taskName = "";
        if (!StringUtils.isEmpty(item.getTaskName())) {
            taskName = item.getTaskName();
        }
        helper.setText(R.id.tv_task_name, taskName);

        // Task type "1" shows 每日 and "2" shows 周期; any other value, null included, shows 未定义.
        if (TextUtils.equals("1", item.getTaskType())) {
            helper.setText(R.id.tv_task_type, "每日");
        } else if (TextUtils.equals("2", item.getTaskType())) {
            helper.setText(R.id.tv_task_type, "周期");
        } else {
            helper.setText(R.id.tv_task_type, "未定义");
        }

        String areasName = "";
        if (!StringUtils.isEmpty(item.getKeyAreasName())) {
            areasName = item.getKeyAreasName();
        }
        helper.setText(R.id.tv_areas, areasName);


        String projectName = "";

        if (!StringUtils.isEmpty(item.getProjectName())) {
            projectName = item.getProjectName();
        }
        helper.setText(R.id.tv_project, projectName);


        String address = "";
        if (!StringUtils.isEmpty(item.getAddress())) {
            address = item.getAddress();
        }

        helper.setText(R.id.tv_address, address);
        String createTime = "";
        if (!StringUtils.isEmpty(item.getCreateTime())) {
            createTime = item.getCreateTime();
        }
        // The creation time is shown as the raw string, unlike WorkWorldImgAdapter, which formats
        // its photo times with TimeUtil.timeStyle.
        helper.setText(R.id.tv_time, createTime);





        // the photo grid and all action buttons are only bound when the record has photos
        if (!ObjectUtils.isEmpty(item.getPhotoList())) {
            if (item.getPhotoList().size() > 0) {

                final List<InspectionWorkBean.PhotoListBean> photoList = item.getPhotoList();
                // A fresh nested adapter and four-column GridLayoutManager are set on every bind,
                // so 7 photos lay out as two rows of 4 and 3.
                final MyBaseQuickAdapter adapter = new PatrolRecordImgViewAdapter();
                final MyRecyclerView recyclerView = helper.getView(R.id.rv_list);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                recyclerView.setAdapter(adapter);
                adapter.setNewData(photoList);
                final TextView tv_down = helper.getView(R.id.tv_down);
                final ImageView img_down = helper.getView(R.id.img_down);
                // The grid starts collapsed on each bind with the photo count as its label, for
                // example 7张 with the down icon, so an expansion does not survive recycling. The
                // toggle, statistics and share views are then made visible.
                recyclerView.setVisibility(View.GONE);
                img_down.setImageResource(R.mipmap.icon_blue_down);
                tv_down.setText(item.getPhotoList().size() + "张");
                helper.getView(R.id.lin_down).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_statistics).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_share).setVisibility(View.VISIBLE);
                helper.getView(R.id.lin_down).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle reads the grid's current visibility: GONE expands it, labels
                        // it 收起 and shows the up icon, while VISIBLE collapses it and restores the
                        // count label.
                        if (recyclerView != null) {
                            if (recyclerView.getVisibility() == View.GONE) {
                                recyclerView.setVisibility(View.VISIBLE);
                                tv_down.setText("收起");
                                img_down.setImageResource(R.mipmap.icon_blue_on);
                            } else if (recyclerView.getVisibility() == View.VISIBLE) {
                                recyclerView.setVisibility(View.GONE);
                                img_down.setImageResource(R.mipmap.icon_blue_down);
                                tv_down.setText(item.getPhotoList().size() + "张");

                            }
                        }
                    }
                });

                adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(MyBaseQuickAdapter adapter, View view, final int position) {


                        // Tapping a thumbnail builds a LocalMedia list for every photo of the
                        // record, with full and small URLs passed through ImageUtils.urlPath, the
                        // photo's coordinates and id, and the record's id and address. It then
                        // opens CommonImageDialog at the tapped index.
                        final List<LocalMedia> localMediaList = new ArrayList<>();
                        for (InspectionWorkBean.PhotoListBean photo : photoList) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setHdUrl(ImageUtils.urlPath(photo.getUrl()));
                            localMedia.setPathUrl(ImageUtils.urlPath(photo.getMinUrl()));
                            localMedia.setLat(photo.getLat());
                            localMedia.setLon(photo.getLon());
                            localMedia.setWorkId(item.getId());
                            localMedia.setPhotoId(photo.getId());
                            localMedia.setAddress(item.getAddress());
                            localMediaList.add(localMedia);
                        }
                        CommonImageDialog dialog;
                        // When getOneself is "1" the record owner gets the three-argument dialog;
                        // any other value passes false as a fourth argument.
                        if (StringUtils.equals("1",item.getOneself())) {
                            dialog = new CommonImageDialog(mContext, localMediaList, position);

                        } else {
                            dialog = new CommonImageDialog(mContext, localMediaList, position, false);
                        }
                        dialog.show();
                    }
                });

                helper.getView(R.id.tv_statistics).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens TheirStatisticsActivity for the record's group and user, using
                        // mTime as read at click time.
                        Intent intent = new Intent(mContext, TheirStatisticsActivity.class);

                        intent.putExtra("proGroupId", item.getQualityGroupId());
                        intent.putExtra("time",mTime);
                        intent.putExtra("currentAccountId",item.getUserCode());
                        mContext.startActivity(intent);

                    }
                });

                TextView textView = helper.getView(R.id.tv_event);
                // Paint.setFlags replaces the paint's whole flag set with the underline flag,
                // which is why anti-aliasing is switched back on right after.
                textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                textView.getPaint().setAntiAlias(true);
                // With routerTag true the link is always hidden. Otherwise it shows unless
                // getTurnEvent is "0" (null counts as shown), and tapping it calls
                // getWorkCycleEventList with the record id.
                if (routerTag){
                    helper.getView(R.id.tv_event).setVisibility(View.GONE);
                }else {
                    if (StringUtils.equals(item.getTurnEvent(),"0")){
                        helper.setText(R.id.tv_event,"未转事件 详情>>");
                        helper.getView(R.id.tv_event).setVisibility(View.GONE);
                    } else {
                        helper.setText(R.id.tv_event,"已转事件 详情>>");
                        helper.getView(R.id.tv_event).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_event).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getWorkCycleEventList(item.getId());
                            }
                        });
                    }
                }

                helper.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Builds a mini-program share from a snapshot of this row. The title names
                        // the group (defaulting to 工作组) and the author, and the path carries the
                        // record id and the employer name from the login info stored at click
                        // time.
                        String groupName = "工作组";
                        if (!StringUtils.isEmpty(item.getQualityGroupName())) {
                            groupName = item.getQualityGroupName();
                        }
                        String realName = "";
                        if (!StringUtils.isEmpty(item.getRealName())) {
                            realName = item.getRealName();
                        }
                        String title = "这是"+groupName+realName+"创建的工作圈照片";
                        String desc = "请点击查阅!";
                        String linkUrl = "https://mp.weixin.qq.com/mp/profile_ext?action=home&__biz=YOUR_BIZ_ID#wechat_redirect";

                        LoginBean loginBean = Storage.getInstance().getLoginInfo();

                        String path = "pages/work/work?qsvworkid=" + item.getId() + "&sharename=" + loginBean.getEmployerName();

                        Integer shareType = 0;
                        Bitmap bitmap = null;
                        // Rows with more than four photos are captured through WeChatUtil and
                        // cropped from the top to a height of width*4/5, so a 1000 px wide capture
                        // keeps its top 800 px. Other rows are captured whole with
                        // ConvertUtils.view2Bitmap.
                        if (CollectionUtils.isNotEmpty(item.getPhotoList()) && item.getPhotoList().size() > 4) {
                            bitmap = WeChatUtil.createBitmapFromView(helper.itemView);
                            int height = bitmap.getWidth() * 4 / 5;
                            bitmap = com.blankj.utilcode.util.ImageUtils.clip(bitmap, 0, 0, bitmap.getWidth(), height);
                        } else {
                            bitmap = ConvertUtils.view2Bitmap(helper.itemView);
                        }
                        // A null snapshot ends the handler without showing any dialog.
                        if (bitmap == null) {
                            return;
                        }
                        int width = bitmap.getWidth();
                        int height = bitmap.getWidth() * 4 / 5;
                        // drawWXMiniBitmap targets a width by width*4/5 frame. compressByQuality
                        // then works toward a limit of 100 * 1024 = 102400 bytes, with true
                        // letting the library recycle the drawn bitmap.
                        Bitmap drawWXMiniBitmap = WeChatUtil.drawWXMiniBitmap(bitmap, width, height);
                        byte[] bytes = com.blankj.utilcode.util.ImageUtils.compressByQuality(drawWXMiniBitmap, 100 * 1024L, true);
                        MinProgramShareDialog dialog = new MinProgramShareDialog(mContext, title, desc, linkUrl, bytes, shareType, path);
                        dialog.show();
                    }
                });



                // tv_quote visibility depends on the mode: with routerTag true it shows only for
                // records whose getTurnEvent is "1", otherwise only when getIsAuthority is "1".
                if(routerTag){
                    if (StringUtils.equals(item.getTurnEvent(), "1")) {
                        helper.getView(R.id.tv_quote).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_quote).setVisibility(View.GONE);
                    }
                }else {
                    if (StringUtils.equals(item.getIsAuthority(), "1")) {
                        helper.getView(R.id.tv_quote).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_quote).setVisibility(View.GONE);
                    }
                }


                helper.getView(R.id.tv_quote).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Whichever rule made tv_quote visible, navigation happens only when
                        // getIsAuthority is "1"; any other value shows a toast. routerTag true
                        // sends just the bean, while false also sends tag 0, the area, address,
                        // sourceId and coordinates.
                        if (StringUtils.equals(item.getIsAuthority(), "1")) {
                            if(routerTag){
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", item);
                                Postcard postcard = ARouter.getInstance().build("/home/addEventGongActivity");
                                postcard.with(bundle);
                                postcard.navigation(mContext);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", item);
                                Postcard postcard = ARouter.getInstance().build("/home/newTheirEventActivity");
                                postcard.with(bundle);
                                postcard.withInt("tag", 0);
                                postcard.withString("areasName", item.getAreasName());
                                postcard.withString("areasId", item.getAreasId());
                                // 赋值所在项目地点
                                postcard.withString("address", item.getAddress());
                                // sourceId is the record id, the same key getWorkCycleEventList
                                // uses to look up events created from this record.
                                postcard.withString("sourceId", item.getId());
                                postcard.withString("lat", item.getLat());
                                postcard.withString("lon", item.getLon());
                                postcard.navigation(mContext);
                            }
                        } else {
                            ToastUtils.show("不是本人记录无法转事件！");
                        }

                    }
                });

                TextView tv_delete = helper.getView(R.id.tv_delete);
                // Only the record owner, with getOneself equal to "1", sees the delete action,
                // behind a confirmation dialog.
                if (StringUtils.equals("1",item.getOneself())) {
                    tv_delete.setVisibility(View.VISIBLE);
                    tv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final PubDialog dialog = new PubDialog(mContext, false);
                            dialog.setTitle("删除巡检记录")
                                    .setMessage("确定要删除已上报的巡检记录吗？")
                                    .setConfirm("确定")
                                    .setConfirmCallback(new PubDialog.PubDialogCallback() {
                                        @Override
                                        public void onConfirmListener() {
                                            // The position is read when the user confirms, not at
                                            // bind time, so it matches the row's current place
                                            // after earlier removals. The dialog closes as soon as
                                            // delete is called, before the request completes.
                                            delete(helper.getAdapterPosition(), item.getId());
                                            dialog.dismiss();
                                        }
                                    }).setCancelCallback(new PubDialog.PubDialogCallback() {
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

            }
        } else {
            // Records without photos hide the grid and all six action views, which a recycled row
            // may have shown for a previous record.
            helper.getView(R.id.rv_list).setVisibility(View.GONE);
            helper.getView(R.id.lin_down).setVisibility(View.GONE);
            helper.getView(R.id.tv_statistics).setVisibility(View.GONE);
            helper.getView(R.id.tv_event).setVisibility(View.GONE);
            helper.getView(R.id.tv_share).setVisibility(View.GONE);
            helper.getView(R.id.tv_quote).setVisibility(View.GONE);
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        }

    }
}

/*
 * Binds one inspection work record per row: the poster's avatar, name, group, area, address and
 * time, plus a collapsible four-column photo grid fed to a nested PatrolRecordImgViewAdapter. Each
 * row wires its own actions, which are the photo trace screen, the staff photo screen, a
 * full-screen photo preview, a mini-program share of a snapshot of the row, turning the record
 * into an event, and deleting it. Deletion runs through delete, which calls the server and removes
 * the row only on success. The time set through setTime is shared by every row and goes to the
 * photo trace screen.
 */
package com.elmelio.home_module.ui.propertyManagementPatrol.adapters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.work.InspectionWorkBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.ArrayList;
import java.util.List;

public class PatrolRecordAdapterTo extends MyBaseQuickAdapter<InspectionWorkBean, MyBaseViewHolder> {

    public PatrolRecordAdapterTo() {
        super(R.layout.home_adapter_patrol_record_to);
    }

    /**
     * Starts empty and stays so until setTime is called; each later click on a row's trace button
     * reads the current value rather than the value at bind time.
     */
    private String mTime = "";

    /**
     * Posts the workId to the delete URL with the parameter map passed through
     * ECodeUtils.encryptionCode, while a loading dialog is shown. p is the adapter position of the
     * row to drop once the server accepts; on error only the server's display message is toasted
     * and the list is left unchanged.
     */
    public void delete(int p, String workId) {
        ApiService apiService = ApiClient.getInstance().getApiService();
        HttpParams params = new HttpParams(ApiUrls.WORK_DELETE_URL);
        params.getMap().put("workId", workId);
        ApiClient.subscribeWithDialog(apiService.postConfirmation(ApiUrls.WORK_DELETE_URL, ECodeUtils.encryptionCode(params.getMap())),
                new LoadingDialog(mContext, mContext.getString(R.string.dialog_loading)),
                new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<Object> response) {
                // The row is removed and the event posted only while the adapter still holds a
                // context.
                if (mContext != null) {
                    remove(p);
                    //通知刷新
                    EventBusUtils.post(-1180, "");
                }
            }
        });
    }

    public void setTime(String time) {
        this.mTime = time;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, InspectionWorkBean item) {
        TextView tvPt = helper.getView(R.id.tv_pt);
        tvPt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing real name is sent as an empty string so the next screen never receives
                // null for it.
                Intent intent = new Intent(mContext, PhotoTraceActivity.class);
                String rn = StringUtils.isEmpty(item.getRealName()) ? "" : item.getRealName();
                intent.putExtra("groupId", item.getQualityGroupId());
                intent.putExtra("userCode", item.getUserCode());
                intent.putExtra("evaluateType", "");
                intent.putExtra("realName", rn);
                intent.putExtra("time", mTime);
                // The group id is also written to the "groupId" preferences file before the
                // activity starts, so it is stored even for readers that do not get the intent.
                SPUtils.getInstance("groupId").put("groupId", item.getQualityGroupId());
                mContext.startActivity(intent);
            }
        });
        ImageView tvRiv = helper.getView(R.id.tv_riv);
        // The avatar is loaded with a corner value of 20 and falls back to the default person
        // image when the URL is missing or fails.
        GlideUtils.getInstance().loadImage(mContext, tvRiv, item.getPersonUrl(), 20, R.mipmap.defp_img);
        tvRiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rn = StringUtils.isEmpty(item.getRealName()) ? "" : item.getRealName();
                String qgn = StringUtils.isEmpty(item.getQualityGroupName()) ? "" : item.getQualityGroupName();
                Intent intent = new Intent(mContext, StaffPhotoActivity.class);
                intent.putExtra("groupId", item.getQualityGroupId());
                intent.putExtra("userCode", item.getUserCode());
                // The display name joins the real name and the group name in brackets; with both
                // empty it becomes "()".
                intent.putExtra("name", rn + "(" + qgn + ")");
                // The raw avatar URL goes through ImageUtils.urlPath before it is passed, as the
                // preview paths are further down.
                String url = ImageUtils.urlPath(item.getPersonUrl());
                intent.putExtra("url", url);
                mContext.startActivity(intent);
            }
        });
        String realName = StringUtils.isEmpty(item.getRealName()) ? "" : item.getRealName();
        String qualityGroupName = StringUtils.isEmpty(item.getQualityGroupName()) ? "" : item.getQualityGroupName();
        helper.setText(R.id.tv_name, realName);
        helper.setText(R.id.tv_group, "(" + qualityGroupName + ")");
        helper.setText(R.id.tv_areas, StringUtils.isEmpty(item.getKeyAreasName()) ? "" : item.getKeyAreasName());
        helper.setText(R.id.tv_area, StringUtils.isEmpty(item.getLocaleName()) ? "" : item.getLocaleName());
        helper.setText(R.id.tv_address, StringUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
        helper.setText(R.id.tv_time, StringUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());
        // A null or empty photo list collapses the grid, clears the count and the toggle listener.
        if (!ObjectUtils.isEmpty(item.getPhotoList()) && item.getPhotoList().size() > 0) {
            List<InspectionWorkBean.PhotoListBean> photoList = item.getPhotoList();
            // A new nested adapter and grid layout are created on every bind, so a recycled row
            // never keeps the photos of the record it showed before.
            MyBaseQuickAdapter<InspectionWorkBean.PhotoListBean, MyBaseViewHolder> myBaseQuickAdapter = new PatrolRecordImgViewAdapter();
            MyRecyclerView recyclerView = helper.getView(R.id.rv_list);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerView.setAdapter(myBaseQuickAdapter);
            myBaseQuickAdapter.setNewData(photoList);
            //收起展开
            TextView tvDown = helper.getView(R.id.tv_down);
            ImageView imgDown = helper.getView(R.id.img_down);
            // The grid always starts collapsed on bind; the toggle label shows the photo count,
            // for example "3张" for three photos.
            recyclerView.setVisibility(View.GONE);
            imgDown.setImageResource(R.mipmap.icon_blue_down);
            tvDown.setText(item.getPhotoList().size() + "张");
            helper.getView(R.id.lin_down).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle keys off the grid's current visibility, so each click flips
                    // between expanded with "收起" and the up arrow, and collapsed with the count
                    // and the down arrow.
                    if (recyclerView != null && recyclerView.getVisibility() == View.GONE) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvDown.setText("收起");
                        imgDown.setImageResource(R.mipmap.icon_blue_on);
                    } else if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
                        recyclerView.setVisibility(View.GONE);
                        imgDown.setImageResource(R.mipmap.icon_blue_down);
                        tvDown.setText(item.getPhotoList().size() + "张");
                    }
                }
            });
            myBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                    // The preview list is rebuilt from the whole photo list on each click, so
                    // position indexes the same order that the grid shows.
                    List<LocalMedia> previewImages = new ArrayList<>();
                    for (InspectionWorkBean.PhotoListBean media : photoList) {
                        LocalMedia im = new LocalMedia();
                        im.setHdUrl(ImageUtils.urlPath(media.getUrl()));
                        im.setPathUrl(ImageUtils.urlPath(media.getMinUrl()));
                        im.setLat(media.getLat());
                        im.setLon(media.getLon());
                        im.setWorkId(item.getId());
                        im.setPhotoId(media.getId());
                        im.setAddress(item.getAddress());
                        previewImages.add(im);
                    }
                    // Records whose oneself flag is "1" use the three-argument dialog; all other
                    // records pass false as the fourth argument.
                    CommonImageDialog dialog = StringUtils.equals("1", item.getOneself()) ? new CommonImageDialog(mContext, previewImages, position) : new CommonImageDialog(mContext, previewImages, position, false);
                    dialog.show();
                }
            });
        } else {
            // Every view the other branch sets is reset here too, so a recycled row does not keep
            // the count, arrow or toggle of an earlier record.
            helper.getView(R.id.rv_list).setVisibility(View.GONE);
            ((ImageView) helper.getView(R.id.img_down)).setImageResource(R.mipmap.icon_blue_down);
            ((TextView) helper.getView(R.id.tv_down)).setText("");
            helper.getView(R.id.lin_down).setOnClickListener(null);
        }
        helper.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing group name falls back to "工作组" in the share title; a missing real name
                // is simply left out.
                String name = StringUtils.isEmpty(item.getQualityGroupName()) ? "工作组" : item.getQualityGroupName();
                String au = StringUtils.isEmpty(item.getRealName()) ? "" : item.getRealName();
                String shareTitle = "这是" + name + au + "创建的工作圈照片";
                // The mini-program path carries the record id, and the sharer's employer name from
                // the stored login info is appended as sharename.
                String path = "pages/work/work?qsvworkid=" + item.getId();
                LoginBean loginInfo = Storage.getInstance().getLoginInfo();
                String sharePath = path + "&sharename=" + loginInfo.getEmployerName();
                Bitmap ss;
                // With more than four photos, which is more than one grid row, the captured row is
                // clipped to a 5:4 area from its top; a 1000 px wide row keeps 1000 × 800.
                if (CollectionUtils.isNotEmpty(item.getPhotoList()) && item.getPhotoList().size() > 4) {
                    Bitmap b = WeChatUtil.createBitmapFromView(helper.itemView);
                    ss = com.blankj.utilcode.util.ImageUtils.clip(b, 0, 0, b.getWidth(), b.getWidth() * 4 / 5);
                } else {
                    ss = ConvertUtils.view2Bitmap(helper.itemView);
                }
                // Sharing stops quietly if no bitmap could be taken from the row.
                if (ss == null) {
                    return;
                }
                // The snapshot is redrawn at the same 5:4 ratio of its own width before it is
                // compressed.
                Bitmap bitmap = WeChatUtil.drawWXMiniBitmap(ss, ss.getWidth(), ss.getWidth() * 4 / 5);
                // The image is compressed to at most 100 × 1024 = 102400 bytes, and the true flag
                // lets the library recycle the source bitmap.
                byte[] bytes = com.blankj.utilcode.util.ImageUtils.compressByQuality(bitmap, 100 * 1024L, true);
                MinProgramShareDialog dialog = new MinProgramShareDialog(mContext, shareTitle, "请点击查阅!", "https://mp.weixin.qq.com/mp/profile_ext?action=home&__biz=YOUR_BIZ_ID#wechat_redirect", bytes, 0, sharePath);
                dialog.show();
            }
        });
        // Both branches set visibility because rows are recycled; records already turned into an
        // event (flag "1") hide the button.
        if (StringUtils.equals(item.getTurnWGEvent(), "1")) {
            helper.getView(R.id.tv_quote).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_quote).setVisibility(View.VISIBLE);
        }
        helper.getView(R.id.tv_quote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only records with isAuthority "1" open the event form, and the whole record goes
                // along serialized under "bean".
                if (StringUtils.equals(item.getIsAuthority(), "1")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", item);
                    Postcard router = ARouter.getInstance().build("/home/addEventGongActivity");
                    router.with(bundle);
                    router.navigation(mContext);
                } else {
                    ToastUtils.show("不是本人记录无法转事件！");
                }
            }
        });
        TextView tvDelete = helper.getView(R.id.tv_delete);
        // Only the poster's own records (oneself "1") show the delete button; a hidden button may
        // keep an older listener but cannot be clicked.
        if (StringUtils.equals("1", item.getOneself())) {
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PubDialog dialog = new PubDialog(mContext, false);
                    dialog.setTitle("删除此条发布信息")
                            .setMessage("您确认要删除此条发布信息吗？")
                            .setConfirm("确定")
                            .setConfirmCallback(new PubDialog.PubDialogCallback() {
                                @Override
                                public void onConfirmListener() {
                                    // The position is read when the user confirms rather than at
                                    // bind time, since rows above may have been removed in the
                                    // meantime.
                                    int p = helper.getAdapterPosition();
                                    delete(p, item.getId());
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
            tvDelete.setVisibility(View.GONE);
        }
    }
}

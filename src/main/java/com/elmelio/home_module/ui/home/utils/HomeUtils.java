/*
 * Provides static helpers for the home page. Module settings become HomeModelBean rows that are
 * compared by permission code. Later results are put into rows through the notify methods, which
 * match by code, set the row's object and refresh the adapter position shifted by the header
 * count. The project helpers keep the recent-project list and the default flag and write the list
 * back into stored login info. The rest fill the ranking views or open the scan, daily report and
 * image preview screens.
 */
package com.elmelio.home_module.ui.home.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.scan.view.CaptureActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.adapters.HomePageAdapter;
import com.elmelio.home_module.ui.home.bean.HomeDoCardBean;
import com.elmelio.home_module.ui.home.bean.HomeModelBean;
import com.elmelio.home_module.ui.more.bean.SecondMenuBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.home.AccidentDataBean;
import com.elmelio.network_library.model.home.GetDailyReportInfoMethodBean;
import com.elmelio.network_library.model.home.GetFrontPageProjectRankBean;
import com.elmelio.network_library.model.home.GetHomePageMenuCountBean;
import com.elmelio.network_library.model.home.HomePageMenuBean;
import com.elmelio.network_library.model.home.HomePageModelBean;
import com.elmelio.network_library.model.login.LoginBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import permission.PermissionUtils2;

/**
 * 首页工具：模块配置转列表数据、按模块编码刷新某一行、项目选择的保存，以及首页上的几个跳转
 */
public class HomeUtils {

    /**
     * The clock-in row's module code, used by notifyDoCard(bean, adapter).
     */
    private static final String DO_CARD_CODE = "APPCGJ0612000";

    private HomeUtils() {
    }

    /**
     * 模块配置转列表行，顺序与配置一致
     */
    public static List<HomeModelBean> pages2ModelsWithoutPersonAndCar(List<HomePageModelBean> list) {
        // Every path returns this new list, so callers never receive null.
        List<HomeModelBean> models = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) {
            return models;
        }
        for (HomePageModelBean bean : list) {
            models.add(new HomeModelBean(bean.getModelCode(), bean.getMenuName()));
        }
        return models;
    }

    /**
     * 两组行的模块编码逐一相同即视为相同
     */
    public static boolean isSameData(List<HomeModelBean> oldList, List<HomeModelBean> newList) {
        // Sizes are compared first, so the index loop never reads past either list. For example,
        // old codes [A, B] and new codes [A, C] fail at index 1, and [B, A] against [A, B] also
        // counts as different.
        if (CollectionUtils.size(oldList) != CollectionUtils.size(newList)) {
            return false;
        }
        for (int i = 0; i < CollectionUtils.size(newList); i++) {
            if (!TextUtils.equals(oldList.get(i).getPermissionCode(), newList.get(i).getPermissionCode())) {
                return false;
            }
        }
        return true;
    }

    public static Map<String, HomePageModelBean> list2Map(List<HomePageModelBean> list) {
        // The LinkedHashMap keeps input order. A repeated model code keeps its first position but
        // holds the last bean put under it.
        Map<String, HomePageModelBean> map = new LinkedHashMap<>();
        if (CollectionUtils.isNotEmpty(list)) {
            for (HomePageModelBean bean : list) {
                map.put(bean.getModelCode(), bean);
            }
        }
        return map;
    }

    /**
     * 给编码为 code 的行设置数据并刷新该行；没有该模块时不做处理
     */
    public static void notifyItem(Object obj, String code, HomePageAdapter adapter) {
        // Every row with a matching code is updated, not only the first one. The position adds
        // getHeaderLayoutCount because adapter positions count header views before the data rows.
        if (adapter == null) {
            return;
        }
        List<HomeModelBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getPermissionCode(), code)) {
                data.get(i).setObject(obj);
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
            }
        }
    }

    /**
     * Does the same matching and refresh as the HomePageAdapter version, for second-level menu
     * rows.
     */
    public static void notifyItem(Object obj, String code, MyBaseQuickAdapter<SecondMenuBean, ?> adapter) {
        if (adapter == null) {
            return;
        }
        List<SecondMenuBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getPermissionCode(), code)) {
                data.get(i).setObject(obj);
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
            }
        }
    }

    /**
     * 菜单角标：按菜单编码写入未处理数量，有变化时刷新菜单行
     */
    public static void notifyNum(List<GetHomePageMenuCountBean> counts, String code, HomePageAdapter adapter) {
        // Only rows with the code whose object is a List are changed. Inside such a row, only
        // HomePageMenuBean entries are matched against the counts by menu code.
        if (adapter == null || CollectionUtils.isEmpty(counts)) {
            return;
        }
        List<HomeModelBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            HomeModelBean model = data.get(i);
            if (!TextUtils.equals(model.getPermissionCode(), code) || !(model.getObject() instanceof List)) {
                continue;
            }
            boolean isChange = false;
            for (Object menu : (List<?>) model.getObject()) {
                if (!(menu instanceof HomePageMenuBean)) {
                    continue;
                }
                HomePageMenuBean menuBean = (HomePageMenuBean) menu;
                for (GetHomePageMenuCountBean count : counts) {
                    // A count is written only when it differs. For example, a stored "3" and a new
                    // "3" leave isChange false, while "3" and then "5" stores "5" and marks the
                    // row for refresh.
                    if (TextUtils.equals(menuBean.getMenuCode(), count.getMenuCode())
                            && !TextUtils.equals(menuBean.getMessageNum(), count.getUnprocessedNum())) {
                        menuBean.setMessageNum(count.getUnprocessedNum());
                        isChange = true;
                    }
                }
            }
            // Sends one refresh per row after all its menus are checked, however many badges
            // changed.
            if (isChange) {
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
            }
        }
    }

    /**
     * 打卡模块的广告位
     */
    public static void notifyDoCard(HomeDoCardBean bean, HomePageAdapter adapter) {
        // Goes through the generic row update, so the bean replaces whatever object that row held.
        notifyItem(bean, DO_CARD_CODE, adapter);
    }

    /**
     * 打卡模块的时间（isTime 为 true）或打卡结果
     */
    public static void notifyDoCard(String time, HomeDoCardBean bean, HomePageAdapter adapter, boolean isTime) {
        // Leaves the drawing of time and result to the adapter's setDoCardTime, and ignores a null
        // adapter.
        if (adapter != null) {
            adapter.setDoCardTime(time, bean, isTime);
        }
    }

    /**
     * 时分秒补零，如 8、5、3 为 "08:05:03"
     */
    public static String getTimeForInt(int hour, int minute, int second) {
        // Pads each field to two digits but does not wrap values, so 25, 61, 0 gives "25:61:00";
        // String.format uses the default locale.
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 记录最近使用的项目，最新的排在最前
     */
    public static void saveUseProject(LoginBean.ProjectListBean projectListBean) {
        if (projectListBean == null) {
            return;
        }
        // The chosen project goes first, followed by every saved entry with a different projectId
        // in saved order. A reselected project therefore moves to the front without a duplicate:
        // saved [B, A, C] with A chosen gives [A, B, C].
        List<LoginBean.ProjectListBean> useProjects = new ArrayList<>();
        useProjects.add(projectListBean);
        List<LoginBean.ProjectListBean> saved = Storage.getInstance().getUseProjectList();
        if (CollectionUtils.isNotEmpty(saved)) {
            for (LoginBean.ProjectListBean bean : saved) {
                if (!TextUtils.equals(bean.getProjectId(), projectListBean.getProjectId())) {
                    useProjects.add(bean);
                }
            }
        }
        Storage.getInstance().saveUseProjectList(useProjects);
    }

    /**
     * 只有选中的项目是默认项目
     */
    public static void setDefaultProject(LoginBean.ProjectListBean selected, List<LoginBean.ProjectListBean> list) {
        if (selected == null || CollectionUtils.isEmpty(list)) {
            return;
        }
        for (LoginBean.ProjectListBean bean : list) {
            // Every entry's flag is rewritten, and matching is by projectId, so a different object
            // with the same id is also marked.
            bean.setDefaultProject(TextUtils.equals(bean.getProjectId(), selected.getProjectId()));
        }
    }

    /**
     * 项目列表写回登录信息
     */
    public static void updateStorageProjectList(List<LoginBean.ProjectListBean> list) {
        // Stored login info must already exist, because its result is used without a null check;
        // the whole bean is serialised again with the new list.
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        loginBean.setProjectList(list);
        Storage.getInstance().setLoginInfo(GsonUtils.toJson(loginBean));
    }

    /**
     * 质量排名：名次、参与项目数、较上期变化
     */
    public static void setData2QualityRanking(TextView rankingTextView, TextView countTextView, ImageView changeImageView,
                                              TextView changeTextView, GetFrontPageProjectRankBean bean) {
        // bean must be non-null. Inside setRanking, a missing rank or count shows "-" and a
        // missing change counts as 0.
        setRanking(rankingTextView, countTextView, changeImageView, changeTextView,
                bean.getQualityRank(), bean.getQualityCount(), bean.getQualityRankChange());
    }

    /**
     * 运营排名：名次、参与项目数、较上期变化
     */
    public static void setData2OperatingRanking(TextView rankingTextView, TextView countTextView, ImageView changeImageView,
                                                TextView changeTextView, GetFrontPageProjectRankBean bean) {
        setRanking(rankingTextView, countTextView, changeImageView, changeTextView,
                bean.getOperationRank(), bean.getOperationCount(), bean.getOperationRankChange());
    }

    /**
     * 安监：安全天数与事故数
     */
    public static void setData2TheirRanking(TextView rankingTextView, TextView countTextView, AccidentDataBean bean) {
        // Missing values show "-", and this view has no change arrow.
        rankingTextView.setText(StrUtil.getDefaultValue(bean.getSafeDays(), "-"));
        countTextView.setText(StrUtil.getDefaultValue(bean.getAccidentCount(), "-"));
    }

    private static void setRanking(TextView rankingTextView, TextView countTextView, ImageView changeImageView,
                                   TextView changeTextView, String rank, String count, String change) {
        rankingTextView.setText(StrUtil.getDefaultValue(rank, "-"));
        // The count gets a slash prefix so it reads as rank over total: rank "3" and count "20"
        // show as 3 and /20.
        countTextView.setText("/" + StrUtil.getDefaultValue(count, "-"));
        int changeValue = 0;
        // Change text that cannot be parsed becomes 0. The text shows the absolute value while the
        // arrow's rotation shows the sign: -2 shows "2" with the arrow turned 180 degrees, and 0
        // hides the arrow.
        try {
            changeValue = Integer.parseInt(StrUtil.getDefaultValue(change, "0"));
        } catch (NumberFormatException e) {
            changeValue = 0;
        }
        changeTextView.setText(String.valueOf(Math.abs(changeValue)));
        changeImageView.setVisibility(changeValue == 0 ? View.GONE : View.VISIBLE);
        changeImageView.setRotation(changeValue < 0 ? 180 : 0);
    }

    /**
     * 扫一扫 / 扫码登录：有相机权限后打开扫码（tag 0：网页登录码去验证登录，其他内容查车辆）
     */
    public static void goSaoYiSao(Activity activity) {
        // The scanner is started from the callback passed to PermissionUtils2, for a result under
        // CaptureActivity.REQUEST_CODE, so the calling activity's onActivityResult must handle
        // that code.
        PermissionUtils2.requestPermission(activity, StringUtils.getString(R.string.permission_camera),
                () -> activity.startActivityForResult(new Intent(activity, CaptureActivity.class).putExtra("tag", 0),
                        CaptureActivity.REQUEST_CODE), PermissionData.Group.CAMERA);
    }

    /**
     * 有日报详情时进入日报
     */
    public static void goDaily(Activity activity, GetDailyReportInfoMethodBean bean) {
        ARouter.getInstance().build("/message/dailyManagerActivity").navigation(activity);
    }

    /**
     * 首页人员头像：查看大图
     */
    public static void headImageOnClick(Activity activity, Fragment fragment, String photoUrl) {
        previewImage(activity, photoUrl);
    }

    /**
     * 查看头像大图，没有头像时不处理
     */
    public static void previewImage(Activity activity, String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        // Builds a one-item list with the path passed through ImageUtils.urlPath, and opens the
        // dialog at index 0.
        List<LocalMedia> list = new ArrayList<>();
        list.add(new LocalMedia(0, "", "", ImageUtils.urlPath(photoPath)));
        new CommonImageDialog(activity, list, 0, false).show();
    }
}

/*
 * Handles login and logout. saveMsg writes the login result into Storage and SPUtils, and picks a
 * default project when one exists. loginSuccess calls saveMsg first, because its routing reads the
 * isProject and login-info values saveMsg has just stored. It then navigates with ARouter and
 * posts a login event. loginOut reports the stored account to MAN analytics and opens the login
 * screen.
 */
package com.elmelio.common_library.utils;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.man.MANAnalytics;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.network_library.model.login.LoginBean;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.List;

public class LoginMsgUtils {
    /**
     * 获取当前日期
     */
    public static String getNowTime() {
        // Day-level date string stored as the last login time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long time = System.currentTimeMillis();
        return TimeUtil.long2String(time, sdf);
    }

    /**
     * 退出登录
     */
    public static void loginOut(Activity mContext) {
        MANService service = MANServiceProvider.getService();
        if (service != null) {
            MANAnalytics manAnalytics = service.getMANAnalytics();
            if (manAnalytics != null) {
                // The mobile number and account id come from the login info saved earlier by
                // saveMsg.
                manAnalytics.updateUserAccount(Storage.getInstance().getLoginInfo().getMobileNo(), Storage.getInstance().getLoginInfo().getAccountId());
            }
        }
        ARouter.getInstance().build("/home/loginActivity").navigation(mContext);
    }

    /**
     * 登录成功操作
     */
    public static void loginSuccess(Activity mContext, LoginBean data) {
        saveMsg(data);
        // Apply-state routing applies only when the "hasApplyFlag" value in the "Const"
        // preferences file is "1". Otherwise the user goes straight to the main screen.
        if (SPUtils.getInstance("Const").getString("hasApplyFlag").equals("1")) {//需要根据applyFag值跳转不同界面
            // "-1" is what saveMsg stores when the login returned no projects, so only users
            // without a project are sent to the join screens.
            if (StringUtils.equals(Storage.getInstance().getIsProject(), "-1")) {
                String hasApplyFlag = Storage.getInstance().getLoginInfo().getHasApplyFlag();
                Bundle bundle = new Bundle();
                // The tag copies the flag: "1" and "2" open joinSelectActivity with tags 1 and 2,
                // and "9" opens joinProjectActivity with tag 9. Any other flag navigates nowhere.
                if (StringUtils.equals(hasApplyFlag, "1")) {
                    bundle.putInt("tag", 1);
                    Postcard postcard = ARouter.getInstance().build("/home/joinSelectActivity");
                    postcard.with(bundle);
                    postcard.navigation(mContext);
                } else if (StringUtils.equals(hasApplyFlag, "2")) {
                    bundle.putInt("tag", 2);
                    Postcard postcard = ARouter.getInstance().build("/home/joinSelectActivity");
                    postcard.with(bundle);
                    postcard.navigation(mContext);
                } else if (StringUtils.equals(hasApplyFlag, "9")) {
                    bundle.putInt("tag", 9);
                    Postcard postcard = ARouter.getInstance().build("/home/joinProjectActivity");
                    postcard.with(bundle);
                    postcard.navigation(mContext);
                }
            } else {
                ARouter.getInstance().build("/main_module/mainActivity").navigation(mContext);
            }
        } else {
            ARouter.getInstance().build("/main_module/mainActivity").navigation(mContext);
        }
        // 登录成功事件
        EventBusUtils.post(-1254);
    }

    /*保存登陆信息
     * */
    public static void saveMsg(LoginBean data) {
        Storage.getInstance().setLoginState(true);
        String lastLoginTime = getNowTime();
        Storage.getInstance().setLastLoginTime(lastLoginTime);
        Storage.getInstance().setLoginInfo(new Gson().toJson(data));
        SPUtils.getInstance().put("startupPageTime", data.getStartupPageTime().intValue());
        SPUtils.getInstance().put("isUnmanned", data.getIsUnmanned());
        SPUtils.getInstance().put("govAgentFlag", data.getGovAgentFlag());
        // Maps role codes to stored role values: "10001" to "1", "99999" to "2", "10000" to "0"
        // and "10002" to "3". Other codes leave the stored role unchanged.
        switch (data.getRoleCode()) {
            case "10001":
                Storage.getInstance().setRole("1");
                break;
            case "99999":
                Storage.getInstance().setRole("2");
                break;
            case "10000":
                Storage.getInstance().setRole("0");
                break;
            case "10002":
                Storage.getInstance().setRole("3");
                break;
        }
        //保存项目信息到本地
        List<LoginBean.ProjectListBean> projectList = data.getProjectList();
        // With projects, the default chosen by ProjectUtils is saved, which also sets isProject to
        // "1". If no default is found, isProject is left as it was.
        if (CollectionUtils.isNotEmpty(projectList)) {
            LoginBean.ProjectListBean defaultProject = ProjectUtils.getDefaultProject(projectList);
            if (defaultProject != null)
                saveProjectInfo(defaultProject);
        } else {
            Storage.getInstance().setIsProject("-1");
        }
    }

    //保存项目信息
    public static void saveProjectInfo(LoginBean.ProjectListBean bean) {
        // A null bean leaves all stored project data untouched.
        if (bean == null)
            return;
        Storage.getInstance().setProjectId(bean.getProjectId());
        Storage.getInstance().setIsProject("1");
        Storage.getInstance().setProjectName(bean.getProjectName());
        // The project is serialized with fastjson, while saveMsg stores the login info with Gson.
        Storage.getInstance().setProjectInfo(JSON.toJSONString(bean));
        // Both oil records are cleared each time a project is saved.
        Storage.getInstance().setOilRecord("");
        Storage.getInstance().setOilRecord1("");
    }
}

/*
 * Persists session and cache values through SPUtils, the blankj wrapper over Android
 * SharedPreferences, spread across the default file and the named files projectInfo,
 * cache_location, ip_address, cache_login_last_time, customServicePhone and groupLeader. Object
 * getters parse stored JSON with fastjson or Gson. When nothing is stored, getLoginInfo,
 * getProjectInfo, getDriverCar, getLocationInfo and getOilRecord return a fresh empty bean, while
 * getEntry, getOilRecord1, getQualityEventBean and getUseProjectList return null. Callers share
 * one instance from getInstance; data lives in the preference files rather than in fields, apart
 * from an in-memory activity reference.
 */
package com.elmelio.common_library.utils.storage;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.CarAddOilRecordBean;
import com.elmelio.network_library.model.CarAddOilRecordBean1;
import com.elmelio.network_library.model.EntryWorkBean;
import com.elmelio.network_library.model.QualityEventDetailBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** SharedPreferences存储类 */
public class Storage implements IStorage {

    private String TAG = Storage.class.getSimpleName();

    // 用于位置信息的SharedPre名字
    public static final String LOCATION_INFO_NAME = "cache_location";
    //ip地址
    public static final String IP_ADDRESS = "ip_address";
    //上次登录时间
    public static final String LAST_LOGIN_TIME_NAME = "cache_login_last_time";
    //组长标志
    public static final String GROUP_LEARDER = "groupLeader";
    //入场信息
    public static final String ENTRY_WORK = "entryWork";
    //加油记录信息
    public static final String ADD_OIL_RECORD = "addOilRecord";
    /**
     * Both oil-record keys sit in the default file, so clean() wipes them; they are read back as
     * different bean types with different empty results.
     */
    public static final String ADD_OIL_RECORD1 = "addOilRecord1";

    private static Storage instance;

    /**
     * Creates the instance on first use and returns it afterwards; every read goes to the
     * preference files, so the instance itself carries no stored values.
     */
    public static Storage getInstance() {
        if (instance == null) {
            synchronized (Storage.class) {
                instance = new Storage();
            }
        }
        return instance;
    }

    /**
     * Only the default and projectInfo files are cleared; values in cache_location, ip_address,
     * the last-login-time file (including role), customServicePhone and groupLeader survive.
     */
    @Override
    public void clean() {
        SPUtils.getInstance().clear(); // 清除登录
        SPUtils.getInstance("projectInfo").clear(); // 清除项目信息
    }

    @Override
    public void setLoginInfo(String info) {
        // The raw string is saved before parsing, and then four fields are copied to their own
        // keys. An empty input leaves those four keys at their old values, and a string fastjson
        // cannot parse throws after the raw copy is already stored.
        SPUtils.getInstance().put("login", info);
        LoginBean infoBean = JSON.parseObject(info, LoginBean.class);
        if (infoBean != null) {
            SPUtils.getInstance().put("userToken", infoBean.getUserToken());
            SPUtils.getInstance().put("accountId", infoBean.getAccountId());
            SPUtils.getInstance().put("employerId", infoBean.getEmployerId());
            SPUtils.getInstance().put("homePageType", infoBean.getHomePageType());
        }
    }

    @Override
    public LoginBean getLoginInfo() {
        String json = SPUtils.getInstance().getString("login");
        // With nothing stored, parseObject returns null, so a fresh LoginBean is returned instead
        // of null.
        LoginBean info = JSON.parseObject(json, LoginBean.class);
        if (info == null) {
            info = new LoginBean();
        }
        return info;
    }
    @Override
    public void setRole(String role) {
        // Role lives in the last-login-time file, so clean() keeps it.
        SPUtils.getInstance(LAST_LOGIN_TIME_NAME).put("role", role);
    }

    @Override
    public String getRole() {
        return SPUtils.getInstance(LAST_LOGIN_TIME_NAME).getString("role", "");
    }

    public void setHeadImage(String headUrl) {
        SPUtils.getInstance().put("headUrl", headUrl);
    }

    public String getHeadImage() {
        return SPUtils.getInstance().getString("headUrl", "");
    }

    @Override
    public void setProjectId(String projectId) {
        SPUtils.getInstance().put("projectId", projectId);
    }

    @Override
    public String getProjectId() {
        return SPUtils.getInstance().getString("projectId", "");
    }

    public void setProjectName(String projectName) {
        SPUtils.getInstance().put("projectName", projectName);
    }

    public String getProjectName() {
        return SPUtils.getInstance().getString("projectName", "");
    }

    public void setRegisterDailyTips(boolean isRegister) {
        SPUtils.getInstance().put("dailyTips", isRegister);
    }

    public boolean getRegisterDailyTips() {
        return SPUtils.getInstance().getBoolean("dailyTips", false);
    }

    public void setCheckFlag(boolean check_flag) {
        SPUtils.getInstance().put("checkFlag", check_flag);
    }

    public boolean getCheckFlag() {
        return SPUtils.getInstance().getBoolean("checkFlag", false);
    }

    public void setMonitorFlag(boolean monitor_flag) {
        SPUtils.getInstance().put("monitorFlag", monitor_flag);
    }

    public boolean getMonitorFlag() {
        return SPUtils.getInstance().getBoolean("monitorFlag", false);
    }

    public void setCacheApkPath(String apkPath) {
        SPUtils.getInstance().put("CacheApkPath", apkPath);
    }

    public String getCacheApkPath() {
        return SPUtils.getInstance().getString("CacheApkPath");
    }

    public void setCityLocation(String city) {
        SPUtils.getInstance().put("city", city);
    }

    public String getCityLocation() {
        return SPUtils.getInstance().getString("city");
    }

    public void setAllGridData(String gridTree) {
        SPUtils.getInstance().put("gridData", gridTree);
    }

    public String getAllGridData() {
        return SPUtils.getInstance().getString("gridData");
    }

    /**
     * 保存工作日历版本
     */
    public void setWorkCalendarVersion(String value) {
        SPUtils.getInstance().put("calendarVersion", value);
    }

    /**
     * 获取工作日历版本
     */
    public String getWorkCalendarVersion() {
        return SPUtils.getInstance().getString("calendarVersion");
    }

    public void saveGeTuiCID(String cid) {
        SPUtils.getInstance().put("GeTuiCID", cid);
    }

    public String getGetTuiCID() {
        return SPUtils.getInstance().getString("GeTuiCID", "");
    }

    public void setEntry(String info) {
        SPUtils.getInstance().put(ENTRY_WORK, info);
    }

    public EntryWorkBean getEntry() {
        // Missing data and parse failures both yield null; the exception is printed and swallowed.
        try {
            String str = SPUtils.getInstance().getString(ENTRY_WORK, "");
            if (StringUtils.isEmpty(str)) {
                return null;
            }
            return JSON.parseObject(str, EntryWorkBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存质量事件详情
     */
    public void saveAddQualityEvent(QualityEventDetailBean bean) {
        // A null bean removes the key instead of storing text, so getQualityEventBean then returns
        // null.
        if (bean != null) {
            SPUtils.getInstance().put("QualityEventBean", GsonUtils.toJson(bean));
        } else {
            SPUtils.getInstance().remove("QualityEventBean");
        }
    }

    public QualityEventDetailBean getQualityEventBean() {
        // Empty or missing JSON returns null without calling Gson.
        String json = SPUtils.getInstance().getString("QualityEventBean");
        if (!TextUtils.isEmpty(json)) {
            return GsonUtils.fromJson(json, QualityEventDetailBean.class);
        }
        return null;
    }

    public void setOilRecord(String info) {
        SPUtils.getInstance().put(ADD_OIL_RECORD, info);
    }

    public CarAddOilRecordBean getOilRecord() {
        // Unlike getOilRecord1, missing or unparseable data gives an empty bean rather than null.
        try {
            String str = SPUtils.getInstance().getString(ADD_OIL_RECORD, "");
            if (StringUtils.isEmpty(str)) {
                return new CarAddOilRecordBean();
            }
            return JSON.parseObject(str, CarAddOilRecordBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new CarAddOilRecordBean();
    }

    public void setOilRecord1(String info) {
        SPUtils.getInstance().put(ADD_OIL_RECORD1, info);
    }

    public CarAddOilRecordBean1 getOilRecord1() {
        try {
            String str = SPUtils.getInstance().getString(ADD_OIL_RECORD1, "");
            if (StringUtils.isEmpty(str)) {
                return null;
            }
            return JSON.parseObject(str, CarAddOilRecordBean1.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setVideoInitState(boolean isSuccess) {
        SPUtils.getInstance().put("videoInitState", isSuccess);
    }

    public boolean getVideoInitState() {
        return SPUtils.getInstance().getBoolean("videoInitState", false);
    }

    public void setVideoToken(String token) {
        SPUtils.getInstance().put("videoToken", token);
    }

    public String getVideoToken() {
        return SPUtils.getInstance().getString("videoToken", "");
    }

    /**
     * The seal detail screen that started the Bluetooth seal; held in memory only, not in SPUtils.
     */
    private android.app.Activity sealDetailActivity;

    public void setSealDetailActivity(android.app.Activity activity) {
        sealDetailActivity = activity;
    }

    @Override
    public void setProjectInfo(String info) {
        SPUtils.getInstance("projectInfo").put("project", info);
    }

    @Override
    public LoginBean.ProjectListBean getProjectInfo() {
        String json = SPUtils.getInstance("projectInfo").getString("project");
        LoginBean.ProjectListBean bean = JSON.parseObject(json, LoginBean.ProjectListBean.class);
        if (bean == null) {
            bean = new LoginBean.ProjectListBean();
        }
        return bean;
    }

    @Override
    public void setDriverCar(String bean) {
        SPUtils.getInstance().put("driverCar", bean);
    }

    @Override
    public DriverVehListBean getDriverCar() {
        // Defaults to an empty string, which fastjson parses to null, giving a fresh
        // DriverVehListBean.
        String json = SPUtils.getInstance().getString("driverCar", "");
        DriverVehListBean info = JSON.parseObject(json, DriverVehListBean.class);
        if (info == null) {
            info = new DriverVehListBean();
        }
        return info;
    }

    @Override
    public void setLoginState(boolean isLogin) {
        MLog.e(TAG, "将登录属性赋值:" + isLogin);
        // Stored as the string "1" or "2" rather than a boolean, and each change is logged.
        SPUtils.getInstance().put("loginState", isLogin ? "1" : "2");
    }

    @Override
    public boolean getLoginState() {
        String state = SPUtils.getInstance().getString("loginState", "2");
        // Only "1" means logged in; "2", a missing key (read as "2") or any other text gives
        // false.
        return "1".equals(state);
    }

    @Override
    public void setLocationInfo(String locationInfoStr) {
        SPUtils.getInstance(LOCATION_INFO_NAME).put("location", locationInfoStr);
        // The raw string is kept whole, and lon and lat are also saved as text. An empty input
        // parses to null, so both are stored as "0.0", from double zero plus an empty string.
        LocationInfo locationInfo = JSON.parseObject(locationInfoStr, LocationInfo.class);
        double lon = 0;
        double lat = 0;
        if(locationInfo != null){
            lon = locationInfo.getLon();
            lat = locationInfo.getLat();
        }
        SPUtils.getInstance(LOCATION_INFO_NAME).put("lon", lon + "");
        SPUtils.getInstance(LOCATION_INFO_NAME).put("lat", lat + "");
    }

    @Override
    public LocationInfo getLocationInfo() {
        // Reads only the whole stored string; the separate lon and lat keys are not consulted
        // here.
        String locationInfoStr = SPUtils.getInstance(LOCATION_INFO_NAME).getString("location");
        LocationInfo locationInfo = JSON.parseObject(locationInfoStr, LocationInfo.class);
        if (locationInfo == null) {
            locationInfo = new LocationInfo();
        }
        return locationInfo;
    }

    @Override
    public void remove(String name) {
        // A null or empty name is skipped; otherwise every key in that named file goes, e.g.
        // remove(LOCATION_INFO_NAME) drops location, lon and lat together.
        if(!TextUtils.isEmpty(name)){
            SPUtils.getInstance(name).clear();
        }
    }

    @Override
    public void setLastLoginTime(String loginLastTime) {
        // Shares the last-login-time file with role.
        SPUtils.getInstance(LAST_LOGIN_TIME_NAME).put("loginLastTime", loginLastTime);
    }

    @Override
    public String getLastLoginTime() {
        return SPUtils.getInstance(LAST_LOGIN_TIME_NAME).getString("loginLastTime", "");
    }
    @Override
    public void setIpAddress(String ipAddress) {
        SPUtils.getInstance(IP_ADDRESS).put("ip", ipAddress);
    }

    @Override
    public String getIpAddress() {
        return SPUtils.getInstance(IP_ADDRESS).getString("ip", "");
    }

    @Override
    public void setIsProject(String isProject) {
        SPUtils.getInstance().put("isProject", isProject);
    }

    @Override
    public String getIsProject() {
        // An unset flag reads as "-1".
        return SPUtils.getInstance().getString("isProject", "-1");
    }
    public void saveUseProjectList(List<LoginBean.ProjectListBean> useProjects) {
        String value = "";
        // A null or empty list stores an empty string, which getUseProjectList reads back as null
        // rather than as an empty list.
        if (CollectionUtils.isNotEmpty(useProjects)) {
            value = GsonUtils.toJson(useProjects);
        }
        SPUtils.getInstance().put("useProjectList", value);
    }
    public List<LoginBean.ProjectListBean> getUseProjectList() {
        String useProjectJson = SPUtils.getInstance().getString("useProjectList");
        if (!TextUtils.isEmpty(useProjectJson)) {
            // The TypeToken carries the generic element type, so Gson builds ProjectListBean items
            // instead of maps.
            List<LoginBean.ProjectListBean> useProjectList = GsonUtils.fromJson(useProjectJson, new TypeToken<List<LoginBean.ProjectListBean>>(){}.getType());
            return useProjectList;
        }
        return null;
    }
    @Override
    public void setCustomServicePhone(String phone) {
        // Uses its own customServicePhone file, so clean() keeps this value.
        SPUtils.getInstance("customServicePhone").put("phone", phone);
    }
    @Override
    public String getCustomServicePhone() {
        return SPUtils.getInstance("customServicePhone").getString("phone", "");
    }

    @Override
    public void setGroupLeader(String isGroupLeader) {
        // The file and the key share one name; an unset value reads as "0".
        SPUtils.getInstance(GROUP_LEARDER).put(GROUP_LEARDER, isGroupLeader);
    }
    @Override
    public String getGroupLeader() {
        return SPUtils.getInstance(GROUP_LEARDER).getString(GROUP_LEARDER, "0");
    }
    public boolean getInsidePersonEdit() {
        return SPUtils.getInstance().getBoolean("editOrg",false);
    }
    public void setInsidePersonEdit(boolean post) {
        SPUtils.getInstance().put("editOrg", post);
    }

    public void setApproveUserCode(String code) {
        SPUtils.getInstance().put("approveUserCode", StrUtil.getDefaultValue(code));
    }

    public String getApproveUserCode() {
        return SPUtils.getInstance().getString("approveUserCode");
    }
}

/*
 * Declares the store for session and cache values. The login, project, driver vehicle and location
 * setters take strings while their getters return parsed beans, so each pair must agree on the
 * string format. The other members keep plain strings or a login flag.
 */
package com.elmelio.common_library.utils.storage;

import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;

public interface IStorage {

    void clean();

    void setLoginInfo(String bean);

    LoginBean getLoginInfo();

    void setRole(String role);

    String getRole();

    void setProjectInfo(String info);

    LoginBean.ProjectListBean getProjectInfo();

    void setDriverCar(String bean);

    DriverVehListBean getDriverCar();

    void setLoginState(boolean isLogin);

    boolean getLoginState();

    void setLocationInfo(String locationInfoStr);

    LocationInfo getLocationInfo();

    /**
     * In Storage, name selects a whole preference file, which is then cleared.
     */
    void remove(String name);

    void setLastLoginTime(String loginLastTime);

    String getLastLoginTime();

    void setIpAddress(String ipAddress);

    String getIpAddress();

    void setIsProject(String isProject);

    String getIsProject();

    void setCustomServicePhone(String phone);

    String getCustomServicePhone();

    void setGroupLeader(String isGroupLeader);

    String getGroupLeader();

    void setProjectId(String projectId);

    String getProjectId();
}

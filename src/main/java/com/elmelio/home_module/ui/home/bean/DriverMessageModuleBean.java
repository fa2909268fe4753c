/*
 * Groups the three pieces the home driver module shows into one object. Because it is
 * Serializable, serialising it also needs PersonCardBean and GetVehOilAndAlarmBean to be
 * serializable; otherwise Java serialization throws NotSerializableException.
 */
package com.elmelio.home_module.ui.home.bean;

import com.elmelio.network_library.model.home.GetVehOilAndAlarmBean;
import com.elmelio.network_library.model.home.PersonCardBean;

import java.io.Serializable;

/**
 * 首页驾驶员模块数据：绑定车辆名称、人员卡片、车辆油耗与报警
 */
public class DriverMessageModuleBean implements Serializable {

    private String vehIdName;
    private PersonCardBean personCardBean;
    private GetVehOilAndAlarmBean getVehOilAndAlarmBean;

    public String getVehIdName() {
        return vehIdName;
    }

    public void setVehIdName(String vehIdName) {
        this.vehIdName = vehIdName;
    }

    public PersonCardBean getPersonCardBean() {
        return personCardBean;
    }

    public void setPersonCardBean(PersonCardBean personCardBean) {
        this.personCardBean = personCardBean;
    }

    /**
     * The getter's doubled prefix follows from the field name, which itself starts with get.
     */
    public GetVehOilAndAlarmBean getGetVehOilAndAlarmBean() {
        return getVehOilAndAlarmBean;
    }

    public void setGetVehOilAndAlarmBean(GetVehOilAndAlarmBean getVehOilAndAlarmBean) {
        this.getVehOilAndAlarmBean = getVehOilAndAlarmBean;
    }
}

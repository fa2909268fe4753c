/*
 * Maps vehicle, staff, facility and clock-in records from the network models to drawable resource
 * ids for map markers. Each lookup picks a category from a type field and then a variant from a
 * status field, falling back to a default icon when the record is null or the type is not
 * recognised. The three getPeopleIcon overloads share one string-based lookup, so staff from live
 * and static location data get the same icons.
 */
package com.elmelio.common_library.utils;

import android.text.TextUtils;

import com.elmelio.common_library.R;
import com.elmelio.network_library.model.CarLocationBean;
import com.elmelio.network_library.model.EmpLocationBean;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.location.EmpClockInBean;
import com.elmelio.network_library.model.location.EmpStaticEntityBean;

public class MarkerIconUtil {

    /**
     * 根据车辆坐标对象获取图标
     * @param dataBean 车辆坐标对象
     * @return 图标资源id
     */
    public static int getCarIcon(CarLocationBean dataBean) {
        // A null record gets the grey car icon, unlike an unmatched class name, which falls
        // through to the type1 icons at the end.
        if (dataBean == null) return R.mipmap.common_icon_car_grey;
        // vehClassName must be non-null here, since contains is called on it directly.
        String vehClassName = dataBean.getVehClassName();
        String onlineStatus = dataBean.getOnlineStatus();
        String enableStatus = dataBean.getEnableStatus();
        // Classes are tested with contains in this fixed order and the first match wins, so a name
        // such as "纯电动洗扫车" gets the type1 icons, not type12; moving a branch changes which icon
        // such names receive.
        if (vehClassName.contains("纯电动")) {
            // In every class an enableStatus of "维修" takes precedence over online state and
            // selects the _2 icon; otherwise onlineStatus "0" selects _1 and any other value,
            // including null, selects _3.
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type1_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type1_1;
            } else {
                return R.mipmap.icon_car_type1_3;
            }
        } else if (vehClassName.contains("餐厨垃圾车")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type2_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type2_1;
            } else {
                return R.mipmap.icon_car_type2_3;
            }
        } else if (vehClassName.contains("车厢可卸垃圾车")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type3_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type3_1;
            } else {
                return R.mipmap.icon_car_type3_3;
            }
        } else if ((vehClassName.contains("压缩车") && !vehClassName.contains("大型压缩车")) || vehClassName.contains("装卸")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type4_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type4_1;
            } else {
                return R.mipmap.icon_car_type4_3;
            }
        } else if (vehClassName.contains("日系压缩式垃圾车")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type5_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type5_1;
            } else {
                return R.mipmap.icon_car_type5_3;
            }
        } else if (vehClassName.contains("桶装垃圾车")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type6_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type6_1;
            } else {
                return R.mipmap.icon_car_type6_3;
            }
        } else if (vehClassName.contains("对接车") || vehClassName.contains("运输车") || vehClassName.contains("转运车") || vehClassName.contains("勾臂车")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type7_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type7_1;
            } else {
                return R.mipmap.icon_car_type7_3;
            }
        } else if (vehClassName.contains("压缩式对接垃圾车")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type8_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type8_1;
            } else {
                return R.mipmap.icon_car_type8_3;
            }
        } else if (vehClassName.contains("大型压缩车")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type9_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type9_1;
            } else {
                return R.mipmap.icon_car_type9_3;
            }
        } else if (vehClassName.contains("扫路车") && !vehClassName.contains("湿式扫路车")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type10_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type10_1;
            } else {
                return R.mipmap.icon_car_type10_3;
            }
        } else if (vehClassName.contains("湿式扫路车")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type11_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type11_1;
            } else {
                return R.mipmap.icon_car_type11_3;
            }
        } else if (vehClassName.contains("洗扫车")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type12_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type12_1;
            } else {
                return R.mipmap.icon_car_type12_3;
            }
        } else if (vehClassName.contains("清洗车")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type13_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type13_1;
            } else {
                return R.mipmap.icon_car_type13_3;
            }
        } else if (vehClassName.contains("护栏") || vehClassName.contains("养护") || vehClassName.contains("督查车") || vehClassName.contains("市政车")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type14_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type14_1;
            } else {
                return R.mipmap.icon_car_type14_3;
            }
        } else if (vehClassName.contains("吸粪车")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type15_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type15_1;
            } else {
                return R.mipmap.icon_car_type15_3;
            }
        } else if (vehClassName.contains("吸污车")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type16_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type16_1;
            } else {
                return R.mipmap.icon_car_type16_3;
            }
        } else if (vehClassName.contains("洗墙车")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type17_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type17_1;
            } else {
                return R.mipmap.icon_car_type17_3;
            }
        } else if (vehClassName.contains("抑尘车")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type18_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type18_1;
            } else {
                return R.mipmap.icon_car_type18_3;
            }
        } else if (vehClassName.contains("天然气")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type19_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type19_1;
            } else {
                return R.mipmap.icon_car_type19_3;
            }
        } else if (vehClassName.contains("三轮")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type20_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type20_1;
            } else {
                return R.mipmap.icon_car_type20_3;
            }
        } else if (vehClassName.contains("挖掘机")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type21_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type21_1;
            } else {
                return R.mipmap.icon_car_type21_3;
            }
        } else if (vehClassName.contains("铲车")) {
            if ("维修".equals(enableStatus)) {
                return R.mipmap.icon_car_type22_2;
            } else if ("0".equals(onlineStatus)) {
                return R.mipmap.icon_car_type22_1;
            } else {
                return R.mipmap.icon_car_type22_3;
            }
        }
        // Class names matching no branch, including an empty name, reuse the type1 icons under the
        // same status rules.
        if ("维修".equals(enableStatus)) {
            return R.mipmap.icon_car_type1_2;
        } else if ("0".equals(onlineStatus)) {
            return R.mipmap.icon_car_type1_1;
        } else {
            return R.mipmap.icon_car_type1_3;
        }
    }

    /**
     * 根据人员坐标对象获取图标
     * @param dataBean 人员坐标对象
     * @return 图标资源id
     */
    public static int getPeopleIcon(EmpLocationBean.DataListBean dataBean) {
        // With a null record both values stay empty, so the string overload returns the grey
        // people icon.
        String empType = "";
        String onlineStatus = "";
        if (dataBean!=null) {
            onlineStatus = dataBean.getOnlineStatus();
            empType = StrUtil.getDefaultValue(dataBean.getEmpType());
        }
        return getPeopleIcon(empType, onlineStatus);
    }

    /**
     * 根据人员静态坐标对象获取图标
     * @param dataBean 人员静态坐标对象
     * @return 图标资源id
     */
    public static int getPeopleIcon(EmpStaticEntityBean dataBean) {
        // Same null handling as the live-location overload.
        String empType = "";
        String onlineStatus = "";
        if (dataBean!=null) {
            onlineStatus = dataBean.getOnlineStatus();
            empType = StrUtil.getDefaultValue(dataBean.getEmpType());
        }
        return getPeopleIcon(empType, onlineStatus);
    }

    /**
     *
     * @param type 人员类型
     * @param onlineStatus 在线状态
     * @return 图标资源id
     */
    public static int getPeopleIcon(String type,String onlineStatus) {
        // An empty or null type gives the grey icon whatever the status.
        if (TextUtils.isEmpty(type)) return R.mipmap.common_icon_people_grey;
        // onlineStatus "2" selects the _l variant and anything else, including null, the _u
        // variant; type codes outside "1" to "5" keep this generic pair.
        int resId=TextUtils.equals(onlineStatus,"2")?R.mipmap.common_icon_location_other_l:R.mipmap.common_icon_location_other_u;
        // Matched by exact string equality, so "01" or " 1" falls back to the generic icon.
        switch (type) {
            case "1":
                resId=TextUtils.equals(onlineStatus,"2")?R.mipmap.common_icon_location_p_m_l:R.mipmap.common_icon_location_p_m_u;
                break;
            case "2":
                resId=TextUtils.equals(onlineStatus,"2")?R.mipmap.common_icon_location_x_m_l:R.mipmap.common_icon_location_x_m_u;
                break;
            case "3":
                resId=TextUtils.equals(onlineStatus,"2")?R.mipmap.common_icon_location_y_m_l:R.mipmap.common_icon_location_y_m_u;
                break;
            case "4":
                resId=TextUtils.equals(onlineStatus,"2")?R.mipmap.common_icon_location_y_w_l:R.mipmap.common_icon_location_y_w_u;
                break;
            case "5":
                resId=TextUtils.equals(onlineStatus,"2")?R.mipmap.common_icon_location_s_j_l:R.mipmap.common_icon_location_s_j_u;
                break;
        }
        return resId;
    }


    /**
     * 根据设施对象获取图标
     * @param dataBean 设施对象
     * @return 图标资源id
     */
    public static int getFacilityIcon(FacilityInfoBean dataBean) {
        // Returns 0, which is not a valid resource id, for a null record, so callers must check
        // before loading it.
        if (dataBean==null) return 0;
        // isEnable "0" selects the coloured icon and any other value the grey one; this default
        // pair covers unlisted facility types.
        int res= "0".equals(dataBean.getIsEnable())? R.mipmap.icon_default_facility_green: R.mipmap.icon_default_facility_grey;
        String type=dataBean.getFacilityType();
        // Type codes are compared as exact strings, so "00" matches nothing and keeps the default
        // facility icon.
        if ("0".equals(type)){
            res="0".equals(dataBean.getIsEnable())? R.mipmap.iconfac_lajizhongzhuanzhan: R.mipmap.iconfac_lajizhongzhuanzhan_gray;
        }else if("4".equals(type)){
            res="0".equals(dataBean.getIsEnable())?R.mipmap.iconfac_qushuidian:R.mipmap.iconfac_qushuidian_gray;
        }else if("6".equals(type)){
            res="0".equals(dataBean.getIsEnable())?R.mipmap.icon_tool_house_green:R.mipmap.icon_tool_house_grey;
        }else if("7".equals(type)){
            res="0".equals(dataBean.getIsEnable())?R.mipmap.iconfac_sheshichaxun_jiayouzhan:R.mipmap.iconfac_sheshichaxun_jiayouzhan_gray;
        }else if("8".equals(type)){
            res="0".equals(dataBean.getIsEnable())?R.mipmap.iconfac_jizhongshoujidian:R.mipmap.iconfac_jizhongshoujidian_gray;
        }else if("10".equals(type)){
            res="0".equals(dataBean.getIsEnable())?R.mipmap.iconfac_tingchechang:R.mipmap.iconfac_tingchechang_gray;
        }else if("31".equals(type)){
            res="0".equals(dataBean.getIsEnable())?R.mipmap.iconfac_lajitianmaichang:R.mipmap.iconfac_lajitianmaichang_gray;
        }else if("42".equals(type)){
            res="0".equals(dataBean.getIsEnable())?R.mipmap.icon_rubbish_green:R.mipmap.icon_rubbish_grey;
        }else if("50".equals(type)){
            // Types 50 to 53 use different colours when enabled but share one grey icon otherwise.
            res="0".equals(dataBean.getIsEnable())?R.mipmap.icon_rubbish_gather_green:R.mipmap.icon_rubbish_gather_grey;
        }else if("51".equals(type)){
            res="0".equals(dataBean.getIsEnable())?R.mipmap.icon_rubbish_gather_red:R.mipmap.icon_rubbish_gather_grey;
        }else if("52".equals(type)){
            res="0".equals(dataBean.getIsEnable())?R.mipmap.icon_rubbish_gather_yellow:R.mipmap.icon_rubbish_gather_grey;
        }else if("53".equals(type)){
            res="0".equals(dataBean.getIsEnable())?R.mipmap.icon_rubbish_gather_blue:R.mipmap.icon_rubbish_gather_grey;
        }
        return res;
    }

    public static int getClockIcon(EmpClockInBean dataBean){
        // The down icon is the default for a null record and for every dutyType except "0".
        int resId= R.mipmap.common_clock_down_icons;
        if (dataBean!=null) {
            String dutyType=dataBean.getDutyType();
            if (TextUtils.equals("0",dutyType)){
                resId=R.mipmap.common_clock_on_icon;
            }
        }
        return resId;
    }
}

/*
 * Builds the URLs that to-do and process items need. One method maps a business type and an action
 * to a fixed salary approval endpoint. Three pairs of methods turn a process bean into a full H5
 * URL: each pair round-trips the bean through fastjson to get a property map, joins it into a
 * parameter string with UrlUtis.map2String, and combines that with the bean's h5Url through
 * UrlUtis.urlAndPublic. The perusal variant also drops a title containing an HTML line break
 * before joining.
 */
package com.elmelio.common_library.routerManager.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.UrlUtis;
import com.elmelio.network_library.model.ProcessCenterListBean;
import com.elmelio.network_library.model.message.toberead.GetProcessPerusalMethodBean;
import com.elmelio.network_library.model.todo.ProcessDetailBean;

import java.util.Map;

/**
 * to do 对于url的处理
 */
public class ToDoUtils {
    private static String TAG = ToDoUtils.class.getSimpleName();
    public static final String PASS_ACTION = "passDetails";
    public static final String REJECT_ACTION = "rejectDetails";

    // agentLeave代理请假 holidayOverTime加班 holidayOverTimePay加班补偿
    public static final String AGENT_LEAVE = "agentLeave";
    public static final String HOLIDAY_OVER_TIME = "holidayOverTime";
    public static final String HOLIDAY_OVER_TIME_PAY = "holidayOverTimePay";

    /**
     * Returns null when either argument is null or empty, or when businessType contains none of
     * the three keys. Matching uses substring containment, so a type that merely includes a key
     * also matches, and agentLeave is tested first.
     */
    public static String getMethodUrl(String businessType, String action) {
        String methodUrl = null;
        if (!TextUtils.isEmpty(businessType) && !TextUtils.isEmpty(action)) {
            if (businessType.contains(AGENT_LEAVE)) {
                // Any action other than passDetails, including an unknown value, yields the reject
                // endpoint.
                if (TextUtils.equals(action, PASS_ACTION)) {
                    methodUrl = "/salary/app/agentTimeLeave/pass";
                } else {
                    methodUrl = "/salary/app/agentTimeLeave/reject";
                }
            } else if (businessType.contains(HOLIDAY_OVER_TIME_PAY)){
                if (TextUtils.equals(action, PASS_ACTION)) {
                    methodUrl = "/salary/app/holidayOverTimePay/pass";
                } else {
                    methodUrl = "/salary/app/holidayOverTimePay/reject";
                }
            } else if (businessType.contains(HOLIDAY_OVER_TIME)){
                if (TextUtils.equals(action, PASS_ACTION)) {
                    methodUrl = "/salary/app/holidayOverTime/pass";
                } else {
                    methodUrl = "/salary/app/holidayOverTime/reject";
                }
            }
        }
        return methodUrl;
    }

    /**
     * 将GetProcessPerusalMethodBean转为map,方便后面的url替换
     */
    private static Map<String, Object> getProcessPerusalMethodBean2Map(GetProcessPerusalMethodBean getProcessPerusalMethodBean) {
        Map<String, Object> map = null;
        if (getProcessPerusalMethodBean != null) {
            try {
                // Serializing to a JSON string and parsing it back yields a map of the bean's
                // serialized properties; fastjson leaves out null properties by default, so unset
                // fields add no parameter.
                String ob2String = JSON.toJSONString(getProcessPerusalMethodBean);
                map = JSON.parseObject(ob2String, new TypeReference<Map<String, Object>>() {
                });
            } catch (Exception e) {
                // Any failure is logged and null is returned, which the caller treats like an
                // empty map.
                MLog.e(TAG, "getProcessPerusalMethodBean2Map exception:" + e);
            }
        }
        return map;
    }

    /**
     * 将h5_url和实体类转为完整的url
     */
    public static String getProcessPerusalMethodBean2Url(GetProcessPerusalMethodBean getProcessPerusalMethodBean) {
        String url = null;
        if (getProcessPerusalMethodBean != null) {
            String h5Url = getProcessPerusalMethodBean.getH5Url();
            if (!TextUtils.isEmpty(h5Url)) {
                Map<String, Object> param = getProcessPerusalMethodBean2Map(getProcessPerusalMethodBean);
                // With a null or empty map the parameter string stays empty, and urlAndPublic is
                // still called with h5Url.
                String paramStr = "";
                if (param != null && param.size() > 0) {
                    // 含有<br/>的title不拼接到url中
                    if (param.containsKey("title")){
                        // Only a String title is checked, and the removal changes only this local
                        // map, not the bean.
                        Object o = param.get("title");
                        if (o instanceof String){
                            String title = (String) o;
                            if (title.contains("<br/>")){
                                param.remove("title");
                            }
                        }
                    }
                    paramStr = UrlUtis.map2String(param);
                }
                url = UrlUtis.urlAndPublic(h5Url, paramStr);
            }
        }
        // The result is logged on every call, including a null result.
        MLog.e(TAG, "转换后的url:" + url);
        return url;
    }

    /**
     * 将ProcessCenterListBean转为map,方便后面拼接url
     */
    private static Map<String, Object> processCenterListBean2Map(ProcessCenterListBean processCenterListBean) {
        Map<String, Object> map = null;
        if (processCenterListBean != null) {
            try {
                // This is the same round-trip as the perusal variant, but here every serialized
                // property, title included, reaches the parameter string.
                String ob2String = JSON.toJSONString(processCenterListBean);
                map = JSON.parseObject(ob2String, new TypeReference<Map<String, Object>>() {
                });
            } catch (Exception e) {
                MLog.e(TAG, "processCenterListBean2Map exception:" + e);
            }
        }
        return map;
    }

    /**
     * 将h5_url和实体类转为完整的url
     */
    public static String processCenterListBean2Url(ProcessCenterListBean processCenterListBean) {
        // Mirrors getProcessPerusalMethodBean2Url without the title filter; a null bean or an
        // empty h5Url gives null.
        String url = null;
        if (processCenterListBean != null) {
            String h5Url = processCenterListBean.getH5Url();
            if (!TextUtils.isEmpty(h5Url)) {
                Map<String, Object> param = processCenterListBean2Map(processCenterListBean);
                String paramStr = "";
                if (param != null && param.size() > 0) {
                    paramStr = UrlUtis.map2String(param);
                }
                url = UrlUtis.urlAndPublic(h5Url, paramStr);
            }
        }
        MLog.e(TAG, "转换后的url:" + url);
        return url;
    }

    /**
     * 将ProcessDetailBean转为map,方便后面拼接url
     */
    private static Map<String, Object> processDetailBean2Map(ProcessDetailBean processDetailBean) {
        Map<String, Object> map = null;
        if (processDetailBean != null) {
            try {
                String ob2String = JSON.toJSONString(processDetailBean);
                map = JSON.parseObject(ob2String, new TypeReference<Map<String, Object>>() {
                });
            } catch (Exception e) {
                MLog.e(TAG, "processDetailBean2Map exception:" + e);
            }
        }
        return map;
    }

    /**
     * 将h5_url和实体类转为完整的url
     */
    public static String processDetailBean2Url(ProcessDetailBean processDetailBean) {
        // Same steps as processCenterListBean2Url, applied to a ProcessDetailBean.
        String url = null;
        if (processDetailBean != null) {
            String h5Url = processDetailBean.getH5Url();
            if (!TextUtils.isEmpty(h5Url)) {
                Map<String, Object> param = processDetailBean2Map(processDetailBean);
                String paramStr = "";
                if (param != null && param.size() > 0) {
                    paramStr = UrlUtis.map2String(param);
                }
                url = UrlUtis.urlAndPublic(h5Url, paramStr);
            }
        }
        MLog.e(TAG, "转换后的url:" + url);
        return url;
    }


}

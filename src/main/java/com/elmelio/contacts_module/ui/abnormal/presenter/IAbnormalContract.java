package com.elmelio.contacts_module.ui.abnormal.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.Map;

/**
 * Contract of the abnormal (alarm) list and the alarm-on-map screens; each result comes back
 * tagged so one view can tell the requests apart.
 */
public interface IAbnormalContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {
        /**
         * 告警列表 (tag "codeList")
         */
        void getAlarmList(HttpParams params);

        /**
         * Same list; a newer call cancels one still running (typing in the search box).
         */
        void getAlarmLists(HttpParams params);

        /**
         * 告警围栏, answered under the given tag
         */
        void getFenceByAlarm(Map<String, Object> map, String tag);

        /**
         * 告警明细, answered under the given tag
         */
        void getAlarmDetail(Map<String, Object> map, String tag);

        /**
         * 标记已读 (tag "RED")
         */
        void updateAlarmRead(Map<String, Object> map);

        /**
         * 车辆轨迹点, answered through the untagged showResult
         */
        void getVehTrajectorys(Map<String, Object> map);
    }
}

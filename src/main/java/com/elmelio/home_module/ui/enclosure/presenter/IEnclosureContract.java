/*
 * Contract between the fence screen and its presenter. The view exposes a selector TextView and a
 * list of type strings, and the presenter offers six requests, each taking a tag that comes back
 * with its result.
 */
package com.elmelio.home_module.ui.enclosure.presenter;

import android.widget.TextView;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.List;
import java.util.Map;

public interface IEnclosureContract {
    interface View extends IBaseView {
        TextView getSelectTypeView();

        List<String> getTypeList();
    }

    interface Presenter extends IPresenter<View> {
        void getUserProjectAndGroup(String tag);

        void getFenceList(Map<String,Object> map,String tag);

        void getFacilityList(Map<String, Object> map, String tag);

        void addFence(Map<String, Object> map, String tag);

        void upFence(Map<String, Object> map, String tag);

        void delFence(Map<String, Object> map, String tag);
    }
}

package com.elmelio.home_module.ui.patrolarea.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.Map;

/**
 * 巡查区域：the areas of the evaluation groups, their filter conditions, one area's detail, adding,
 * editing and deleting an area, and the choices of its form. Each answer comes back to showResult
 * with the caller's tag.
 */
public interface IPatrolareaPresenter {
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {

        void selectQualityAreaList(Map<String, Object> map, String tag, boolean isShowLoading);

        void getAreaInfoCondition(Map<String, Object> map, String tag);

        void selectQualityAreaInfo(Map<String, Object> map, String tag);

        void deleteQualityAreaInfo(Map<String, Object> map, String tag);

        /**
         * Adds an area, or edits the one whose id the map carries.
         */
        void saveQualityAreaInfo(Map<String, Object> map, String tag);

        void getQualityLocalList(Map<String, Object> map, String tag);

        void getQualityAreaKinds(String tag);

        void getQualityEvaluateTypes(String tag);

        void getEmpListForQuality(Map<String, Object> map, String tag);
    }
}

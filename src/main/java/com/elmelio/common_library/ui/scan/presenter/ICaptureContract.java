package com.elmelio.common_library.ui.scan.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.Map;

/**
 * 扫码：web login (verify the code, then confirm or cancel), e-contract lookup and vehicle search.
 */
public interface ICaptureContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IPresenter<View> {
        /** 网页登录二维码校验，结果 QrcodeLoginBean 经 showResult(result) */
        void getQrcodeLoginVerify(Map<String, Object> params);

        /** 确认或取消网页登录（scanStatus 4 / 2），结果经 showResult(result) */
        void getQrcodeLogin(Map<String, Object> params);

        /** 电子合同二维码，结果 ContractInfoByQrCodeBean 经 showResult(result, tag) */
        void getContractInfoByQrCodeUuid(Map<String, Object> params, String tag);

        /** 按车牌搜索车辆，结果 List<SearchCarBean> 经 showResult(result, tag) */
        void getCarInfos(Map<String, Object> params, String tag);
    }
}

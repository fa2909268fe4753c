package com.elmelio.contacts_module.ui.personnel.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Contract between the personnel screens and their presenter. The view side receives replies, and
 * the presenter side issues the personnel, organisation, contract, dictionary, size-list and
 * upload requests.
 */
public interface IPersonnelContract {

    /**
     * Adds nothing to IBaseView. A screen that only needs the presenter, like the camera
     * activities in this module, can implement it with empty result and error callbacks.
     */
    interface View extends IBaseView {

    }

    /**
     * Most methods take the request data and the endpoint path as separate arguments ("past",
     * "url", "getPastV", "isAddPast", "updatePast"). This lets one method serve several endpoints,
     * as processApprove does for the list, batch approval and details, so callers must pass the
     * path that belongs with the body. Request data is HttpParams for some methods and a raw Map
     * for others, and each call site must use the type its method declares.
     * employeeStatisticSummary is overloaded with and without an itemValueCode. uploadPhoto is
     * overloaded with and without extra params and a path. Upload methods take ready-built MultipartBody.Part
     * parts, which per the javadoc carry the file together with the key the server expects.
     */
    interface Presenter extends IPresenter<IPersonnelContract.View> {
        /**
         * 查询所有人员列表
         *
         * @param httpParams
         */
        void getEmployeeList(HttpParams httpParams);

        /**
         * 人员统计列表
         *
         * @param httpParams
         */
        void getEmployeeLists(HttpParams httpParams);

        /**
         * 总的统计信息
         *
         * @param httpParams
         */
        void getEmployeeSummary(HttpParams httpParams, boolean isAdd);

        /**
         * 入职数据统计
         *
         * @param httpParams
         */
        void getEmployeeWork(HttpParams httpParams);

        /**
         * 各管理机构信息汇总
         *
         * @param httpParams
         */
        void getOrgEmpList(HttpParams httpParams);

        /**
         * 根据 orgId获取各组织机构的总人数 组织机构人员统计
         *
         * @param httpParams
         */
        void getOrgEmpCountList(HttpParams httpParams);

        /**
         * 根据orgId获取各班组的人员总数
         *
         * @param params
         * @param orgId
         */
        void getUnFinishEmpCount(Map params, String orgId);

        /**
         * 根据orgId获取各班组的人员列表
         *
         * @param params
         * @param orgId
         * @param isNeedFilter
         */
        void getUnFinishEmpList(Map params, String orgId,boolean isNeedFilter);

        /**
         * 获取保险类型列表
         */
        void getInsuranceTypeList(String certType);

        /**
         * 根据配置获取必填项是那些
         */
        void getAllConfig(Map params, String codes);

        /**
         * 获取待审批数量
         *
         * @param params
         * @param certType
         */
        void getWaitingForApproveCount(Map params, String certType);

        /**
         * 根据条件获取新增班组的人员列表
         *
         * @param param
         * @param past
         * @param isPolymerization
         */
        void getProjectSpecialEmpList(Map param, String past, boolean isPolymerization);

        /**
         * 根据条件，获取用户根据组织类型分组的额数据
         *
         * @param param
         * @param past
         */
        void searchReportOrgList(Map param, String past, boolean isPolymerization);

        /**
         * 获取待薪资审批列表
         *
         * @param param
         * @param past
         */
        void findSalaryEmpList(Map param, String past, boolean isPolymerization);

        /**
         * 流程业务审批列表 /指定审批模批量审批 /流程业务审批详情
         *
         * @param body
         * @param past
         * @param isAdd
         */
        void processApprove(Map body, String past, boolean isAdd);

        /**
         * 组织机构管理
         *
         * @param body
         * @param past
         */
        void orgUpdate(Map body, String past);

        /**
         * 上传图片
         *
         * @param file 地址文件和后台文件的key
         */
        void uploadPhotos(List<MultipartBody.Part> file, HttpParams httpParam, String past);

        /**
         * 上传图片
         *
         * @param file 地址文件和后台文件的key
         */
        void uploadPhoto(MultipartBody.Part file, HttpParams httpParam, String past);

        /**
         * 上传图片
         *
         * @param file 地址文件和后台文件的key
         */
        void uploadPhoto(MultipartBody.Part file);

        /**
         * one 结构 (证件)
         *
         * @param one  信息
         * @param past 地址
         */
        void newUpdateEmpCertificateInfo(Map one, String past);

        /**
         * one 结构 (修改基本信息)
         *
         * @param one  信息
         * @param past 地址
         */
        void basicUpdate(Map one, String past);

        /**
         * one 结构（修改工作信息）
         *
         * @param one  信息
         * @param past 地址
         */
        void newUpdateEmpWorkInfo(Map one, String past);

        /**
         * 查询所有人员统计信息
         *
         * @param httpParams
         */
        void employeeStatisticSummary(HttpParams httpParams);

        /**
         * 查询所有人员统计信息列表
         *
         * @param httpParams
         */
        void employeeStatisticList(HttpParams httpParams);

        /**
         * 查询所有人员统计信息(详情)
         *
         * @param httpParams
         */
        void employeeStatisticSummary(HttpParams httpParams, String itemValueCode);

        /**
         * 员工调入
         *
         * @param httpParams
         */
        void employeeTransfer(HttpParams httpParams);

        /**
         * 员工调出
         *
         * @param httpParams
         */
        void employeeTransferAdd(Map httpParams, String past);

        /**
         * 新增员工合同合同
         *
         * @param one       信息
         * @param isAddPast 添加地址
         */
        void newEmployeeCreate(Map one, String isAddPast);

        /**
         * 员工详情信息
         *
         * @param colName  属性包
         * @param getPastV 地址
         */
        void getNewEmployeeDetails(Map colName, String getPastV);

        /**
         * 员工详情信息 (单个)
         *
         * @param code     类型
         * @param getPastV 地址
         */
        void getNewToEmployeeDetails(String code, String getPastV);

        /**
         * 新版编辑员工合同信息
         *
         * @param httpParams 信息
         * @param updatePast updatePast
         */
        void newEmployeeUpdate(Map httpParams, String updatePast);

        /**
         * 检查員工編輯權限
         *
         * @param configCode
         */
        void checkEmpEditAuth(String configCode);

        /**
         * 新的进入获取权限按钮列表接口
         *
         * @param body
         * @param url
         */
        void getAuth(Map body, String url);


        /**
         * 获取员工入职时间大于一个月且
         * 未开通手机者的人数
         *
         * @param employeeCode
         */
        void getEmpDriveTimeOutNum(String employeeCode);

        /**
         * 新增编辑员工基本信息
         */
        void insertPerson(Map jsonObject, String url);

        /**
         * 查询新制服号
         */
        void createWorkNo(HttpParams params);

        /**
         * 员工离职
         */
        void employeeLeave(HttpParams params);

        /**
         * 组织机构树形图
         */
        void orgList(String code);

        /**
         * 合同类型
         */
        void contractType(HttpParams params);

        /**
         * 合同编号
         */
        void contractNo(HttpParams params);

        /**
         * 选择不同的合同得到不同的协议内容
         */
        void contractBody(HttpParams params);

        /**
         * 协议录入
         */
        void createUserContact(HttpParams params);

        /**
         * 上传OCR
         */
        void uploadFileForOCR(MultipartBody.Part file, int fileType, String imgJsonArr);

        /**
         * 数据字典
         *
         * @param body
         * @param url
         */
        void dictList(Map body, String url);

        /**
         * 根据orgId获取各班组的人员
         */
        void getImperfectEmpCount(HttpParams params);

        /**
         * 根据orgId获取各班组的人员列表
         */
        void getImperfectEmpList(HttpParams params, boolean isNeedNews);

        /**
         * 获取组织机构树
         *
         * @param body
         * @param url
         */
        void getReportOrgTree(Map body, String url);

        /**
         * 获取员工所有的证件信息
         *
         * @param body
         * @param url
         */
        void getUpdateEmpCertificateInfo(Map body, String url);

        /**
         * 获取员工部门树的SearchReportOfTreeOrg 负责人
         *
         * @param body
         * @param url
         */
        void busTree(Map body, String url);

        /**
         * 获取员工部门树的GetEmpOrgTree
         *
         * @param body
         * @param url
         */
        void getEmpOrgTreeWithAuth(Map body, String url);

        /**
         * 查询鞋码列表
         */
        void getShoeSizeList(String itemGroup);

        /**
         * 查询劳保服尺码列表
         */
        void getClothesSizeList(String itemGroup);

        /**
         * 查询劳保服尺寸编码图
         */
        void getClothesSizeImg(String itemValueCode);

        /**
         * 总的统计信息
         *
         * @param isRefresh
         * @param url
         */
        void getOrgEmpSummary(boolean isRefresh, String url);

        /**
         * 修改员工头像
         *
         * @param map 信息
         * @param url 地址
         */
        void editEmpPhoto(Map map, String url);

        /**
         * 校验手机号
         */
        void checkPhone(HttpParams params);

    }
}

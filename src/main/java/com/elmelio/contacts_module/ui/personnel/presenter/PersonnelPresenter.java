/*
 * Presenter for the personnel screens: it turns each request from the view into one encrypted HTTP
 * call and routes the reply back through a single view callback. Each method builds an HttpParams
 * map, passes it through ECodeUtils.encryptionCode and calls one ApiService endpoint. Its observer
 * then checks that a view is still attached, hands the reply (usually response.module) to
 * showResult with a string tag, or toasts the error message and, in most methods, also calls
 * showError. The tag is either one of the public code constants or a string the caller supplies,
 * often the same string used as the request URL, and the view dispatches on it. Calls to
 * ApiUrls.SALARY_INTF share one gateway URL, put the backend path in intfMethod and carry the
 * caller's map as a JSON string in intfParam. getEmployeeLists, getImperfectEmpList and
 * findSalaryEmpList share the disposables list, so starting any of them disposes whatever
 * subscriptions the others left there.
 */
package com.elmelio.contacts_module.ui.personnel.presenter;

import android.content.Context;
import android.text.TextUtils;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.ClothesSizeBean;
import com.elmelio.network_library.model.ClothesSizeImgBean;
import com.elmelio.network_library.model.CreateUserContactBean;
import com.elmelio.network_library.model.EmployeeCreateBean;
import com.elmelio.network_library.model.EntryContractBodyBean;
import com.elmelio.network_library.model.EntryContractNoBean;
import com.elmelio.network_library.model.EntryContractTypeBean;
import com.elmelio.network_library.model.EntryEmployeeDetailsBean;
import com.elmelio.network_library.model.EntryNoticeCountBean;
import com.elmelio.network_library.model.FilePerfectReminderBean;
import com.elmelio.network_library.model.InsuranceTypeListBean;
import com.elmelio.network_library.model.OrgEmpCountListBean;
import com.elmelio.network_library.model.ShoeSizeBean;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.contacts.ContactsPeopleOgrBean;
import com.elmelio.network_library.model.contacts.DictListBean;
import com.elmelio.network_library.model.contacts.EmployeeInfoBean;
import com.elmelio.network_library.model.contacts.OrgListBean;
import com.elmelio.network_library.model.people.AllConfigBean;
import com.elmelio.network_library.model.people.CheckEmpEditAuthBean;
import com.elmelio.network_library.model.people.CreateWorkNoBean;
import com.elmelio.network_library.model.people.EmployeeListBean;
import com.elmelio.network_library.model.people.EmployeeStatisticListBean;
import com.elmelio.network_library.model.people.EmployeeStatisticSummaryBean;
import com.elmelio.network_library.model.people.EmployeeSummaryBean;
import com.elmelio.network_library.model.people.GetReportOrgTreeBean;
import com.elmelio.network_library.model.people.GetWaitingForApproveCountBean;
import com.elmelio.network_library.model.people.OrgEmpListBean;
import com.elmelio.network_library.model.people.PeopleJobBean;
import com.elmelio.network_library.model.people.ProcessApproveBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.upload.UploadOcrBean;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class PersonnelPresenter extends BasePresenter<IPersonnelContract.View> implements IPersonnelContract.Presenter {

    /**
     * Used only to read the loading text resource that many methods set as the dialog title before
     * subscribing.
     */
    private Context context;

    /**
     * Taken once from the ApiClient singleton in the constructor; every method calls one of its
     * endpoints and passes the target URL explicitly.
     */
    private ApiService service;

    /*在职员工列表*/
    public static final String codeEmployeeList = "codeEmployeeList";
    /*待完善员工条数*/
    public static final String codeImperfectEmpCount = "codeImperfectEmpCount";
    /*待完善员工列表*/
    public static final String codeImperfectEmpList = "codeImperfectEmpList";

    /*新增员工*/
    public static final String codeEmployeeCreate = "codeEmployeeCreate";
    /*新增员工-完善信息*/
    public static final String codeEmployeeUpdate = "codeEmployeeUpdate";
    /*新增员工-完善资料*/
    public static final String codeEmployeeEdit = "codeEmployeeEdit";
    /*新增员工*/
    public static final String codeEmployeeEnter = "codeEmployeeEnter";
    /*新增员工-通讯录信息*/
    public static final String codeCheckPhone = "codeCheckPhone";
    /**
     * Result tag for createUserContact; the view compares the tag handed to showResult with these
     * constants to tell which reply has arrived.
     */
    public static final String codeCreateUserContact = "codeCreateUserContact";
    /*有工作信息员工*/
    public static final String codeEmployeeWork = "codeEmployeeWork";
    /*修改员工*/
    public static final String codeGetEmployeeDetails = "codeGetEmployeeDetails";
    /**
     * Result tag for employeeLeave replies.
     */
    public static final String codeEmployeeLeave = "codeEmployeeLeave";
    /*工作信息更新*/
    public static final String codeUpdateEmpWorkInfo = "codeUpdateEmpWorkInfo";
    /*员工证件更新*/
    public static final String codeUpdateCertificateInfo = "codeUpdateCertificateInfo";
    /*根据合同主体获取合同编号*/
    public static final String codeContractNo = "codeContractNo";
    /*系统-获取合同类型基础数据*/
    public static final String codeContractType = "codeContractType";
    /*根据当前用户所拥有的人员合同主体获取用户所拥有的人员合同主体信息*/
    public static final String codeContractBody = "codeContractBody";
    /*workNo*/
    public static final String codeCreateWorkNo = "codeCreateWorkNo";
    /*员工统计*/
    public static final String codeEmployeeStatisticList = "codeEmployeeStatisticList";
    /**
     * Result tag used by the one-argument employeeStatisticSummary; the two-argument overload
     * reports whatever tag its caller passes instead.
     */
    public static final String codeEmployeeStatisticSummary = "codeEmployeeStatisticSummary";
    /*员工汇总*/
    public static final String codeEmployeeSummary = "codeEmployeeSummary";
    /*调岗*/
    public static final String codeEmployeeTransfer = "codeEmployeeTransfer";
    /**
     * Result tag for getOrgEmpList replies.
     */
    public static final String codeOrgEmpList = "codeOrgEmpList";
    /**
     * Result tag for getOrgEmpCountList replies.
     */
    public static final String codeOrgEmpCountList = "codeOrgEmpCountList";

    /**
     * Handles of the cancellable list requests. getEmployeeLists, getImperfectEmpList and
     * findSalaryEmpList each dispose and clear every entry before subscribing, then add their own
     * handle from the subscribe callback, so a new call of any of the three cancels a
     * still-running request from any of them.
     */
    private List<Disposable> disposables;

    /**
     * Most methods call getView() to set a dialog title or pick the dialog before any
     * isViewAttached check, so they must only be called while a view is attached.
     */
    public PersonnelPresenter(Context context) {
        this.context = context;
        // Starts empty and is filled only by the subscribe callbacks of the three cancellable list
        // requests.
        disposables = new ArrayList<>();
        service = ApiClient.getInstance().getApiService();
    }


    /**
     * Gateway call: everything is posted to ApiUrls.SALARY_INTF, the backend path travels in
     * intfMethod and the caller's map in intfParam. The url argument is not used as the request
     * URL here; it only tags the EmployeeInfoBean reply for the view.
     */
    @Override
    public void getAuth(Map map, String url) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTF);
        params.put("intfMethod", "/salary/app/employeeInfo/getAuth");
        // The whole map is serialized by fastjson into one string value, so the server receives a
        // single intfParam entry rather than one entry per map key.
        params.put("intfParam", JSON.toJSONString(map));
        ApiClient.subscribeWithDialog(service.postEmployeeInfo(ApiUrls.SALARY_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<EmployeeInfoBean>>() {
            @Override
            public void onSuccess(Response<EmployeeInfoBean> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, url);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * url is both the request URL and the result tag, and no keys are added beyond what
     * HttpParams(url) holds. When bool is false, null is passed in place of the dialog, so the
     * request runs without the view's dialog.
     */
    @Override
    public void getOrgEmpSummary(boolean bool, String url) {
        HttpParams params = new HttpParams(url);
        ApiClient.subscribeWithDialog(service.fetchEmployeeSummaries(url, ECodeUtils.encryptionCode(params.getMap())),
                bool ? getView().getDialog() : null, new ResponseObserver<Response<List<EmployeeSummaryBean>>>() {
                    @Override
                    public void onSuccess(Response<List<EmployeeSummaryBean>> response) {
                        if (isViewAttached()) { //view存在
                            getView().showResult(response.module, url);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) { //view存在
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * The loading title is set on the view's dialog even when bool is false and the dialog is not
     * handed over. Replies are always tagged codeEmployeeSummary, whatever params contained.
     */
    @Override
    public void getEmployeeSummary(HttpParams params, boolean bool) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribeWithDialog(service.queryEmployeeSummaries(ApiUrls.EMPLOYEE_SUMMARY, ECodeUtils.encryptionCode(params.getMap())),
                bool ? getView().getDialog() : null, new ResponseObserver<Response<List<EmployeeSummaryBean>>>() {
                    @Override
                    public void onSuccess(Response<List<EmployeeSummaryBean>> response) {
                        if (isViewAttached()) { //view存在
                            getView().showResult(response.module, codeEmployeeSummary);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) { //view存在
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Unlike most methods here, errors reach showError carrying the tag: onError sends
     * codeEmployeeList followed by the message, onFailure sends the bare tag. For a message
     * "timeout" the view receives "codeEmployeeListtimeout", so a startsWith check on the tag
     * catches both kinds of failure.
     */
    @Override
    public void getEmployeeList(HttpParams params) {
        // The title is set before the dialog is handed to subscribeWithDialog, so the dialog
        // already carries the loading text when the request starts.
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribeWithDialog(service.queryEmployeeList(ApiUrls.EMPLOYEE_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<EmployeeListBean>>>() {
            @Override
            public void onSuccess(Response<List<EmployeeListBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeEmployeeList);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(codeEmployeeList + e.getDisplayMessage());
                }
            }

            // super.onFailure() runs first, then the view receives the bare tag as its error, with
            // no message appended.
            @Override
            public void onFailure() {
                super.onFailure();
                if (isViewAttached()) { //view存在
                    getView().showError(codeEmployeeList);
                }
            }
        });
    }

    /**
     * Same endpoint, parameters and result routing as getEmployeeList, but subscribed through
     * subscribe2 with no dialog argument and made cancellable. Every handle left in disposables is
     * disposed first, including ones from getImperfectEmpList or findSalaryEmpList.
     */
    @Override
    public void getEmployeeLists(HttpParams params) {
        // Dispose before clearing: clearing alone would drop the handles while those requests kept
        // running and could still reach the view.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        // The title is set here even though the dialog is not passed to subscribe2.
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribe2(service.queryEmployeeList(ApiUrls.EMPLOYEE_LIST, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<EmployeeListBean>>>() {
            // Records the handle so the next call of any cancellable list method can dispose it.
            // BaseResponseObserver is hooked through onDisposable here, where the ResponseObserver
            // cases below use onSubscribe.
            @Override
            public void onDisposable(Disposable d) {
                super.onDisposable(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(Response<List<EmployeeListBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeEmployeeList);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(codeEmployeeList + e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (isViewAttached()) { //view存在
                    getView().showError(codeEmployeeList);
                }
            }
        });
    }

    /**
     * Posts to ApiUrls.CREATE_USER_CONTACT and tags the CreateUserContactBean reply
     * codeCreateUserContact. Errors reach showError as the plain message, without the tag prefix
     * that getEmployeeList adds.
     */
    @Override
    public void createUserContact(HttpParams params) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribeWithDialog(service.postCreateUserContact(ApiUrls.CREATE_USER_CONTACT, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<CreateUserContactBean>>() {
            @Override
            public void onSuccess(Response<CreateUserContactBean> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeCreateUserContact);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * The caller builds params completely and this method adds nothing. The EntryContractBodyBean
     * list comes back under codeContractBody.
     */
    @Override
    public void contractBody(HttpParams params) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribeWithDialog(service.queryEntryContractBodies(ApiUrls.CONTRACT_BODY, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<EntryContractBodyBean>>>() {
            @Override
            public void onSuccess(Response<List<EntryContractBodyBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeContractBody);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * The caller's params select which contract numbers are fetched from ApiUrls.CONTRACT_NO. The
     * reply is a list of EntryContractNoBean tagged codeContractNo.
     */
    @Override
    public void contractNo(HttpParams params) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribeWithDialog(service.fetchEntryContractNos(ApiUrls.CONTRACT_NO, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<EntryContractNoBean>>>() {
            @Override
            public void onSuccess(Response<List<EntryContractNoBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeContractNo);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Fetches the EntryContractTypeBean list from ApiUrls.CONTRACT_TYPE with the caller's params.
     * The reply is tagged codeContractType and errors reach showError as the plain message.
     */
    @Override
    public void contractType(HttpParams params) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribeWithDialog(service.fetchEntryContractTypes(ApiUrls.CONTRACT_TYPE, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<EntryContractTypeBean>>>() {
            @Override
            public void onSuccess(Response<List<EntryContractTypeBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeContractType);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Copies the caller's map into a fresh HttpParams built for url, which is both request URL and
     * result tag. The reply is typed as Object, so the view gets whatever module was deserialized
     * to.
     */
    @Override
    public void editEmpPhoto(Map map, String url) {
        HttpParams params = new HttpParams(url);
        // putAll runs after the HttpParams constructor, so if the constructor preset a key, an
        // equal key in map replaces it.
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postEditEmpPhoto(url, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, url);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * The reply body is untyped and passed on as is. For the view, the codeEmployeeLeave tag
     * itself signals that the request succeeded.
     */
    @Override
    public void employeeLeave(HttpParams params) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribeWithDialog(service.postEmployeeLeave(ApiUrls.EMPLOYEE_LEAVE, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) { //view存在

                    getView().showResult(response.module, codeEmployeeLeave);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Posts the caller's params to ApiUrls.EMPLOYEE_STATISTIC_LIST and returns the
     * EmployeeStatisticListBean list under codeEmployeeStatisticList.
     */
    @Override
    public void employeeStatisticList(HttpParams params) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribeWithDialog(service.postEmployeeStatistics(ApiUrls.EMPLOYEE_STATISTIC_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<EmployeeStatisticListBean>>>() {
            @Override
            public void onSuccess(Response<List<EmployeeStatisticListBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeEmployeeStatisticList);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Fixed-tag variant: the reply is always reported as codeEmployeeStatisticSummary. The
     * two-argument overload below hits the same URL but lets the caller choose the tag.
     */
    @Override
    public void employeeStatisticSummary(HttpParams params) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribeWithDialog(service.postEmployeeStatisticSummaryList(ApiUrls.EMPLOYEE_STATISTIC_SUMMARY, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<EmployeeStatisticSummaryBean>>>() {
            @Override
            public void onSuccess(Response<List<EmployeeStatisticSummaryBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeEmployeeStatisticSummary);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Posts the caller's params straight to ApiUrls.EMPLOYEE_TRANSFER. employeeTransferAdd reaches
     * its backend path through the SALARY_INTF gateway instead.
     */
    @Override
    public void employeeTransfer(HttpParams params) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribeWithDialog(service.postEmployeeTransfer(ApiUrls.EMPLOYEE_TRANSFER, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeEmployeeTransfer);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Returns the PeopleJobBean list from ApiUrls.EMPLOYEE_WORK under codeEmployeeWork, using the
     * caller's params unchanged.
     */
    @Override
    public void getEmployeeWork(HttpParams params) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribeWithDialog(service.postPeopleJobList(ApiUrls.EMPLOYEE_WORK, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<PeopleJobBean>>>() {
            @Override
            public void onSuccess(Response<List<PeopleJobBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeEmployeeWork);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * The parameter codeEmployeeCreate shadows the static constant of the same name. The caller's
     * string, not the constant's value, is therefore both the request URL and the result tag. The
     * caller's map is merged into the params before encryption.
     */
    @Override
    public void newEmployeeCreate(Map map, String codeEmployeeCreate) {
        HttpParams params = new HttpParams(codeEmployeeCreate);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postEmployeeCreate(codeEmployeeCreate, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<EmployeeCreateBean>>() {
            @Override
            public void onSuccess(Response<EmployeeCreateBean> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeEmployeeCreate);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }


        });
    }

    /**
     * As in newEmployeeCreate, the parameter shadows the constant and serves as both URL and tag.
     * The request goes through postEventAck and only an untyped body comes back.
     */
    @Override
    public void newEmployeeUpdate(Map map, String codeEmployeeUpdate) {
        HttpParams params = new HttpParams(codeEmployeeUpdate);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postEventAck(codeEmployeeUpdate, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) { //view存在

                    getView().showResult(response.module, codeEmployeeUpdate);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Only the outcome matters to the view: an untyped module under codeCheckPhone on success, or
     * the server message through showError and a toast on error.
     */
    @Override
    public void checkPhone(HttpParams params) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribeWithDialog(service.checkPhone(ApiUrls.CHECK_PHONE, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeCheckPhone);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });

    }


    /**
     * Parameter shadows the constant and is both URL and tag. getUpdateEmpCertificateInfo sends a
     * request of the same name through the SALARY_INTF gateway instead.
     */
    @Override
    public void newUpdateEmpCertificateInfo(Map map, String codeUpdateCertificateInfo) {
        HttpParams params = new HttpParams(codeUpdateCertificateInfo);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postUpdateEmpCertificateInfo(codeUpdateCertificateInfo, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeUpdateCertificateInfo);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Parameter shadows the constant and is both URL and tag. The caller's map is merged in and
     * sent through submitConfirm, which returns an untyped body.
     */
    @Override
    public void newUpdateEmpWorkInfo(Map map, String codeUpdateEmpWorkInfo) {
        HttpParams params = new HttpParams(codeUpdateEmpWorkInfo);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.submitConfirm(codeUpdateEmpWorkInfo, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeUpdateEmpWorkInfo);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Parameter shadows the constant and is both URL and tag. The EntryEmployeeDetailsBean reply
     * is handed to the view unchanged.
     */
    @Override
    public void getNewEmployeeDetails(Map map, String codeGetEmployeeDetails) {
        HttpParams params = new HttpParams(codeGetEmployeeDetails);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postEntryEmployeeDetails(codeGetEmployeeDetails, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<EntryEmployeeDetailsBean>>() {
            @Override
            public void onSuccess(Response<EntryEmployeeDetailsBean> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeGetEmployeeDetails);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * A title is set on the dialog, but null is handed over instead of the dialog, so the count
     * loads without the view's dialog.
     */
    @Override
    public void getImperfectEmpCount(HttpParams params) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribeWithDialog(service.postEntryNoticeCount(ApiUrls.IMPERFECT_EMP_COUNT, ECodeUtils.encryptionCode(params.getMap())), null, new ResponseObserver<Response<EntryNoticeCountBean>>() {
            @Override
            public void onSuccess(Response<EntryNoticeCountBean> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeImperfectEmpCount);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Cancellable like getEmployeeLists: it disposes every handle in the shared list before
     * subscribing. show chooses whether the view's dialog is passed to subscribeWithDialog.
     */
    @Override
    public void getImperfectEmpList(HttpParams params, boolean show) {
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribeWithDialog(service.postFilePerfectReminderList(ApiUrls.IMPERFECT_EMP_LIST, ECodeUtils.encryptionCode(params.getMap())), show ? getView().getDialog() : null, new ResponseObserver<Response<List<FilePerfectReminderBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(Response<List<FilePerfectReminderBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeImperfectEmpList);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * tips is both URL and tag, and nothing from the caller goes into the params. Errors reach
     * showError as the message.
     */
    @Override
    public void getInsuranceTypeList(String tips) {
        HttpParams params = new HttpParams(tips);
        ApiClient.subscribeWithDialog(service.queryInsuranceTypes(tips, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<InsuranceTypeListBean>>>() {
            @Override
            public void onSuccess(Response<List<InsuranceTypeListBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, tips);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Gateway call to the busTree path with the caller's map as intfParam. getBusTree only tags
     * the OrgEmpCountListBean list that comes back.
     */
    @Override
    public void busTree(Map map, String getBusTree) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/employeeInfo/busTree");
        ApiClient.subscribeWithDialog(service.queryOrgEmpCounts(ApiUrls.SALARY_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<OrgEmpCountListBean>>>() {
            @Override
            public void onSuccess(Response<List<OrgEmpCountListBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, getBusTree);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Gateway call to the dictList path. tips only labels the DictListBean list that comes back,
     * so one view can load several dictionaries and tell the replies apart.
     */
    @Override
    public void dictList(Map map, String tips) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/employeeInfo/dictList");
        ApiClient.subscribeWithDialog(service.postDictList(ApiUrls.SALARY_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<DictListBean>>>() {
            @Override
            public void onSuccess(Response<List<DictListBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, tips);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Gateway call to the papersUpdate path. On success the view receives response.toString(), the
     * string form of the whole Response, rather than response.module as in the other methods,
     * under the caller's tag.
     */
    @Override
    public void getUpdateEmpCertificateInfo(Map map, String codeUpdateCertificateInfo) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/employeeInfo/papersUpdate");
        ApiClient.subscribeWithDialog(service.postStringResult(ApiUrls.SALARY_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.toString(), codeUpdateCertificateInfo);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Multipart upload: the file travels as part, and the encrypted parameters (isSaveFile true
     * plus ocrType) go alongside it as one Gson JSON string. On error the message is only toasted
     * and showError gets the tag uploadOcrFile, so the view can tell which upload failed.
     */
    @Override
    public void uploadFileForOCR(MultipartBody.Part part, int ocrType, String uploadOcrFile) {
        Gson gson = new Gson();
        HttpParams params = new HttpParams(ApiUrls.OCR_UPLOAD);
        params.put("isSaveFile", true);
        params.put("ocrType", ocrType);
        // Encryption comes first, then serialization, so the JSON string holds the encrypted map,
        // not the raw isSaveFile and ocrType values.
        String json = gson.toJson(ECodeUtils.encryptionCode(params.getMap()));
        ApiClient.subscribeWithDialog(service.uploadOcrImages(ApiUrls.OCR_UPLOAD, part, json), getView().getDialog(), new ResponseObserver<Response<List<UploadOcrBean>>>() {
            @Override
            public void onSuccess(Response<List<UploadOcrBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, uploadOcrFile);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(uploadOcrFile);
                }
            }

        });
    }

    /**
     * Takes no filter from the caller: intfParam is always the JSON {"level":"4"}. orgList only
     * tags the OrgListBean list that comes back.
     */
    @Override
    public void orgList(String orgList) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTF);
        Map map = new HashMap();
        map.put("level", "4");//string	是	传递4
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/employeeInfo/orgList");
        ApiClient.subscribeWithDialog(service.postOrgList(ApiUrls.SALARY_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<OrgListBean>>>() {
            @Override
            public void onSuccess(Response<List<OrgListBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, orgList);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Asks ApiUrls.CREATE_WORK_NO for a generated work number with the caller's params and returns
     * the CreateWorkNoBean under codeCreateWorkNo.
     */
    @Override
    public void createWorkNo(HttpParams params) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribeWithDialog(service.postCreateWorkNo(ApiUrls.CREATE_WORK_NO, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<CreateWorkNoBean>>() {
            @Override
            public void onSuccess(Response<CreateWorkNoBean> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeCreateWorkNo);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Gateway call to the processApprove path. When isShowLoading is false, null is passed instead
     * of the dialog, so the approval list can refresh without it.
     */
    @Override
    public void processApprove(Map map, String url, boolean isShowLoading) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/processApprove");
        ApiClient.subscribeWithDialog(service.postProcessApproveList(ApiUrls.SALARY_INTF, ECodeUtils.encryptionCode(params.getMap())), isShowLoading ? getView().getDialog() : null, new ResponseObserver<Response<List<ProcessApproveBean>>>() {
            @Override
            public void onSuccess(Response<List<ProcessApproveBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, url);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Gateway call to insertPerson through queryStatusCode, which orgUpdate and basicUpdate also
     * use with other paths. The String module goes to the view under insertPerson.
     */
    @Override
    public void insertPerson(Map map, String insertPerson) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/employeeInfo/insertPerson");
        ApiClient.subscribeWithDialog(service.queryStatusCode(ApiUrls.SALARY_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, insertPerson);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Gateway variant of a transfer: the caller's map goes to the employeeTransfer/add path as
     * JSON, while employeeTransfer posts form params to its own URL.
     */
    @Override
    public void employeeTransferAdd(Map map, String employeeTransferAdd) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/employeeTransfer/add");
        ApiClient.subscribeWithDialog(service.postEmployeeTransferAdd(ApiUrls.SALARY_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, employeeTransferAdd);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * codeShoeSizeList is both URL and tag, and no caller parameters are sent. The ShoeSizeBean
     * list comes back as is.
     */
    @Override
    public void getShoeSizeList(String codeShoeSizeList) {
        HttpParams params = new HttpParams(codeShoeSizeList);
        ApiClient.subscribeWithDialog(service.queryShoeSizes(codeShoeSizeList, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<ShoeSizeBean>>>() {
            @Override
            public void onSuccess(Response<List<ShoeSizeBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeShoeSizeList);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Same pattern as getShoeSizeList: the one string is both URL and tag, and the ClothesSizeBean
     * list is forwarded unchanged.
     */
    @Override
    public void getClothesSizeList(String codeClothesSizeList) {
        HttpParams params = new HttpParams(codeClothesSizeList);
        ApiClient.subscribeWithDialog(service.postClothesSizeList(codeClothesSizeList, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<List<ClothesSizeBean>>>() {
                    @Override
                    public void onSuccess(Response<List<ClothesSizeBean>> response) {
                        if (isViewAttached()) { //view存在
                            getView().showResult(response.module, codeClothesSizeList);

                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) { //view存在
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                });
    }

    /**
     * Success is always tagged "updateHeadImageUrl", whoever calls this. onError only toasts;
     * within this observer, showError is reached only from onFailure, and then with an empty
     * string.
     */
    @Override
    public void uploadPhoto(MultipartBody.Part part) {
        HttpParams params = new HttpParams(ApiUrls.UPLOAD_PHOTO);
        // No caller parameters: only what HttpParams(UPLOAD_PHOTO) holds is encrypted and sent as
        // JSON beside the file.
        String json = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));
        ApiClient.subscribeWithDialog(service.uploadFile(ApiUrls.UPLOAD_PHOTO, part, json), getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onSuccess(Response<List<UploadBean>> response) {

                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, "updateHeadImageUrl");

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            // Reports "" to showError without calling super.onFailure(), unlike the onFailure in
            // getEmployeeList.
            @Override
            public void onFailure() {

                if (isViewAttached()) { //view存在
                    getView().showError("");
                }
            }
        });
    }

    /**
     * The caller supplies the params and the tag. Errors are reported to showError as tips itself,
     * not the message, as in uploadFileForOCR. There is no onFailure override here.
     */
    @Override
    public void uploadPhoto(MultipartBody.Part part, HttpParams params, String tips) {
        String json = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));
        ApiClient.subscribeWithDialog(service.uploadFile(ApiUrls.UPLOAD_PHOTO, part, json), getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, tips);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(tips);
                }
            }
        });
    }

    /**
     * Errors reach the view as the fixed tag
     * "codeUploadPhotoError", or as an empty string from onFailure, never as
     * codeUploadPhotosUpdate.
     */
    @Override
    public void uploadPhotos(List<MultipartBody.Part> part, HttpParams params, String codeUploadPhotosUpdate) {
        // All parts go up in one uploadFiles request and share a single encrypted JSON parameter
        // string.
        String json = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));
        ApiClient.subscribeWithDialog(service.uploadFiles(ApiUrls.UPLOAD_PHOTO, part, json), getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeUploadPhotosUpdate);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("codeUploadPhotoError");
                }
            }

            @Override
            public void onFailure() {

                if (isViewAttached()) { //view存在
                    getView().showError("");
                }
            }
        });
    }

    /**
     * Runs through subscribe2 with no dialog, and its handle is not stored in disposables, so the
     * cancellable list calls leave it running.
     */
    @Override
    public void getWaitingForApproveCount(Map map, String getWaitingForApproveCount) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/processApprove/getWaitingForApproveCount");
        ApiClient.subscribe2(service.fetchWaitingApproveCount(ApiUrls.SALARY_INTF, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<GetWaitingForApproveCountBean>>() {

            @Override
            public void onSuccess(Response<GetWaitingForApproveCountBean> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, getWaitingForApproveCount);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * checkEmpEditAuth is both URL and tag. On error the message is only toasted; showError is not
     * called, so the view receives no callback at all.
     */
    @Override
    public void checkEmpEditAuth(String checkEmpEditAuth) {
        HttpParams params = new HttpParams(checkEmpEditAuth);
        ApiClient.subscribeWithDialog(service.checkEmpEditAuth(checkEmpEditAuth, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<CheckEmpEditAuthBean>>() {
            @Override
            public void onSuccess(Response<CheckEmpEditAuthBean> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, checkEmpEditAuth);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * The caller's map is merged into params for getReportOrgTree, which is both URL and tag.
     * Errors only toast and do not reach showError.
     */
    @Override
    public void getReportOrgTree(Map map, String getReportOrgTree) {
        HttpParams params = new HttpParams(getReportOrgTree);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postReportOrgTreeList(getReportOrgTree, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<GetReportOrgTreeBean>>>() {
            @Override
            public void onSuccess(Response<List<GetReportOrgTreeBean>> response) {
                if (isViewAttached()) { //view存在

                    getView().showResult(response.module, getReportOrgTree);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * bool chooses whether the dialog is passed. Like getReportOrgTree, it returns
     * GetReportOrgTreeBean items, and errors only toast.
     */
    @Override
    public void searchReportOrgList(Map map, String tips, boolean bool) {
        HttpParams params = new HttpParams(tips);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.searchReportOrgList(tips, ECodeUtils.encryptionCode(params.getMap())), bool ? getView().getDialog() : null, new ResponseObserver<Response<List<GetReportOrgTreeBean>>>() {
            @Override
            public void onSuccess(Response<List<GetReportOrgTreeBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, tips);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * function, not newToEmployeeDetails, tags the EmployeeInfoBean reply, and no intfParam key is
     * put, unlike the other gateway calls.
     */
    @Override
    public void getNewToEmployeeDetails(String newToEmployeeDetails, String function) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTF);
        params.put("intfMethod", "/salary/app/employeeInfo");
        params.put("intfMethod", newToEmployeeDetails);
        ApiClient.subscribeWithDialog(service.queryEmployeeInfo(ApiUrls.SALARY_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<EmployeeInfoBean>>() {
            @Override
            public void onSuccess(Response<EmployeeInfoBean> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, function);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Posts the caller's params to ApiUrls.ORG_EMP_LIST and returns the OrgEmpListBean list under
     * codeOrgEmpList.
     */
    @Override
    public void getOrgEmpList(HttpParams params) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribeWithDialog(service.queryOrgEmps(ApiUrls.ORG_EMP_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<OrgEmpListBean>>>() {
            @Override
            public void onSuccess(Response<List<OrgEmpListBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeOrgEmpList);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Sends the caller's params to ApiUrls.ORG_EMP_COUNT_LIST. The OrgEmpCountListBean list comes
     * back under codeOrgEmpCountList, the same bean type busTree returns through the gateway.
     */
    @Override
    public void getOrgEmpCountList(HttpParams params) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribeWithDialog(service.postOrgEmpCountList(ApiUrls.ORG_EMP_COUNT_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<OrgEmpCountListBean>>>() {
            @Override
            public void onSuccess(Response<List<OrgEmpCountListBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeOrgEmpCountList);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * tips is both URL and tag, and the caller's map is merged into params. The EmployeeListBean
     * list comes back under tips, and errors only toast.
     */
    @Override
    public void getProjectSpecialEmpList(Map map, String tips, boolean bool) {
        HttpParams params = new HttpParams(tips);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postEmployeeList(tips, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<EmployeeListBean>>>() {
            @Override
            public void onSuccess(Response<List<EmployeeListBean>> response) {
                if (isViewAttached()) { //view存在

                    getView().showResult(response.module, tips);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Returns before building anything when no view is attached. Runs through subscribe2 without a
     * dialog, and errors only toast.
     */
    @Override
    public void getUnFinishEmpCount(Map map, String tips) {
        if (!isViewAttached()) {
            return;
        }
        HttpParams params = new HttpParams(tips);
        // Fixed filters go in first (enableFlagList ["0"], selectAll false, isPersonnel true); the
        // caller's map is merged after them, so a caller key such as selectAll replaces the
        // default.
        List enableFlagList = new ArrayList();
        enableFlagList.add("0");
        params.put("enableFlagList", enableFlagList);
        params.put("selectAll", false);
        params.put("isPersonnel", true);
        params.getMap().putAll(map);
        ApiClient.subscribe2(service.postUnFinishEmpCount(tips, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<EntryNoticeCountBean>>() {

            @Override
            public void onSuccess(Response<EntryNoticeCountBean> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, tips);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * bool chooses whether the dialog is passed. Returns FilePerfectReminderBean items like
     * getImperfectEmpList, but it is not cancellable and errors only toast.
     */
    @Override
    public void getUnFinishEmpList(Map map, String tips, boolean bool) {
        HttpParams params = new HttpParams(tips);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postUnFinishEmpList(tips, ECodeUtils.encryptionCode(params.getMap())), bool ? getView().getDialog() : null, new ResponseObserver<Response<List<FilePerfectReminderBean>>>() {
            @Override
            public void onSuccess(Response<List<FilePerfectReminderBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, tips);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Gateway call to the busProcess/getAllConfig path. The AllConfigBean module goes to the view
     * under getAllConfig.
     */
    @Override
    public void getAllConfig(Map map, String getAllConfig) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/busProcess/getAllConfig");
        ApiClient.subscribeWithDialog(service.postAllConfig(ApiUrls.SALARY_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<AllConfigBean>>() {
            @Override
            public void onSuccess(Response<AllConfigBean> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, getAllConfig);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * The filter comes from stored state, not the caller: the projectId held by Storage. No dialog
     * is handed over.
     */
    @Override
    public void getEmpDriveTimeOutNum(String getEmpDriveTimeOutNum) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTF);
        String projectId = Storage.getInstance().getProjectId();
        Map id = new HashMap();
        // TextUtils.isEmpty covers both null and "", so with no stored project intfParam is {};
        // otherwise it is {"projectId":"<id>"}.
        if (!TextUtils.isEmpty(projectId)) {
            id.put("projectId", projectId);
        }
        params.put("intfParam", JSON.toJSONString(id));
        params.put("intfMethod", "/salary/app/employeeInfo/getEmpDriveTimeOutNum");
        ApiClient.subscribeWithDialog(service.postSingleString(ApiUrls.SALARY_INTF, ECodeUtils.encryptionCode(params.getMap())), null, new ResponseObserver<Response<SingleStringBean>>() {
            @Override
            public void onSuccess(Response<SingleStringBean> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, getEmpDriveTimeOutNum);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * The early return protects the dispose loop and the getView() call below. The method is
     * cancellable like getEmployeeLists. Both onError and onFailure send tips, not the message, to
     * showError, so the view can match the failure to this request.
     */
    @Override
    public void findSalaryEmpList(Map map, String tips, boolean bool) {
        if (!isViewAttached()) {
            return;
        }
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        HttpParams params = new HttpParams(tips);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.queryContactsPeopleOgrList(tips, ECodeUtils.encryptionCode(params.getMap())), bool ? getView().getDialog() : null, new ResponseObserver<Response<List<ContactsPeopleOgrBean>>>() {
            @Override
            public void onSuccess(Response<List<ContactsPeopleOgrBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, tips);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(tips);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (isViewAttached()) { //view存在
                    getView().showError(tips);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }

    /**
     * Same endpoint and bean type as findSalaryEmpList, but not cancellable, the dialog is always
     * handed over, and errors only toast.
     */
    @Override
    public void getEmpOrgTreeWithAuth(Map map, String tips) {
        if (!isViewAttached()) {
            return;
        }
        HttpParams params = new HttpParams(tips);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.queryContactsPeopleOgrList(tips, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<ContactsPeopleOgrBean>>>() {
            @Override
            public void onSuccess(Response<List<ContactsPeopleOgrBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, tips);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Same URL and bean type as the one-argument employeeStatisticSummary, but the parameter
     * shadows the constant, so the caller picks the tag.
     */
    @Override
    public void employeeStatisticSummary(HttpParams params, String codeEmployeeStatisticSummary) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        ApiClient.subscribeWithDialog(service.postEmployeeStatisticSummaryList(ApiUrls.EMPLOYEE_STATISTIC_SUMMARY, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<EmployeeStatisticSummaryBean>>>() {
            @Override
            public void onSuccess(Response<List<EmployeeStatisticSummaryBean>> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, codeEmployeeStatisticSummary);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * getClothesSizeImg is both URL and tag. The single ClothesSizeImgBean reply is forwarded
     * unchanged.
     */
    @Override
    public void getClothesSizeImg(String getClothesSizeImg) {
        HttpParams params = new HttpParams(getClothesSizeImg);
        ApiClient.subscribeWithDialog(service.queryClothesSizeImg(getClothesSizeImg, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<ClothesSizeImgBean>>() {
            @Override
            public void onSuccess(Response<ClothesSizeImgBean> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, getClothesSizeImg);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Gateway call to the orgUpdate path through queryStatusCode. The String module goes to the
     * view under tips.
     */
    @Override
    public void orgUpdate(Map map, String tips) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/employeeInfo/orgUpdate");
        ApiClient.subscribeWithDialog(service.queryStatusCode(ApiUrls.SALARY_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<String>>() {

            @Override
            public void onSuccess(Response<String> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, tips);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });
    }

    /**
     * Gateway call to the basicUpdate path through queryStatusCode. The String module goes to the
     * view under employeeInfoBasicUpdate.
     */
    @Override
    public void basicUpdate(Map map, String employeeInfoBasicUpdate) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/employeeInfo/basicUpdate");
        ApiClient.subscribeWithDialog(service.queryStatusCode(ApiUrls.SALARY_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isViewAttached()) { //view存在
                    getView().showResult(response.module, employeeInfoBasicUpdate);

                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) { //view存在

                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

        });

    }
}

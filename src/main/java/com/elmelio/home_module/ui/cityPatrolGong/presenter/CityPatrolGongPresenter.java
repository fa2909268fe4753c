/*
 * Sends the city patrol event screens' requests to a backend and routes each reply to an MVP view.
 * Every method follows one pattern: it puts a parameter map as a JSON string under "intfParam" and
 * names the backend operation under "intfMethod". It then encrypts the pair with ECodeUtils and
 * posts it through an ApiService call that fixes only the response type, so "intfMethod", not the
 * service method, picks the operation. Results go to getView().showResult with the caller's type
 * tag passed back, so one view can tell replies apart. Only getWgHandleLists keeps request state:
 * a list of live subscriptions that it cancels before each new lookup.
 */
package com.elmelio.home_module.ui.cityPatrolGong.presenter;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.AreasInfoSettingBean;
import com.elmelio.network_library.model.EventClasspageBean;
import com.elmelio.network_library.model.EventProjectFenceBean;
import com.elmelio.network_library.model.LcAreaSampleListBean;
import com.elmelio.network_library.model.LcClosePermissionBean;
import com.elmelio.network_library.model.LcDictionaryBean;
import com.elmelio.network_library.model.RowsResultBean;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.home.cityPatrol.CommunityBean;
import com.elmelio.network_library.model.home.cityPatrol.DepartmentBean;
import com.elmelio.network_library.model.home.cityPatrol.EventGongBean;
import com.elmelio.network_library.model.home.cityPatrol.EventGongDetailBean;
import com.elmelio.network_library.model.home.cityPatrol.EventTypeGongBean;
import com.elmelio.network_library.model.home.cityPatrol.GongEventCountBean;
import com.elmelio.network_library.model.home.cityPatrol.LcBelongStreetBean;
import com.elmelio.network_library.model.home.cityPatrol.LcRecommendedInstitutionBean;
import com.elmelio.network_library.model.home.cityPatrol.StreetBean;
import com.elmelio.network_library.model.home.cityPatrol.WgEventHandleBean;
import com.elmelio.network_library.model.location.QualityAreasInfoBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Each public method starts one asynchronous request and returns at once. Every callback checks
 * isViewAttached because a reply can arrive after the view has been detached.
 */
public class CityPatrolGongPresenter extends BasePresenter<ICityPatrolGongContract.View> implements ICityPatrolGongContract.Presenter {
    /**
     * Set once in the constructor and shared by most requests; uploadPhotos, hasClosePermission
     * and dictionary get their service separately instead.
     */
    private ApiService service;
    /**
     * Holds the subscriptions of in-flight getWgHandleLists requests only. onDisposable fills it
     * and that method empties it at each start, so between calls it holds only the latest
     * request's subscription.
     */
    private List<Disposable> disposables;

    /**
     * Does not link a view; the view comes from BasePresenter. Most methods call
     * getView().getDialog() while building the request, before any attachment check, so a view
     * must be attached before they are invoked.
     */
    public CityPatrolGongPresenter() {
        service = ApiClient.getInstance().getApiService();
        disposables = new ArrayList<>();
    }

    /**
     * Uploads the multipart file parts on the separate long-timeout client rather than the shared
     * service. It hands the list of UploadBean results to the view under the given type.
     */
    @Override
    public void uploadPhotos(List<MultipartBody.Part> data, String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.UPLOAD_URL);
        // Writes straight into the backing map, because this request carries a module marker
        // instead of the intfParam/intfMethod pair the other methods use.
        httpParams.getMap().put("moduleType", "qualityModule");
        // Gson turns the encrypted map into a string that travels beside the file parts; the other
        // requests pass the encrypted map itself to the service method.
        String requestData = new Gson().toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        // The dialog shown during the upload is taken from the view at call time, so the view must
        // be attached when this runs.
        ApiClientLongTimeout.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService().uploadFiles(ApiUrls.UPLOAD_URL, data, requestData), getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                // Guarded because the upload can finish after the view is gone; showResult
                // receives only the module payload of the Response.
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // Unlike most error paths here, this one also calls showError with the type,
                    // so the view learns which request failed as well as showing the toast.
                    getView().showError(type);
                }
            }
        });
    }

    /**
     * Submits a new case event built from the caller's map and delivers the SingleStringBean reply
     * to showResult. On failure only a toast appears; the view gets no error callback.
     */
    @Override
    public void addEventFunction(Map map, String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        // fastjson turns the raw Map into a JSON string; keys and values go out exactly as the
        // caller filled them, with no checks here.
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/add");
        // submitEvent only fixes the response type; reissueEventFunction reuses it with a
        // different intfMethod for another operation.
        ApiClient.subscribeWithDialog(service.submitEvent(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<SingleStringBean>>() {
            @Override
            public void onSuccess(Response<SingleStringBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Same flow as addEventFunction but with the audit operation; the service method differs,
     * while the reply type is the same SingleStringBean.
     */
    @Override
    public void auditEvent(Map map, String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/audit");
        ApiClient.subscribeWithDialog(service.auditEvent(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<SingleStringBean>>() {

            @Override
            public void onSuccess(Response<SingleStringBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Same flow as auditEvent but with the check operation; the view is called only on success.
     */
    @Override
    public void checkEvent(Map map, String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/check");
        ApiClient.subscribeWithDialog(service.checkEvent(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<SingleStringBean>>() {

            @Override
            public void onSuccess(Response<SingleStringBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Lists departments of the current project; the caller gives no filter, so the project id is
     * the only parameter.
     */
    @Override
    public void getListDepartment(String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        Map map = new HashMap();
        // The project id is read from the Storage singleton at call time, so the next call picks
        // up a change of project.
        map.put("projectId", Storage.getInstance().getProjectId());
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/system/listDepartment");
        ApiClient.subscribeWithDialog(service.postDepartmentList(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<DepartmentBean>>>() {
                    @Override
                    public void onSuccess(Response<List<DepartmentBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }
                });
    }


    /**
     * Fetches the event-type tree for the current project as a list of EventTypeGongBean; errors
     * only show a toast.
     */
    @Override
    public void getEventType(String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        Map map = new HashMap();
        map.put("projectId", Storage.getInstance().getProjectId());
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/wgEventClass/treeNew");
        ApiClient.subscribeWithDialog(service.postEventTypeGongList(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<EventTypeGongBean>>>() {
            @Override
            public void onSuccess(Response<List<EventTypeGongBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Looks up organisation members for an event behind a dialog. getWgHandleLists sends the same
     * operation without a dialog and cancels older lookups.
     */
    @Override
    public void getWgHandleList(Map map, String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/findOrgMember");
        // queryWgEventHandles parses the reply as a list of WgEventHandleBean; getWgHandleLists
        // uses the same call.
        ApiClient.subscribeWithDialog(service.queryWgEventHandles(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<WgEventHandleBean>>>() {
            @Override
            public void onSuccess(Response<List<WgEventHandleBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }


    /**
     * Variant of getWgHandleList for repeated lookups: it shows no dialog, and each call cancels
     * every earlier one still in flight. Example: call A, then call B before A answers. B disposes
     * A's subscription, so under RxJava's dispose rules only B's reply reaches showResult.
     */
    @Override
    public void getWgHandleLists(Map map, String type) {
        // Cancel any still-running lookups so only the latest result is delivered
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        // Clearing after disposing stops the list from growing across calls and avoids disposing
        // the same subscription twice.
        disposables.clear();
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/findOrgMember");
        // Uses plain subscribe with BaseResponseObserver instead of subscribeWithDialog, so no
        // dialog is shown for this lookup.
        ApiClient.subscribe(service.queryWgEventHandles(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<WgEventHandleBean>>>() {
            @Override
            public void onDisposable(Disposable d) {
                super.onDisposable(d);
                // Records the subscription as soon as it is created, after the base class has
                // handled it. This lets the next call cancel this request even before any reply
                // arrives.
                disposables.add(d);
            }

            @Override
            public void onSuccess(Response<List<WgEventHandleBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Loads case events wrapped in RowsResultBean rows. When showDialog is false, a null dialog is
     * passed, so the request runs without a dialog.
     */
    @Override
    public void getEventList(Map map, boolean showDialog, String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/list");
        // Passing null as the dialog is how this class asks for a request with no dialog;
        // getEventCount and getAllProjectEventList do the same.
        ApiClient.subscribeWithDialog(service.postEventGongListRows(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())), showDialog ? getView().getDialog() : null,
                new ResponseObserver<Response<RowsResultBean<EventGongBean>>>() {
                    @Override
                    public void onSuccess(Response<RowsResultBean<EventGongBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Fetches streets for the caller's filter map and hands the view a single StreetBean.
     */
    @Override
    public void getAllStreet(Map map, String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/getDepSimList");
        ApiClient.subscribeWithDialog(service.postStreet(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<StreetBean>>() {
            @Override
            public void onSuccess(Response<StreetBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Fetches the full community list for the caller's filter; getCommunityForLocation returns a
     * single CommunityBean instead.
     */
    @Override
    public void getAllCommunity(Map map, String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/findAllCommunity");
        ApiClient.subscribeWithDialog(service.postCommunities(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<CommunityBean>>>() {
            @Override
            public void onSuccess(Response<List<CommunityBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Counts the current project's events and hands the view a GongEventCountBean.
     */
    @Override
    public void getEventCount(String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        Map map = new HashMap();
        map.put("projectId", Storage.getInstance().getProjectId());
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/listCount");
        // The dialog argument here is a fixed null rather than a flag, so this count request never
        // shows a dialog.
        ApiClient.subscribeWithDialog(service.postGongEventCount(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())), null,
                new ResponseObserver<Response<GongEventCountBean>>() {
                    @Override
                    public void onSuccess(Response<GongEventCountBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Loads one event's detail by the given id and delivers an EventGongDetailBean.
     */
    @Override
    public void getEventDetails(String eventId, String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        Map map = new HashMap();
        // With fastjson's default settings, a null eventId is left out of the JSON, so the backend
        // receives an empty object instead of a null field.
        map.put("eventId", eventId);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/detail");
        ApiClient.subscribeWithDialog(service.fetchEventDetail(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(),
                new ResponseObserver<Response<EventGongDetailBean>>() {
                    @Override
                    public void onSuccess(Response<EventGongDetailBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }
                });
    }


    /**
     * Searches area samples on the secondary interface URL using the caller's keyword map. It is
     * one of three requests that report every failure to the view through showError(type), from
     * both onError and onFailure.
     */
    @Override
    public void getAreaSampleByKeyword(Map keywords, String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.SECONDARY_INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(keywords));
        httpParams.put("intfMethod", "/housekeep/app/qualityAreasInfo/listAreaSampleProject");
        // Uses the view's dialog variant that takes a custom message rather than the default one.
        ApiClient.subscribeWithDialog(service.postLcAreaSampleList(ApiUrls.SECONDARY_INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<List<LcAreaSampleListBean>>>() {
                    @Override
                    public void onSuccess(Response<List<LcAreaSampleListBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(type);
                        }
                    }

                    // Calls super first so the base failure handling still runs, then tells the
                    // view; hasClosePermission and dictionary skip the super call.
                    @Override
                    public void onFailure() {
                        super.onFailure();
                        if (isViewAttached()) {
                            getView().showError(type);
                        }
                    }
                });
    }

    /**
     * Lists project fences that match the event type given in the caller's map.
     */
    @Override
    public void getProjectByType(Map projectTypeParam, String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(projectTypeParam));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/listSectionByEventtype");
        ApiClient.subscribeWithDialog(service.queryEventProjectFenceList(ApiUrls.INTERFACE_URL,
                ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(),
                new ResponseObserver<Response<List<EventProjectFenceBean>>>() {
                    @Override
                    public void onSuccess(Response<List<EventProjectFenceBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            // Here showError receives the display message instead of the type tag,
                            // and no toast is shown; getSampleStyleConfig, getAreasInfoList and
                            // getEventClasspage do the same.
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Resolves the block for the caller's map and returns one LcBelongStreetBean.
     */
    @Override
    public void getBelongStreet(Map map, String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/findBlock");
        ApiClient.subscribeWithDialog(service.postLcBelongStreet(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<LcBelongStreetBean>>() {
                    @Override
                    public void onSuccess(Response<LcBelongStreetBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    // Overrides onFailure only to call the base version, so failures follow the
                    // base class's handling. getRecommendedInstitution, getCommunityForLocation,
                    // getSampleStyleConfig, getAreasInfoList and getNearDatas do the same.
                    @Override
                    public void onFailure() {
                        super.onFailure();
                    }
                });
    }

    /**
     * Fetches the company for the caller's map and delivers one LcRecommendedInstitutionBean.
     */
    @Override
    public void getRecommendedInstitution(Map map, String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/findCompany");
        ApiClient.subscribeWithDialog(service.postLcRecommendedInstitution(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<LcRecommendedInstitutionBean>>() {
                    @Override
                    public void onSuccess(Response<LcRecommendedInstitutionBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                    }
                });
    }

    /**
     * Finds the single community matching the caller's map and delivers one CommunityBean.
     */
    @Override
    public void getCommunityForLocation(Map map, String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/findCommunity");
        ApiClient.subscribeWithDialog(service.postCommunity(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(),
                new ResponseObserver<Response<CommunityBean>>() {
                    @Override
                    public void onSuccess(Response<CommunityBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                    }
                });
    }

    /**
     * Queries the permission operation on the secondary interface URL. The parameter map is always
     * empty, so intfParam is always the JSON of an empty map.
     */
    @Override
    public void hasClosePermission(String type) {
        Map param = new HashMap();
        HttpParams httpParams = new HttpParams(ApiUrls.SECONDARY_INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        httpParams.put("intfMethod", "/housekeep/app/employ/permission");
        // Gets an ApiService from ApiClient.getInstance() again instead of using the cached field;
        // both come from the same ApiClient instance.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postLcClosePermission(ApiUrls.SECONDARY_INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<LcClosePermissionBean>>() {
                    @Override
                    public void onSuccess(Response<LcClosePermissionBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(type);
                        }
                    }

                    // Does not call super.onFailure, so on failure only showError(type) runs here.
                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(type);
                        }
                    }
                });
    }

    /**
     * Loads dictionary entries from the secondary interface URL without a dialog. Failures reach
     * the view via showError(type) from both error paths.
     */
    @Override
    public void dictionary(Map param, String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.SECONDARY_INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        httpParams.put("intfMethod", "/housekeep/app/system/listDictionary");
        // Subscribes without a dialog like getWgHandleLists, but its subscription is not recorded.
        // Repeated calls are therefore not cancelled, and each can deliver its own result.
        ApiClient.subscribe(ApiClient.getInstance().getApiService().fetchLcDictionaries(ApiUrls.SECONDARY_INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<LcDictionaryBean>>>() {
            @Override
            public void onSuccess(Response<List<LcDictionaryBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(type);
                }
            }

            // Also skips super.onFailure, matching hasClosePermission.
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError(type);
                }
            }
        });
    }

    /**
     * Reads the area-sample settings for the current project without a dialog; errors go to
     * showError with the message text.
     */
    @Override
    public void getSampleStyleConfig(String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        Map map = new HashMap();
        map.put("projectId", Storage.getInstance().getProjectId());
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/qualityAreasInfo/setting");
        // Plain subscribe takes no dialog argument, so this request runs with no dialog on screen.
        ApiClient.subscribe(service.postAreasInfoSettingList(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<List<AreasInfoSettingBean>>>() {
                    @Override
                    public void onSuccess(Response<List<AreasInfoSettingBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                    }
                }
        );
    }


    /**
     * Lists quality area records for the current project behind a dialog. getAllAreaSample sends
     * the same operation with the same parameters but shows errors as a toast instead of calling
     * showError.
     */
    @Override
    public void getAreasInfoList(String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        Map map = new HashMap();
        map.put("projectId", Storage.getInstance().getProjectId());
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/qualityAreasInfo/list");
        ApiClient.subscribeWithDialog(service.queryQualityAreasInfoList(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<QualityAreasInfoBean>>>() {
                    @Override
                    public void onSuccess(Response<List<QualityAreasInfoBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                    }
                });
    }

    /**
     * Sends the caller's map to the area-sample operation. It parses the reply with the same
     * service method as getAreasInfoList, so the result is a list of QualityAreasInfoBean.
     */
    @Override
    public void getNearDatas(Map param, String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        httpParams.put("intfMethod", "/housekeep/app/qualityAreasInfo/listAreaSample");
        ApiClient.subscribeWithDialog(service.queryQualityAreasInfoList(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<QualityAreasInfoBean>>>() {
                    @Override
                    public void onSuccess(Response<List<QualityAreasInfoBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                    }
                });
    }

    /**
     * Same request as getAreasInfoList, differing only in error handling: a toast here, and no
     * onFailure override.
     */
    @Override
    public void getAllAreaSample(String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        Map map = new HashMap();
        map.put("projectId", Storage.getInstance().getProjectId());
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/qualityAreasInfo/list");
        ApiClient.subscribeWithDialog(service.queryQualityAreasInfoList(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(),
                new ResponseObserver<Response<List<QualityAreasInfoBean>>>() {
                    @Override
                    public void onSuccess(Response<List<QualityAreasInfoBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Resubmits an event through the reissue operation. It reuses submitEvent because that call
     * only fixes the SingleStringBean reply type, while intfMethod picks the operation.
     */
    @Override
    public void reissueEventFunction(Map map, String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/reissue");
        ApiClient.subscribeWithDialog(service.submitEvent(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<SingleStringBean>>() {
            @Override
            public void onSuccess(Response<SingleStringBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Loads event classes for a project. Unlike the other project-scoped calls, it reads the
     * project id from SPUtils rather than Storage.
     */
    @Override
    public void getEventClasspage(String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        Map map = new HashMap();
        // The default "" is used when no projectId key is stored. Results match the other requests
        // only while SPUtils and Storage hold the same project.
        map.put("projectId", SPUtils.getInstance().getString("projectId",""));
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/wgEventClass/eventClasspage");
        ApiClient.subscribeWithDialog(service.postEventClasspageList(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<EventClasspageBean>>>() {
            @Override
            public void onSuccess(Response<List<EventClasspageBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Loads events across all projects as RowsResultBean rows, with the dialog optional. The
     * service method differs from getEventList's, although both parse the same row type.
     */
    @Override
    public void getAllProjectEventList(Map param, boolean isShowDialog, String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/allList");
        // When isShowDialog is false, the dialog is null, the same convention as getEventList.
        ApiClient.subscribeWithDialog(service.postEventGongRows(ApiUrls.INTERFACE_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                isShowDialog ? getView().getDialog() : null,
                new ResponseObserver<Response<RowsResultBean<EventGongBean>>>() {
                    @Override
                    public void onSuccess(Response<RowsResultBean<EventGongBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }
                });
    }

}

/*
 * Provides the form for creating a seal-use application or editing an existing one, then sends it
 * to the server through the presenter's generic crm call. isStart reads the "page" extra to choose
 * the mode: page 0 loads the saved record and prefills every field, and any other case fetches the
 * department dictionary. Each picker click sends a request carrying a string tag, and
 * showResult(object, tag) branches on those same tags to build selection dialogs and fill the bean
 * fields. The submit branch of onViewClicked later reads those fields. Uploaded photo ids collect
 * in the photo adapter and go out with the submit, and a "crm" reply closes the screen.
 */
package com.elmelio.home_module.ui.equip.view;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.RecycleViewDivider;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.equip.adapters.SealPhotoAdapter;
import com.elmelio.home_module.ui.equip.presenter.ISealsContract;
import com.elmelio.home_module.ui.equip.presenter.SealsPresenter;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.equip.AreaBean;
import com.elmelio.network_library.model.equip.AreaToBean;
import com.elmelio.network_library.model.equip.DictNameBean;
import com.elmelio.network_library.model.equip.DtsBean;
import com.elmelio.network_library.model.equip.FileBean;
import com.elmelio.network_library.model.equip.PersonBean;
import com.elmelio.network_library.model.equip.WorkitemsBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.google.gson.Gson;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Holds the chosen beans, lazily built dialogs and mode flags that connect the request-sending
 * click handlers to the tag-driven result handler.
 */
public class AddSealsActivity extends BaseMvpActivity<ISealsContract.Presenter> implements ISealsContract.View{

    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.lin_area)
    FrameLayout linArea;
    @BindView(R2.id.lin_area_to)
    FrameLayout linAreaTo;
    @BindView(R2.id.text_area_to)
    TextView textAreaTo;
    @BindView(R2.id.et_theme)
    EditText etTheme;
    @BindView(R2.id.text_type)
    TextView textType;
    @BindView(R2.id.lin_type)
    FrameLayout linType;
    @BindView(R2.id.et_number)
    EditText etNumber;
    @BindView(R2.id.et_account)
    EditText etAccount;
    @BindView(R2.id.text_seal_content)
    TextView textSealContent;
    @BindView(R2.id.lin_tenders)
    LinearLayout linTenders;
    @BindView(R2.id.text_tender)
    TextView textTender;
    @BindView(R2.id.lin_tender)
    FrameLayout linTender;
    @BindView(R2.id.text_manage_to)
    TextView textManageTo;
    @BindView(R2.id.lin_manage_to)
    FrameLayout linManageTo;
    @BindView(R2.id.lin_seal_content)
    FrameLayout linSealContent;
    @BindView(R2.id.text_area)
    TextView textArea;
    @BindView(R2.id.text_manage)
    TextView textManage;
    @BindView(R2.id.lin_manage)
    FrameLayout linManage;
    @BindView(R2.id.edt_content)
    EditText edtContent;
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R2.id.img_add_photo)
    ImageView imgAddPhoto;
    @BindView(R2.id.edt_remarks)
    EditText edtRemarks;
    @BindView(R2.id.btn_add)
    Button btnAdd;
    @BindView(R2.id.btn_delect)
    Button btnDelect;


    @BindView(R2.id.lin_check)
    LinearLayout linCheck;
    @BindView(R2.id.group)
    RadioGroup group;
    @BindView(R2.id.group_radio0)
    RadioButton groupRadio0;
    @BindView(R2.id.group_radio1)
    RadioButton groupRadio1;
    @BindView(R2.id.group1)
    RadioGroup group1;
    @BindView(R2.id.group1_radio0)
    RadioButton group1Radio0;
    @BindView(R2.id.group1_radio1)
    RadioButton group1Radio1;
    @BindView(R2.id.group2)
    RadioGroup group2;
    @BindView(R2.id.group2_radio0)
    RadioButton group2Radio0;
    @BindView(R2.id.group2_radio1)
    RadioButton group2Radio1;
    @BindView(R2.id.lin_more_area)
    LinearLayout linMoreArea;

    //账号名
    @BindView(R2.id.text_my)
    TextView textMy;
    @BindView(R2.id.text_phone)
    TextView textPhone;
    @BindView(R2.id.lin_domc)
    FrameLayout linDomc;
    @BindView(R2.id.text_domc)
    TextView textDomc;

    @BindView(R2.id.lin_right)
    LinearLayout linRight;
    @BindView(R2.id.tv_right)
    TextView tvRight;

    /**
     * Selected seal department. In create mode it is the first entry of the department dictionary,
     * and in edit mode it is rebuilt from the detail. A dictid of "2" enables the three Y/N flags
     * and the full file-type list.
     */
    private AreaBean.DatasBean yyzxsBean = null;
    private AreaToBean.FgssBean fgssBean = null;
    /**
     * Chosen file type. A dictid of "1" marks a tender file, which makes the bidding manager
     * required and adds the bidding fields to the submit.
     */
    private DictNameBean.DatasBean dictNameBeanType = null;
    private DictNameBean.DatasBean dictNameBeanContent = null;
    /**
     * Approver selections, each set only by the item-click listener of its own dialog; submit
     * validation reads them.
     */
    private PersonBean.PersonsBean biddingBean = null;
    private PersonBean.PersonsBean pperationBean = null;
    private PersonBean.PersonsBean managerBean = null;
    private PersonBean.PersonsBean boardDirectorBean = null;
    /**
     * Person dialogs are rebuilt on each base-tag reply, while search replies under the plural tag
     * only replace their data. The two dictionary dialogs are built once and then reused.
     */
    private MySelectDialog<AreaBean.DatasBean> dialogArea;
    private MySelectDialog<AreaToBean.FgssBean> dialogAreaTo;
    private MySelectDialog<DictNameBean.DatasBean> dialogType;
    private MySelectDialog<DictNameBean.DatasBean> dialogContent;
    private MySelectDialog<PersonBean.PersonsBean> dialogBidding;
    private MySelectDialog<PersonBean.PersonsBean> dialogPperation;
    private MySelectDialog<PersonBean.PersonsBean> dialogManager;
    private MySelectDialog<PersonBean.PersonsBean> dialogBoardDirector;
    private LoginBean loginBean ;
    private SealPhotoAdapter sealPhotoAdapter;
    /**
     * Record key. It stays empty until a getDetail reply sets it, and it is sent with both modify
     * and cancel requests.
     */
    private String pkid = "";
    private WorkitemsBean.WorkitemsBeans bean;
    private FileBean fileBean;
    /**
     * Stays -1 when the extra is missing, so anything other than 0 follows the create path.
     */
    private int page = -1;//为0时修改流程
    /**
     * Only checked in edit mode. When it is 0, the department id (ext0) is included in the modify
     * request.
     */
    private int edtTag = -1;

    /**
     * Backs the toolbar popup. Its entries are discard options named "废弃", and the click handler
     * matches them by that name.
     */
    private List<SubsystemBean> listType;
    private PopUtil<SubsystemBean> popType;

    /*
     *
     * 初始化废弃选项弹窗
     * */
    private void initType() {
        // Each call appends one discard entry and builds a new popup over the same list.
        if (listType == null)
            listType = new ArrayList<>();
        listType.add(new SubsystemBean("0","废弃"));
        popType = new PopUtil<>(this, listType);
        // Popup width is a third of the screen plus 40 px, e.g. a 1080 px wide screen gives 360 +
        // 40 = 400.
        popType.setWidth(ScreenUtils.getScreenWidth() / 3 +40);
        popType.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int i) {
                // Only an entry named "废弃" opens the confirmation. The cancel request is sent only
                // after the user confirms.
                if (listType != null && listType.size() > 0 && StringUtils.equals(listType.get(i).getSubsystemName(),"废弃")){
                    PubDialog dialogs = new PubDialog(atys,false);
                    dialogs.setTitle("废弃")
                            .setMessage("您是否确定废弃用印数据")
                            .setConfirm("确定")
                            .setConfirmCallback(() -> {
                                // The inner map becomes the JSON string in crmParam and crmMethod
                                // names the server's cancel method. The "crm" tag makes a success
                                // reply close the screen.
                                Map<String, Object> map = new HashMap<>();
                                Map<String, Object> cleanlog = new HashMap<>();
                                cleanlog.put("pkid", pkid);
                                cleanlog.put("workitemid", bean.getWorkItemID());
                                cleanlog.put("comments", "废弃");
                                map.put("crmMethod", "com.primeton.eos.oa.sealmobile.cancel.biz.ext");
                                map.put("crmParam", new Gson().toJson(cleanlog));
                                mPresenter.crm(map, "crm");
                                dialogs.dismiss();
                            }).setCancelCallback(()->{});
                    dialogs.show();
                }
            }
        });
    }


    @Override
    protected ISealsContract.Presenter initPresenter() {
        return new SealsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_seals;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Fills route-injected fields before the form is used.
        ARouter.getInstance().inject(this);

        // Shows the applicant's stored name and phone, falling back to an empty string when
        // nothing is stored. Submit reads the same keys again.
        String name = StringUtils.isEmpty(SPUtils.getInstance().getString("equipName"))?"":SPUtils.getInstance().getString("equipName");
        textMy.setText(name);
        String phone = StringUtils.isEmpty(SPUtils.getInstance().getString("equipPhone"))?"":SPUtils.getInstance().getString("equipPhone");
        textPhone.setText(phone);

    }

    @Override
    protected void isStart() {
        // With no extras at all, the screen starts in create mode, same as the else branch further
        // down.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The work item supplies processinstid for the detail request, and workitemid for
            // modify and cancel.
            bean = (WorkitemsBean.WorkitemsBeans) getIntent().getSerializableExtra("bean");
            page = getIntent().getIntExtra("page", -1);
            edtTag = getIntent().getIntExtra("edtTag", -1);
                //获取详细信息
                if (page == 0) {
                    autoToolbar.titleContent.setText("修改流程");
                    linAreaTo.setEnabled(false);
                    linType.setEnabled(false);
                    linRight.setVisibility(View.VISIBLE);
                    initType();

                    Map<String, Object> map = new HashMap<>();
                    Map<String, Object> cleanlog = new HashMap<>();
                    cleanlog.put("processinstid", bean.getProcessInstID());
                    map.put("crmMethod","com.primeton.eos.oa.sealmobile.getDetail.biz.ext");
                    map.put("crmParam",new Gson().toJson(cleanlog));
                    mPresenter.getDetail(map,"getDetail");
                } else {
                    // Create mode requests the SEAL_DPT dictionary. The reply arrives under tag
                    // "getDq.biz.ext", which preselects the first department.
                    Map<String, Object> map = new HashMap<>();
                    Map<String, Object> cleanlog = new HashMap<>();
                    cleanlog.put("dictname","SEAL_DPT");
                    map.put("crmParam",new Gson().toJson(cleanlog));
                    map.put("crmMethod","com.primeton.eos.oa.sealmobile.getDictName.biz.ext");
                    //获取用印部门
                    mPresenter.crmArea(map,"getDq.biz.ext");
                }
        } else {
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> cleanlog = new HashMap<>();
            cleanlog.put("dictname","SEAL_DPT");
            map.put("crmParam",new Gson().toJson(cleanlog));
            map.put("crmMethod","com.primeton.eos.oa.sealmobile.getDictName.biz.ext");
            //获取用印部门
            mPresenter.crmArea(map,"getDq.biz.ext");
        }
    }

    @Override
    protected void getPhotoSuccess(List<String> photos) {
        // Ignores an empty selection without a toast, unlike handlePhoto.
        if (CollectionUtils.isEmpty(photos)) {
            return;
        }
        handlePhoto(photos);
    }

    /**
     * 压缩，上传图片
     */
    private void handlePhoto(List<String> photos) {
        if (CollectionUtils.isEmpty(photos)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        // Shows the upload progress dialog before compression. Only the error path of the callback
        // dismisses it here.
        getDialog(getString(R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(this, photos, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(List<File> fileList) {
                // Compressed files become multipart parts and are uploaded under tag
                // "uploadPhoto". That reply appends the returned ids to the photo adapter.
                List<MultipartBody.Part> parts = FileUtil.file2Parts(fileList);
                mPresenter.crmUploadFileIntf(parts, "uploadPhoto");
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });
    }

    @Override
    protected void getSystemCameraPhotoSuccess(String photoPath) {
        // Wraps the single camera path in a list so it shares the album's compress-and-upload
        // path.
        List<String> photos = new ArrayList<>();
        photos.add(photoPath);
        handlePhoto(photos);
    }

    @OnClick({R2.id.lin_area, R2.id.lin_type, R2.id.lin_area_to, R2.id.lin_seal_content, R2.id.lin_tender, R2.id.lin_manage_to, R2.id.lin_manage, R2.id.btn_add, R2.id.img_add_photo,R2.id.btn_delect,R2.id.lin_domc})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps so one click cannot send the same request twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Every branch fills cleanlog as the inner parameters and sends it as the JSON string
        // crmParam. The tag passed along selects the matching branch in showResult.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> cleanlog = new HashMap<>();
        int id = view.getId();
        // Requests board directors. The "board_director" tag makes the reply build a new
        // search-enabled dialog that sets boardDirectorBean.
        if (id == R.id.lin_domc) {
            cleanlog.put("roleid","board_director");
            map.put("crmMethod", "com.primeton.eos.oa.sealmobile.getPersons.biz.ext");
            map.put("crmParam",new Gson().toJson(cleanlog));
            mPresenter.crmPersons(map,"board_director");
        } else if (id == R.id.btn_delect) {//废弃
            cleanlog.put("pkid", pkid);
            cleanlog.put("workitemid", bean.getWorkItemID());
            cleanlog.put("comments", "废弃");
            map.put("crmMethod", "com.primeton.eos.oa.sealmobile.cancel.biz.ext");
            map.put("crmParam", new Gson().toJson(cleanlog));
            mPresenter.crm(map, "crm");
        } else if (id == R.id.img_add_photo) {//上传图片
            // Chooser item 0 opens the system camera and item 1 opens the album picker. The
            // results come back through getSystemCameraPhotoSuccess or getPhotoSuccess.
            CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(atys);
            dialog.setOnItemClickLister(i -> {
                //相机
                if (i == 0) {
                    takeSystemPhoto();
                } else if (i == 1) {
                    selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys
                            , 9, 1, false, true, true));
                }
            });
            dialog.show();
        } else if (id == R.id.lin_type) {//施印文件类别
            // Reuses the file-type dialog once it holds data, otherwise requests the
            // OA_SEAL_FILETYPE dictionary. The reply only builds the dialog when none exists yet.
            if (dialogType != null && dialogType.getData().size() != 0) {
                dialogType.show();
            } else {
                cleanlog.put("dictname","OA_SEAL_FILETYPE");
                map.put("crmMethod", "com.primeton.eos.oa.sealmobile.getDictName.biz.ext");
                map.put("crmParam",new Gson().toJson(cleanlog));
                mPresenter.crmDictName(map,"OA_SEAL_FILETYPE");
            }
        } else if (id == R.id.lin_seal_content) {//印章内容
            // Same reuse-or-fetch rule for the seal-content dialog, driven by the OA_SEAL
            // dictionary.
            if (dialogContent != null && dialogContent.getData().size() != 0) {
                dialogContent.show();
            } else {
                cleanlog.put("dictname","OA_SEAL");
                map.put("crmMethod", "com.primeton.eos.oa.sealmobile.getDictName.biz.ext");
                map.put("crmParam",new Gson().toJson(cleanlog));
                mPresenter.crmDictName(map,"OA_SEAL");
            }
        } else if (id == R.id.btn_add) {//申请
            // Validation runs in this order, and the first missing item shows its toast and stops
            // the submit.
            if (ObjectUtils.isEmpty(dictNameBeanType)) {
                ToastUtils.show("请选择施印文件类型");
                return;
            }
            // The department check is skipped in edit mode, because the detail reply rebuilds
            // yyzxsBean from the record.
            if (page != 0 &&ObjectUtils.isEmpty(yyzxsBean)) {
                ToastUtils.show("请选用印部门");
                return;
            }
            //施印文件标题
            if (StringUtils.isEmpty(etTheme.getText().toString().trim())) {
                ToastUtils.show("请输入施印文件标题");
                return;
            }
            //印章使用次数
            if (StringUtils.isEmpty(etNumber.getText().toString().trim())) {
                ToastUtils.show("请输入印章使用次数");
                return;
            }
            //机构
            if (StringUtils.isEmpty(etAccount.getText().toString().trim())) {
                ToastUtils.show("请输入机构");
                return;
            }
            if (ObjectUtils.isEmpty(dictNameBeanContent)) {
                ToastUtils.show("请选择印章内容");
                return;
            }
            // The bidding manager is required only for tender files (dictid "1").
            if (StringUtils.equals(dictNameBeanType.getDictid(),"1")
                    && ObjectUtils.isEmpty(biddingBean)) {
                ToastUtils.show("请选择投标管理员");
                return;
            }
            if (ObjectUtils.isEmpty(pperationBean)) {
                ToastUtils.show("请选择分公司经理");
                return;
            }
            if (ObjectUtils.isEmpty(managerBean)) {
                ToastUtils.show("请选择大区经理");
                return;
            }
            if (StringUtils.isEmpty((edtContent.getText().toString().trim()))) {
                ToastUtils.show("请输入理由");
                return;
            }
            // Builds the "seal" object. Applicant id, name and phone come from stored preferences,
            // not from the form.
            cleanlog.put("filetype",dictNameBeanType.getDictid());//文件类型
            cleanlog.put("tbrid",SPUtils.getInstance().getString("equipUserId"));//申请人id
            String name = StringUtils.isEmpty(SPUtils.getInstance().getString("equipName"))?"":SPUtils.getInstance().getString("equipName");//申请人姓名
            cleanlog.put("tbrname",name);
            String phone = StringUtils.isEmpty(SPUtils.getInstance().getString("equipPhone"))?"":SPUtils.getInstance().getString("equipPhone");//申请人手机号
            cleanlog.put("tbrphone",phone);
            cleanlog.put("filetitle",etTheme.getText().toString());//施印文件标题
            cleanlog.put("usetimes",etNumber.getText().toString());//印章使用次数
            cleanlog.put("acceptorg",etAccount.getText().toString());//机构
            cleanlog.put("sealcontent",dictNameBeanContent.getDictid());//印章内容
            // Bidding manager id and name are sent only for tender files, matching the validation
            // above.
            if (StringUtils.equals(dictNameBeanType.getDictid(),"1")){
                cleanlog.put("bidpersonid",biddingBean.getId());//投标管理id
                cleanlog.put("bidpersonname",biddingBean.getName());//投标管理名称
            }
            cleanlog.put("fgspersonid",pperationBean.getId());//分公司经理id
            cleanlog.put("fgspersonname",pperationBean.getName());//分公司经理名称
            cleanlog.put("dqpersonid",managerBean.getId());//大区经理id
            cleanlog.put("dqpersonname",managerBean.getName());//大区经理名称
            // The three flags are sent only for department dictid "2". Each is "Y" when the first
            // radio of its group is checked and "N" otherwise, e.g. group1 on group1_radio1 gives
            // signflag "N".
            if (StringUtils.equals(yyzxsBean.getDictid(),"2") ){
                cleanlog.put("useflag",group.getCheckedRadioButtonId() == R.id.group_radio0?"Y":"N");//印章是否全过程使用
                cleanlog.put("signflag",group1.getCheckedRadioButtonId() == R.id.group1_radio0?"Y":"N");//印章是否手签
                cleanlog.put("childflag",group2.getCheckedRadioButtonId() == R.id.group2_radio0?"Y":"N");//是否限定了分子公司的份数
            }
            cleanlog.put("reasons",edtContent.getText().toString());//申请理由
            cleanlog.put("remark",edtRemarks.getText().toString());//备注
            // Modify sends pkid and adds ext0 only when edtTag is 0. Create always sends ext0 from
            // the selected department.
            if (page == 0 ){
                cleanlog.put("pkid",pkid);
                if (edtTag == 0) {
                    cleanlog.put("ext0",yyzxsBean.getDictid());//用印部门ID
                }
            }else {
                cleanlog.put("ext0",yyzxsBean.getDictid());//用印部门ID
            }
            // The outer parameter holds the seal object, the photo file ids and the stored session
            // id.
            Map<String, Object> sealParam = new HashMap<>();
            sealParam.put("seal",cleanlog);
            // Collects the id of each UploadBean in the adapter. With no adapter or no photos, an
            // empty list is sent, so fileIds is always present.
            if (sealPhotoAdapter != null && sealPhotoAdapter.getData().size() > 0) {
                List<UploadBean> lists = sealPhotoAdapter.getData();
                List<String> list = new ArrayList<>();
                for (UploadBean bean : lists){
                    list.add(bean.getIds());
                }
                sealParam.put("fileIds",list);//图片返回的fileids
            }else {
                sealParam.put("fileIds",new ArrayList<String>());//图片返回的fileids
            }
            sealParam.put("sessionid", SPUtils.getInstance().getString("sessionId"));
            // Edit mode adds the work item id and calls the modify method. Both paths use tag
            // "crm", so success closes the screen.
            if (page == 0){
                sealParam.put("workitemid",bean.getWorkItemID());
                map.put("crmMethod", "com.primeton.eos.oa.sealmobile.modify.biz.ext");
                map.put("crmParam", new Gson().toJson(sealParam));
                mPresenter.crm(map, "crm");
            }else {
                map.put("crmMethod", "com.primeton.eos.oa.sealmobile.create.biz.ext");
                map.put("crmParam", new Gson().toJson(sealParam));
                mPresenter.crm(map, "crm");
            }
        } else if (id == R.id.lin_manage) {//大区经理
            // The three approver pickers send their role id and a matching base tag. Each reply
            // builds a fresh dialog for that role.
            cleanlog.put("roleid","dq_manager");
            map.put("crmMethod", "com.primeton.eos.oa.sealmobile.getPersons.biz.ext");
            map.put("crmParam",new Gson().toJson(cleanlog));
            mPresenter.crmPersons(map,"dq_manager");
        } else if (id == R.id.lin_manage_to) {//分公司经理
            cleanlog.put("roleid","perationcentermanager");
            map.put("crmMethod", "com.primeton.eos.oa.sealmobile.getPersons.biz.ext");
            map.put("crmParam",new Gson().toJson(cleanlog));
            // This tag keeps the extra "p" while the role id does not. The handler matches this
            // tag string, not the role id.
            mPresenter.crmPersons(map,"pperationcentermanager");
        } else if (id == R.id.lin_tender) {//投标管理员
            cleanlog.put("roleid","bidding_manager");
            map.put("crmMethod", "com.primeton.eos.oa.sealmobile.getPersons.biz.ext");
            map.put("crmParam",new Gson().toJson(cleanlog));
            mPresenter.crmPersons(map,"bidding_manager");
        }
    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showResult(Object object, String tag) {
        // Any exception in a branch, including a failed cast, is printed and swallowed, leaving
        // the form as it was.
        try {
            // Rebuilds the type, content and department beans from the saved record so the submit
            // checks pass without re-picking.
            if (StringUtils.equals("getDetail", tag)) {
                DtsBean bean = (DtsBean) object;
                pkid = bean.getSeal().getPkid()+"";
                dictNameBeanType = new DictNameBean.DatasBean();
                // A filetype of "1" maps to a tender file with the bidding section shown. Any
                // other value is treated as dictid "2", a non-tender file.
                if (StringUtils.equals("1",bean.getSeal().getFiletype())){
                    textType.setText("投标文件");
                    dictNameBeanType.setDictid("1");
                    dictNameBeanType.setDictname("投标文件");
                    linTenders.setVisibility(View.VISIBLE);
                }else {
                    textType.setText("非投标文件");
                    dictNameBeanType.setDictid("2");
                    dictNameBeanType.setDictname("非投标文件");
                    linTenders.setVisibility(View.GONE);
                }
                // Here the Y/N section is shown by matching the department name. In create mode it
                // is shown by department dictid "2" instead.
                if (StringUtils.equals("固废事业部",bean.getSeal().getExtname())){
                    linCheck.setVisibility(View.VISIBLE);
                    // "Y" checks the first radio of each group and anything else checks the
                    // second, the inverse of the mapping used at submit.
                    group.check(StringUtils.equals("Y", bean.getSeal().getUseflag())?R.id.group_radio0:R.id.group_radio1);
                    group1.check(StringUtils.equals("Y", bean.getSeal().getSignflag())?R.id.group1_radio0:R.id.group1_radio1);
                    group2.check(StringUtils.equals("Y",bean.getSeal().getChildflag())?R.id.group2_radio0:R.id.group2_radio1);
                }else {
                    linCheck.setVisibility(View.GONE);
                }
                dictNameBeanContent = new DictNameBean.DatasBean();
                dictNameBeanContent.setDictname(bean.getSeal().getSealcontentname());
                dictNameBeanContent.setDictid(bean.getSeal().getSealcontent());
                textSealContent.setText(bean.getSeal().getSealcontentname());
                yyzxsBean = new AreaBean.DatasBean();
                yyzxsBean.setDictid(bean.getSeal().getExt0());
                yyzxsBean.setDictname(bean.getSeal().getExtname());
                textArea.setText(bean.getSeal().getExtname());

                etTheme.setText(bean.getSeal().getFiletitle());//施印文件标题
                // Appending "" turns the stored count into text for the field.
                etNumber.setText(bean.getSeal().getUsetimes()+"");//印章使用次数
                etAccount.setText(bean.getSeal().getAcceptorg());//机构
                edtContent.setText(bean.getSeal().getReasons());
                edtRemarks.setText(bean.getSeal().getRemark());
//图片
                List<UploadBean> list = new ArrayList<>();
                // Each saved file becomes an UploadBean with its display URL and file id, so a
                // resubmit keeps the existing photos in fileIds.
                if (!ObjectUtils.isEmpty(bean.getSealfiles()) && bean.getSealfiles().size() > 0){
                    for (int i=0;i<bean.getSealfiles().size();i++) {
                        UploadBean uploadBean = new UploadBean();
                        String url = ImageUtils.urlPath(bean.getSealfiles().get(i).getMobilePath());
                        uploadBean.setUrl(url);
                        uploadBean.setIds(bean.getSealfiles().get(i).getFileId());
                        list.add(uploadBean);
                    }
                    // This return ends only the detail branch, after all fields are already
                    // filled.
                    if (ObjectUtils.isEmpty(list) && list.size() <= 0) {
                        return;
                    }
                    // The grid of 4 columns with a white divider is set up on first use. Later
                    // batches are appended to the adapter's current data instead of replacing it.
                    if (sealPhotoAdapter == null) {
                        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
                        rvPhoto.addItemDecoration(new RecycleViewDivider(this, 0, 1, Color.parseColor("#ffffff")));
                        sealPhotoAdapter = new SealPhotoAdapter(this);
                        rvPhoto.setAdapter(sealPhotoAdapter);

                        sealPhotoAdapter.setNewData(list);
                    } else {
                        List<UploadBean> allFilesViews = sealPhotoAdapter.getData();
                        allFilesViews.addAll(list);
                        sealPhotoAdapter.setNewData(allFilesViews);
                    }
                }
            } else if (StringUtils.equals("uploadPhoto", tag)) {
                // Paths and file ids are paired by index, so fileIds needs at least as many
                // entries as paths. An empty or missing path list adds nothing.
                fileBean = (FileBean) object;
                if (fileBean.getPaths() == null || fileBean.getPaths().size() == 0){
                    return;
                }
                List<UploadBean> list = new ArrayList<>();
                for (int i=0;i<fileBean.getPaths().size();i++) {
                    UploadBean uploadBean = new UploadBean();
                    String url = ImageUtils.urlPath(fileBean.getPaths().get(i));
                    uploadBean.setUrl(url);
                    uploadBean.setIds(fileBean.getFileIds().get(i));
                    list.add(uploadBean);
                }
                if (ObjectUtils.isEmpty(list) && list.size() <= 0) {
                    return;
                }
                // Same lazy grid setup as the detail branch. A second upload of 2 photos after 3
                // existing ones leaves 5 in the adapter.
                if (sealPhotoAdapter == null) {
                    rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
                    rvPhoto.addItemDecoration(new RecycleViewDivider(this, 0, 1, Color.parseColor("#ffffff")));
                    sealPhotoAdapter = new SealPhotoAdapter(this);
                    rvPhoto.setAdapter(sealPhotoAdapter);

                    sealPhotoAdapter.setNewData(list);
                } else {
                    List<UploadBean> allFilesViews = sealPhotoAdapter.getData();
                    allFilesViews.addAll(list);
                    sealPhotoAdapter.setNewData(allFilesViews);
                }
            } else if (StringUtils.equals("crm", tag)) {
                ToastUtils.show("操作成功！");
                EventBusUtils.post(-1172, "");
                finish();
            } else if (StringUtils.equals("board_directors", tag)) {
                PersonBean bean = (PersonBean) object;
                if (!ObjectUtils.isEmpty(bean.getPersons()) && bean.getPersons().size() > 0) {
                    if (dialogBoardDirector != null) {
                        dialogBoardDirector.setData(bean.getPersons());
                    }
                } else {
                    if (dialogBoardDirector != null) {
                        dialogBoardDirector.setData(new ArrayList<PersonBean.PersonsBean>());
                    }
                }
            } else if (StringUtils.equals("dq_managers", tag)) {
                PersonBean bean = (PersonBean) object;
                if (!ObjectUtils.isEmpty(bean.getPersons()) && bean.getPersons().size() > 0) {
                    if (dialogManager != null) {
                        dialogManager.setData(bean.getPersons());
                    }
                } else {
                    if (dialogManager != null) {
                        dialogManager.setData(new ArrayList<PersonBean.PersonsBean>());
                    }
                }
            } else if (StringUtils.equals("dq_manager", tag)) {
                // Builds a new regional-manager dialog on each tap. Its search box queries by
                // empname under the plural tag, which only swaps the list contents.
                PersonBean bean = (PersonBean) object;
                dialogManager = new MySelectDialog<>(this);
                dialogManager.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int position) {
                        // The selection is read from the adapter's current data, so it still
                        // matches after a search has replaced the list.
                        managerBean = (PersonBean.PersonsBean) adapter.getData().get(position);
                        textManage.setText(managerBean.getName());
                    }
                });
                dialogManager.setData(bean.getPersons());
                dialogManager.show();
                dialogManager.setSearchShow(true);
                dialogManager.setOnSearchListener(new MySelectDialog.OnSearchListener() {
                    @Override
                    public void onTextChanged(String text) {
                        Map<String, Object> map = new HashMap<>();
                        Map<String, Object> cleanlog = new HashMap<>();
                        cleanlog.put("empname", text);
                        cleanlog.put("roleid","dq_manager");
                        map.put("crmMethod", "com.primeton.eos.oa.sealmobile.getPersons.biz.ext");
                        map.put("crmParam", new Gson().toJson(cleanlog));
                        mPresenter.crmPerson(map, "dq_managers");
                    }
                });
            } else if (StringUtils.equals("pperationcentermanagers", tag)) {
                PersonBean bean = (PersonBean) object;
                if (!ObjectUtils.isEmpty(bean.getPersons()) && bean.getPersons().size() > 0) {
                    if (dialogPperation != null) {
                        dialogPperation.setData(bean.getPersons());
                    }
                } else {
                    if (dialogPperation != null) {
                        dialogPperation.setData(new ArrayList<PersonBean.PersonsBean>());
                    }
                }
            } else if (StringUtils.equals("board_director", tag)) {
                // Board-director picker, built the same way as the regional manager one; its
                // choice only fills boardDirectorBean and the label.
                PersonBean bean = (PersonBean) object;
                dialogBoardDirector = new MySelectDialog<>(this);
                dialogBoardDirector.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int position) {
                        boardDirectorBean = (PersonBean.PersonsBean) adapter.getData().get(position);
                        textDomc.setText(boardDirectorBean.getName());
                    }
                });
                dialogBoardDirector.setData(bean.getPersons());
                dialogBoardDirector.show();
                dialogBoardDirector.setSearchShow(true);
                dialogBoardDirector.setOnSearchListener(new MySelectDialog.OnSearchListener() {
                    @Override
                    public void onTextChanged(String text) {
                        Map<String, Object> map = new HashMap<>();
                        Map<String, Object> cleanlog = new HashMap<>();
                        cleanlog.put("empname", text);
                        cleanlog.put("roleid","board_director");
                        map.put("crmMethod", "com.primeton.eos.oa.sealmobile.getPersons.biz.ext");
                        map.put("crmParam", new Gson().toJson(cleanlog));
                        mPresenter.crmPerson(map, "board_directors");
                    }
                });
            } else if (StringUtils.equals("pperationcentermanager", tag)) {
                // Branch-manager picker. Its choice fills pperationBean, which submit requires.
                PersonBean bean = (PersonBean) object;
                dialogPperation = new MySelectDialog<>(this);
                dialogPperation.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int position) {
                        pperationBean = (PersonBean.PersonsBean) adapter.getData().get(position);
                        textManageTo.setText(pperationBean.getName());
                    }
                });
                dialogPperation.setData(bean.getPersons());
                dialogPperation.show();
                dialogPperation.setSearchShow(true);
                dialogPperation.setOnSearchListener(new MySelectDialog.OnSearchListener() {
                    @Override
                    public void onTextChanged(String text) {
                        Map<String, Object> map = new HashMap<>();
                        Map<String, Object> cleanlog = new HashMap<>();
                        cleanlog.put("roleid","perationcentermanager");
                        map.put("crmMethod", "com.primeton.eos.oa.sealmobile.getPersons.biz.ext");
                        cleanlog.put("empname", text);
                        map.put("crmParam", new Gson().toJson(cleanlog));
                        mPresenter.crmPerson(map, "pperationcentermanagers");
                    }
                });
            } else if (StringUtils.equals("bidding_managers", tag)) {
                PersonBean bean = (PersonBean) object;
                if (!ObjectUtils.isEmpty(bean.getPersons()) && bean.getPersons().size() > 0) {
                    if (dialogBidding != null) {
                        dialogBidding.setData(bean.getPersons());
                    }
                } else {
                    if (dialogBidding != null) {
                        dialogBidding.setData(new ArrayList<PersonBean.PersonsBean>());
                    }
                }
            } else if (StringUtils.equals("bidding_manager", tag)) {
                // Bidding-manager picker, needed only for tender files. Searches refresh it
                // through the "bidding_managers" branch.
                PersonBean bean = (PersonBean) object;
                dialogBidding = new MySelectDialog<>(this);
                dialogBidding.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int position) {
                        biddingBean = (PersonBean.PersonsBean) adapter.getData().get(position);
                        textTender.setText(biddingBean.getName());
                    }
                });
                dialogBidding.setData(bean.getPersons());
                dialogBidding.show();
                dialogBidding.setSearchShow(true);
                dialogBidding.setOnSearchListener(new MySelectDialog.OnSearchListener() {
                    @Override
                    public void onTextChanged(String text) {
                        Map<String, Object> map = new HashMap<>();
                        Map<String, Object> cleanlog = new HashMap<>();
                        cleanlog.put("roleid","bidding_manager");
                        cleanlog.put("empname", text);
                        map.put("crmMethod", "com.primeton.eos.oa.sealmobile.getPersons.biz.ext");
                        map.put("crmParam", new Gson().toJson(cleanlog));
                        mPresenter.crmPerson(map, "bidding_managers");
                    }
                });
            } else if (StringUtils.equals("OA_SEAL", tag)) {
                DictNameBean dictNameBean = (DictNameBean) object;
                // Built only when no dialog exists, so a later reply under this tag is ignored.
                if (dialogContent == null) {
                    dialogContent = new MySelectDialog<>(this);
                    dialogContent.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int position) {
                            // The position indexes the captured reply's list, not the adapter's
                            // data.
                            dictNameBeanContent = dictNameBean.getDatas().get(position);
                            textSealContent.setText(dictNameBeanContent.getDictname());
                        }
                    });
                    dialogContent.setData(dictNameBean.getDatas());
                    dialogContent.show();
                }

            } else if (StringUtils.equals("OA_SEAL_FILETYPE", tag)) {
                DictNameBean dictNameBean = (DictNameBean) object;
                // Same build-once rule as the content dialog.
                if (dialogType == null) {
                    dialogType = new MySelectDialog<>(this);
                    dialogType.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int position) {
                            // Picking a type immediately toggles the bidding section through
                            // check().
                            dictNameBeanType = dictNameBean.getDatas().get(position);
                            textType.setText(dictNameBeanType.getDictname());
                            check();
                        }
                    });

                    // The full file-type list is offered only for department dictid "2". Any other
                    // department gets a one-item list holding the first entry, e.g. department "1"
                    // sees just that entry.
                    if(StringUtils.equals(yyzxsBean.getDictid(),"2") ){
                        dialogType.setData(dictNameBean.getDatas());
                    }else {
                        List<DictNameBean.DatasBean> list = new ArrayList<>();
                        list.add(dictNameBean.getDatas().get(0));
                        dialogType.setData(list);
                    }
                    dialogType.show();
                }
            } else if (StringUtils.equals("getFgs.biz.ext", tag)) {
                // Builds a branch picker whose choice sets fgssBean and the branch label.
                AreaToBean areaToBean = (AreaToBean) object;
                dialogAreaTo = new MySelectDialog<>(this);
                dialogAreaTo.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int position) {
                        fgssBean = areaToBean.getFgss().get(position);
                        textAreaTo.setText(fgssBean.getOrgname());
                    }
                });
                dialogAreaTo.setData(areaToBean.getFgss());
                dialogAreaTo.show();
            } else if (StringUtils.equals("getDq.biz.ext", tag)) {
                AreaBean bean = (AreaBean) object;
                // A missing or empty dictionary leaves the department unset, so submit later asks
                // for it.
                if (ObjectUtils.isEmpty(bean) || bean.getDatas().size() <= 0) {
                    return;
                }


                // The first dictionary entry is taken as the department without showing a picker.
                yyzxsBean = bean.getDatas().get(0);
                textArea.setText(bean.getDatas().get(0).getDictname());

                // Only department dictid "2" reveals the three Y/N radio groups sent with the
                // submit.
                if (StringUtils.equals(yyzxsBean.getDictid(),"2") ){
                    linCheck.setVisibility(View.VISIBLE);
                }else {
                    linCheck.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断是否为投标文件显示投标管理员
    private void check(){
        // Needs a department first. Without one it only shows a toast and leaves the bidding
        // section unchanged.
        if (yyzxsBean != null){
            // Tender files (dictid "1") show the bidding-manager row and every other type hides
            // it.
            if (StringUtils.equals(dictNameBeanType.getDictid(),"1")){
                linTenders.setVisibility(View.VISIBLE);
            }else {
                linTenders.setVisibility(View.GONE);
            }
        }else {
            ToastUtils.show("用印部门不能为空");
        }
    }


    @Override
    public void showError(String mgs) {

    }

    @OnClick(R2.id.lin_right)
    void onProjectSelect(){
        // Same double-tap guard as the form clicks.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        // Shows the discard popup anchored under the toolbar item when it has entries. Otherwise
        // it only builds the popup, and a later tap shows it.
        if (listType != null && listType.size() >0){
            popType.show(linRight);
        }else {
            initType();
        }
    }
}

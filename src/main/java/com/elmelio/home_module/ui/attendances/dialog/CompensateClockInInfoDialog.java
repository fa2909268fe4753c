/*
 * Fetches and shows one make-up clock-in record, looked up by clockId, and lets a permitted user
 * start a new make-up entry from it. The constructor keeps the id, two list positions and two
 * flags. onCreate inflates the layout, sizes the window, binds views and wires clicks, and onStart
 * then posts the encrypted request. The success callback stores the record and its image address
 * in fields that the image and add-button handlers read later, so those handlers act only after a
 * response has arrived.
 */
package com.elmelio.home_module.ui.attendances.dialog;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import common.view.helper.ImmersiveHelper;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.widgets.FilletRelativeLayout;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.home_module.R;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.attendances.RegisterPointClockBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//补卡明细弹窗
public class CompensateClockInInfoDialog extends Dialog {

    private TextView tvTime;
    private ImageView img;
    private TextView tvCreateTime;
    private TextView tvName;
    private Button btnAdd;
    /**
     * Holds the full image address built by ImageUtils.urlPath once the record arrives; it stays
     * empty when the record has no image, and while empty the image click does not open the
     * viewer.
     */
    private String imgUrl = "";
    private Context context;

    /**
     * Both positions pass unchanged to the add-record screen, and the constructor always replaces
     * the -1 defaults.
     */
    private Integer mainPosition = -1;
    private Integer position = -1;
    private String clockId = "";
    private boolean infoTag = true;
    private boolean hasAuth = true;
    /**
     * Null until the request succeeds; the add button checks it, so taps before the response do
     * nothing.
     */
    private RegisterPointClockBean bean;


    public CompensateClockInInfoDialog(Context context, String clockId, Integer mainPosition, Integer position, boolean infoTag, boolean hasAuth) {
        super(context, R.style.common_dialogstyle);
        this.clockId = clockId;
        this.mainPosition = mainPosition;
        this.position = position;
        this.infoTag = infoTag;
        this.hasAuth = hasAuth;
        this.context = context;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    private FilletRelativeLayout closeFilletRelativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_compensate_clock_in_info);
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        initView();
        initEvent();
    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        tvTime = findViewById(R.id.tv_time);
        img = findViewById(R.id.img);
        tvCreateTime = findViewById(R.id.tv_create_time);
        tvName = findViewById(R.id.tv_name);
        btnAdd = findViewById(R.id.btn_add);

        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText("补卡明细");
        // The add button is visible only when hasAuth is true and infoTag is false; every other
        // pair of flags hides it.
        if (hasAuth) {
            if (!infoTag) {
                btnAdd.setVisibility(View.VISIBLE);
            } else {
                btnAdd.setVisibility(View.GONE);
            }
        } else {
            btnAdd.setVisibility(View.GONE);
        }
        closeFilletRelativeLayout = findViewById(R.id.closeFilletRelativeLayout);
    }

    private void initEvent() {
        closeFilletRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps the single URL in a one-item list for the full-screen image dialog.
                if (!StringUtils.isEmpty(imgUrl)) {
                    List<LocalMedia> localMediaList = new ArrayList<>();
                    localMediaList.add(new LocalMedia(0, "", "", imgUrl));
                    CommonImageDialog dialog = new CommonImageDialog(getContext(), localMediaList);
                    dialog.show();
                }
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Forwards the record's plan, node, date, time, user and id, plus the resolved
                    // image URL and both list positions, to the make-up clock-in route.
                    if (bean != null) {
                        Postcard routerPostcard = ARouter.getInstance().build("/home/compensateClockInActivity");

                        routerPostcard.withString("planId", bean.getPlanId());
                        routerPostcard.withString("clockNode", bean.getClockNode());
                        routerPostcard.withString("clockDate", bean.getClockDate());
                        routerPostcard.withString("clockTime", bean.getClockTime());
                        routerPostcard.withString("imgUrl", imgUrl);
                        routerPostcard.withString("userCode", bean.getUserCode());
                        routerPostcard.withString("clockId", bean.getClockId());
                        routerPostcard.withInt("mainPosition", mainPosition);
                        routerPostcard.withInt("position", position);

                        routerPostcard.withInt("timeTag", 1);

                        // Navigation uses the context given to the constructor; any exception
                        // raised while building or navigating is printed, and the dialog stays
                        // open.
                        routerPostcard.navigation(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Runs on every start of the dialog, so each show issues a fresh request for clockId; onCreate
     * has already run by then, so the views the callback fills are bound.
     */
    @Override
    protected void onStart() {
        Map<String, Object> map = new HashMap<>();
        map.put("clockId", clockId);
        info(map);
    }


    private void info(Map<String, Object> map) {
        ApiService apiService = ApiClient.getInstance().createApi();
        // The clockId map is sent as JSON in intfParam, and the real method path goes in
        // intfMethod. The whole parameter map passes through encryptionCode before it is posted to
        // REGISTER_POINT_CLOCK.
        HttpParams params = new HttpParams(ApiUrls.REGISTER_POINT_CLOCK);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/registerPoint/getRegisterPointClock");
        ApiClient.subscribe2(apiService.postRegisterPointClock(ApiUrls.REGISTER_POINT_CLOCK, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<RegisterPointClockBean>>() {
            @Override
            public void onSuccess(final Response<RegisterPointClockBean> pageBeanResponse) {
                // The record is stored first so that the add button can use it even though the
                // view updates follow.
                bean = pageBeanResponse.module;
                String clockNode = "";
                // The node code picks the label: "1" gives 上班：, "2" gives 下班：, "0" gives 签到：, and
                // any other value gives no label, so the date and time are joined directly.
                if (StringUtils.equals("1", bean.getClockNode())) {
                    clockNode = "上班：";
                } else if (StringUtils.equals("2", bean.getClockNode())) {
                    clockNode = "下班：";
                } else if (StringUtils.equals("0", bean.getClockNode())) {
                    clockNode = "签到：";
                }
                // For node "2" the text is the date, then 下班：, then the time, with no space
                // between the parts.
                String time = bean.getClockDate() + clockNode + bean.getClockTime();
                tvTime.setText(time);
                // The image is set only when the record carries a path; otherwise imgUrl keeps its
                // previous value and the ImageView keeps its layout content.
                if (!StringUtils.isEmpty(bean.getImgUrl())) {
                    imgUrl = ImageUtils.urlPath(bean.getImgUrl());
                    GlideUtils.getInstance().loadImage(getContext(), img, ImageUtils.urlPath(bean.getImgUrl()));
                }
                tvCreateTime.setText(bean.getCreateTime());
                tvName.setText(bean.getCreateUserName());

            }

            // Failures are ignored, so the views and bean stay as they were, and with no earlier
            // success the add button stays inert.
            @Override
            public void onError(ApiException e) {

            }
        });
    }


}

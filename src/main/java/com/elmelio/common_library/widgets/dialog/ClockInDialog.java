/*
 * Shows the result of a clock-in: the time, a message chosen by the clock node, a colored badge
 * chosen by the result type, and an advert banner loaded from the server. onCreate fills the views
 * synchronously and starts getAttendanceAdvert, whose callback may schedule an automatic dismiss.
 * The "ClockIn" preference soundShake, which defaults to 1, turns on both the sound and the
 * vibration. Every display value arrives through the constructor as a string and is compared with
 * literal codes. The back key can't close the dialog; the button and the close area dismiss it.
 */
package com.elmelio.common_library.widgets.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.ui.webview.view.WebViewActivity;
import com.elmelio.common_library.widgets.adapters.ClockInBannerAdapter;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.work.AttendanceAdvertBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.zhpan.bannerview.BannerViewPager;

import java.io.IOException;
import java.util.List;

public class ClockInDialog extends AppCompatDialog {
    /**
     * Advert pager; it is made visible and filled only when the advert response has at least one
     * model.
     */
    private BannerViewPager commonBanner;
    /**
     * Set to this in onCreate and cleared in dismiss.
     */
    private ClockInDialog dialog;
    /**
     * 打卡结果（0：缺卡；1：正常；2：迟到；3：早退）
     */
    private String resultType = "";

    /**
     * 节点（1：上班；2：下班；0：签到）
     */
    private String clockNode = "";

    /**
     * Shown as given in tv_time.
     */
    private String clockTime = "";

    /**
     * Only "2" shows tv_resultTypes; "1" and every other value hide it.
     */
    private String createType = "";

    /**
     * 弹性时间（1：迟到按正常显示）
     */
    private String elasticDisplay = "";

    /**
     * Shared completion listener that releases each MediaPlayer once its sound has finished.
     */
    private final MediaPlayer.OnCompletionListener releasePlayerListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    /**
     * The parameter order differs from the field order: createType comes before clockTime.
     */
    public ClockInDialog(Context context, String resultType, String clockNode, String createType, String clockTime, String elasticDisplay) {
        super(context, R.style.common_dialogstyle);
        this.resultType = resultType;
        this.clockNode = clockNode;
        this.clockTime = clockTime;
        this.createType = createType;
        this.createType = createType;
        this.elasticDisplay = elasticDisplay;
    }

    /**
     * Requests adverts with no extra parameters and no loading dialog. If the bean is empty,
     * dismiss is scheduled for 2000 ms later. If the bean exists but has no models, nothing is
     * scheduled and the dialog stays open until the user closes it.
     */
    private void getAttendanceAdvert() {
        ApiService apiService = ApiClient.getInstance().getApiService();
        HttpParams params = new HttpParams(ApiUrls.ATTENDANCE_ADVERT);
        ApiClient.subscribeWithDialog(apiService.postAttendanceAdvert(ApiUrls.ATTENDANCE_ADVERT, ECodeUtils.encryptionCode(params.getMap())), null, new ResponseObserver<Response<AttendanceAdvertBean>>() {
            @Override
            public void onError(ApiException e) {
                if (getContext() == null) return;
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<AttendanceAdvertBean> response) {
                if (getContext() == null) return;
                AttendanceAdvertBean bannerDataBeans = response.module;
                if (!ObjectUtils.isEmpty(bannerDataBeans) && !ObjectUtils.isEmpty(bannerDataBeans.getModel())) {
                    if (bannerDataBeans.getModel().size() > 0) {
                        commonBanner.setVisibility(View.VISIBLE);
                        final ClockInBannerAdapter adapter = new ClockInBannerAdapter(getContext());
                        List<AttendanceAdvertBean.ModelBean> list = bannerDataBeans.getModel();
                        commonBanner.setAdapter(adapter);
                        commonBanner.setIndicatorMargin(0, 0, 0, 15);
                        commonBanner.setRoundRect(0, 0, 29, 29);
                       commonBanner.setIndicatorSliderColor(getContext().getResources().getColor(R.color.white), getContext().getResources().getColor(R.color.base_color_5C6771));
                        // A page tap opens WebViewActivity from the current top activity, passing
                        // the item's title and URL, and only does so when the URL is not empty.
                        commonBanner.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {
                                if (!StringUtils.isEmpty(list.get(position).getConfigUrl())) {
                                    Intent intent = new Intent(ActivityUtils.getTopActivity(), WebViewActivity.class);
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("title", list.get(position).getTitle());
                                    mBundle.putString("toUrl", list.get(position).getConfigUrl());
                                    intent.putExtras(mBundle);
                                    ActivityUtils.getTopActivity().startActivity(intent);
                                }
                            }
                        });
                        // The styling setters run before create, and the pages are supplied after
                        // it through refreshData.
                        commonBanner.create();
                        commonBanner.refreshData(list);
                        // time is in seconds; for example, "5" schedules dismiss after 5 × 1000 =
                        // 5000 ms. Without a time, the banner stays until the user closes it.
                        if (!ObjectUtils.isEmpty(bannerDataBeans) && !ObjectUtils.isEmpty(bannerDataBeans.getTime())) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getContext() == null) return;
                                    dismiss();
                                }
                            }, Long.valueOf(bannerDataBeans.getTime()) * 1000);
                        }
                    }
                }
                if (ObjectUtils.isEmpty(bannerDataBeans)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getContext() == null) return;
                            dismiss();
                        }
                    }, 2000);
                }
            }
        });
    }

    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Any exception from super.dismiss is printed and swallowed, and the self reference is cleared
     * on both paths.
     */
    @Override
    public void dismiss() {
        try {
            if (getContext() == null) return;
            super.dismiss();
            dialog = null;
        } catch (Exception e) {
            e.printStackTrace();
            dialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_clock_in_dialog);
        dialog = this;
        setCancelable(false);
        initWindow();
        ImmersiveHelper.getInstance().applyTo(getWindow().getDecorView());
        // Each time the dialog is created, it posts event code -1235 with an empty payload through
        // EventBusUtils.
        EventBusUtils.post(-1235, "");
        commonBanner = findViewById(R.id.commonBanner);
        // The advert request runs asynchronously; its result arrives after the rest of onCreate
        // has filled the views.
        getAttendanceAdvert();
        //时间
        TextView clockTimeTV = findViewById(R.id.tv_time);
        clockTimeTV.setText(clockTime);

        //提醒内容
        TextView contentTV = findViewById(R.id.tv_content);
        // Nodes "1" and "0" play autotos and node "2" plays autooffs; any other node keeps the
        // layout's text and plays nothing.
        if (StringUtils.equals("1", clockNode)) {
            contentTV.setText("上班打卡成功，开启崭新一天！");
            //播放我的音效
            if (SPUtils.getInstance("ClockIn").getInt("soundShake", 1) == 1) {
                try {
                    // The raw resource is opened as a descriptor with an offset and a length,
                    // which setDataSource needs to read the sound from inside the package. The
                    // descriptor is closed once the source is set, prepare blocks until the player
                    // is ready, and an IOException is only printed.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    AssetFileDescriptor afd = getContext().getResources().openRawResourceFd(R.raw.autotos);
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    mediaPlayer.setOnCompletionListener(releasePlayerListener);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (StringUtils.equals("2", clockNode)) {
            contentTV.setText("下班打卡成功，今天辛苦了哦！");
            //播放我的音效
            if (SPUtils.getInstance("ClockIn").getInt("soundShake", 1) == 1) {
                try {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    AssetFileDescriptor afd = getContext().getResources().openRawResourceFd(R.raw.autooffs);
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    mediaPlayer.setOnCompletionListener(releasePlayerListener);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (StringUtils.equals("0", clockNode)) {
            contentTV.setText("签到成功，崭新的一天从此开始！");
            //播放我的音效
            if (SPUtils.getInstance("ClockIn").getInt("soundShake", 1) == 1) {
                try {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    AssetFileDescriptor afd = getContext().getResources().openRawResourceFd(R.raw.autotos);
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    mediaPlayer.setOnCompletionListener(releasePlayerListener);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        //上下班 准点、迟到、早退
        TextView resultTypeTV = findViewById(R.id.tv_resultType);
        TextView resultTypesTV = findViewById(R.id.tv_resultTypes);

        // createType only controls whether the second result label is shown.
        if (StringUtils.equals("1", createType)) {
            resultTypesTV.setVisibility(View.GONE);
        } else if (StringUtils.equals("2", createType)) {
            resultTypesTV.setVisibility(View.VISIBLE);
        } else {
            resultTypesTV.setVisibility(View.GONE);

        }

        // Result "2" combined with elasticDisplay "1" gets the same text and colors as "1"; any
        // unknown result type leaves the badge as the layout defines it.
        if (StringUtils.equals("0", resultType)) {
            resultTypeTV.setText("缺卡");
            resultTypeTV.setTextColor(resultTypeTV.getResources().getColor(R.color.base_color_D48806));
            resultTypeTV.setBackground(resultTypeTV.getResources().getDrawable(R.drawable.common_bg_fffbe6_radius_6));
        } else if (StringUtils.equals("1", resultType)) {
            resultTypeTV.setText("正常");
            resultTypeTV.setTextColor(resultTypeTV.getResources().getColor(R.color.base_color_main_color));
            resultTypeTV.setBackground(resultTypeTV.getResources().getDrawable(R.drawable.common_bg_f6ffef_radius_6));
        } else if (StringUtils.equals("2", resultType)) {
            //迟到
            if (StringUtils.equals("1", elasticDisplay)) {
                resultTypeTV.setText("正常");
                resultTypeTV.setTextColor(resultTypeTV.getResources().getColor(R.color.base_color_main_color));
                resultTypeTV.setBackground(resultTypeTV.getResources().getDrawable(R.drawable.common_bg_f6ffef_radius_6));
            } else {
                resultTypeTV.setText("迟到");
                resultTypeTV.setTextColor(resultTypeTV.getResources().getColor(R.color.base_color_FA541C));
                resultTypeTV.setBackground(resultTypeTV.getResources().getDrawable(R.drawable.common_bg_fff2e8_radius_6));
            }
        } else if (StringUtils.equals("3", resultType)) {
            resultTypeTV.setText("早退");
            resultTypeTV.setTextColor(resultTypeTV.getResources().getColor(R.color.base_color_FA541C));
            resultTypeTV.setBackground(resultTypeTV.getResources().getDrawable(R.drawable.common_bg_fff2e8_radius_6));
        }

        //震动
        if (SPUtils.getInstance("ClockIn").getInt("soundShake", 1) == 1) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(500);
        }

        // Both the button and the close area only dismiss; neither reports anything back.
        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() == null) return;
                dismiss();
            }
        });
        findViewById(R.id.closeFilletRelativeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() == null) return;
                dismiss();
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

}

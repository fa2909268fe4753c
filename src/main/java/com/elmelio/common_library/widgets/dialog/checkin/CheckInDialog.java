/*
 * Shows a non-cancelable check-in dialog built from a CurrentEmpTaskBean. The dialog holds a
 * running wall clock, an optional countdown that closes the dialog at zero, the required photo
 * count and explanation, and a list of photos. On the first onStart, DateTime seeds the clock
 * fields from the current time and starts a one-second Rx interval. Each tick advances the clock
 * through logic and then either redraws the countdown or dismisses. The clock-in button asks for
 * camera permission and routes to a camera screen, and photo lists posted back over EventBus
 * replace the adapter data until their size matches the required count, which also dismisses.
 */
package com.elmelio.common_library.widgets.dialog.checkin;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import permission.PermissionUtils2;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.dialog.adapters.CheckInAdapter;
import com.elmelio.network_library.model.checkin.CurrentEmpTaskBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class CheckInDialog extends AppCompatDialog {
    /**
     * True until the ticker starts; DateTime flips it, so only its first call seeds the clock and
     * builds the interval.
     */
    private boolean isClock = true;
    /**
     * Clock fields advanced by logic and seeded from the text passed to DateTime.
     */
    private int mSecond = 0;
    private int mMinute = 0;
    private int mHour = 0;
    private CurrentEmpTaskBean bean;
    private TextView tvTime, tvTimes;
    private TextView pic;
    private TextView content;
    private CheckInAdapter checkInAdapter;
    private Disposable disposable;
    private CheckInDialog dialog;
    /**
     * Remaining countdown in milliseconds. It stays 0 unless the bean's preTime is non-zero, and a
     * 0 value makes the first tick dismiss the dialog.
     */
    private long countdown = 0;
    private Context context; // 定义成员变量

    public CheckInDialog(@NonNull Context context, CurrentEmpTaskBean bean) {
        //设置dialog的样式
        super(context, R.style.common_dialogstyle);
        this.bean = bean;
        this.context = context; // 初始化成员变量
    }

    @SuppressLint("CheckResult")
    private void DateTime(String s) {
        if (isClock) {
            isClock = false;
            if (disposable != null) {
                disposable.dispose();
            }
            tvTime.setText(s);
            String[] split = s.split(":");
            mHour = Integer.valueOf(split[0]);
            mMinute = Integer.valueOf(split[1]);
            mSecond = Integer.valueOf(split[2]);
            // The interval emits first after one second and keeps emitting until dismiss disposes
            // it, delivering on the main thread. Each tick advances the clock, then shows the
            // countdown and subtracts 1000. With countdown 3000 the label shows 00:00:03, 00:00:02
            // and 00:00:01, and the fourth tick dismisses.
            disposable = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((aLong) -> {
                        logic();
                        if (countdown > 0) {
                            DescCountTime(countdown);
                            countdown = countdown - 1000;
                        } else {
                            dismiss();
                        }
                    });
        }
    }

    /**
     * Formats a millisecond span as hours:minutes:seconds, with hours taken as the remainder after
     * whole days. For example, 90000 ms gives Second=90, s=30, M=1 and H=0, producing the text
     * 00:01:30.
     */
    private void DescCountTime(long Second) {
        Second = Second / 1000;//转化成秒
        long s = Second % 60;//余数秒
        long m = Second / 60;//剩余的分钟数
        long M = m % 60;//余数分
        long Hour = m / 60;//剩下的小时数
        long H = Hour % 24;//余数时
        long D = Hour / 24;//天数
        String Mi = "";
        String Ho = "";
        String Se = "";
        // Each part is padded to two digits; a zero value takes its own "00" branch.
        if (M > 9) Mi = Mi + M;
        else if (M > 0) Mi = Mi + "0" + M;
        else Mi = Mi + "00";
        Mi = Mi + ":";
        if (H > 9) Ho = Ho + H;
        else if (H > 0) Ho = Ho + "0" + H;
        else Ho = Ho + "00";
        Ho = Ho + ":";
        if (s > 9) Se = Se + s;
        else if (s > 0) Se = Se + "0" + s;
        else Se = Se + "00";
        // Parts are joined hours first, then minutes, then seconds.
        String result = Ho + Mi + Se;
        MLog.e("countdown=" + result);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTimes.setText(result);
            }
        });
    }

    /**
     * Pads a clock value to two digits, so 7 becomes "07" and 12 stays "12".
     */
    private String checkClock(int i) {
        if (i > 9) {
            return i + "";
        }
        return "0" + i;
    }

    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        //获得窗体对象
        //设置位置---中央
        dialogWindow.setGravity(Gravity.CENTER);
        //设置大小
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Advances the clock one second and carries into minutes and hours, with hours wrapping at 24,
     * so 23:59:59 becomes 00:00:00.
     */
    private void logic() {
        mSecond++;
        //秒
        if (mSecond == 60) {
            mSecond = 0;
            mMinute++;
        }
        //分
        if (mMinute == 60) {
            mMinute = 0;
            mHour++;
        }
        //小时
        if (mHour == 24) {
            mHour = 0;
        }
        // Redraws tvTime with each part padded by checkClock.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTime.setText(new StringBuilder()
                        .append(checkClock(mHour)).append(":")
                        .append(checkClock(mMinute)).append(":")
                        .append(checkClock(mSecond))
                );
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        setContentView(R.layout.common_check_in_dialog);
        dialog = this;
        //设置是否可取消，在对话框外点击没有反应
        setCancelable(false);
        //具体修改对话框
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        // The bean's countdown value is scaled by 1000 to milliseconds, and only when preTime is
        // non-zero.
        if (bean.getPreTime() != 0) {
            countdown = bean.getCountdown() * 1000;
        }
        tvTime = findViewById(R.id.tvTime);
        tvTimes = findViewById(R.id.tvTimes);
        pic = findViewById(R.id.pic);
        content = findViewById(R.id.content);
        // Shows the bean's photo count with a unit suffix, or 0 when the count is empty.
        pic.setText(StringUtils.isEmpty(bean.getPhotoCount()) ? "0张" : (bean.getPhotoCount() + "张"));
        content.setText("打卡要求: " + (StringUtils.isEmpty(bean.getClockExplain()) ? "" : bean.getClockExplain()));
        RecyclerView checkin_rv = findViewById(R.id.checkin_rv);
        checkin_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        checkInAdapter = new CheckInAdapter();
        checkin_rv.setAdapter(checkInAdapter);
        // Initial photos are loaded only when the bean has a non-empty list.
        if (bean.getPhotoList() != null && bean.getPhotoList().size() > 0) {
            checkInAdapter.setNewData(bean.getPhotoList());
        }
        findViewById(R.id.clock_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that NoDoubleClickUtils reports as a double click are dropped.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The camera route is opened inside the callback passed to
                // PermissionUtils2.request together with the camera permission group.
                PermissionUtils2.request(context, Permission2MessageUtils.CAMERA_TIPS, () -> {
                    Postcard postcard = ARouter.getInstance().build("/common/CameraClockInActivity");
                    postcard.withInt("typeTag", 4);
                    postcard.navigation(getContext());
                }, PermissionData.Group.CAMERA);
            }
        });
    }


    /**
     * Disposes the ticker before closing, so no later tick redraws views or calls dismiss again.
     * Any exception from the close is printed rather than thrown, and the self reference is
     * cleared in both paths.
     */
    @Override
    public void dismiss() {
        if (disposable != null) {
            disposable.dispose();
        }
        try {
            if (getContext() != null) {
                super.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog = null;
        }
    }

    @Override
    public void show() {
        // Registers for EventBus only after super.show; onStop unregisters, so events arrive only
        // while the dialog is started.
        super.show();
        EventBusUtils.register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Seeds the clock from DateUtils.getNowTime, whose text must split into three
        // colon-separated numbers for DateTime.
        String nowTime = DateUtils.getNowTime();
        DateTime(nowTime);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
    }

    /**
     * Delivered on the main thread; only events with code -1257 are handled, and they carry the
     * new photo list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType anyEventType) {
        if (anyEventType == null) return;
        if (anyEventType.getEventCode() == -1257) {
            List list = (List) anyEventType.getAnyData();
            if (checkInAdapter != null) {
                checkInAdapter.setNewData(list);
                // Closes once the number of photos equals the required count. A non-numeric photo
                // count makes Integer.valueOf throw NumberFormatException here.
                if (!StringUtils.isEmpty(bean.getPhotoCount()) && Integer.valueOf(bean.getPhotoCount()) == checkInAdapter.getData().size()) {
                    this.dismiss();
                }
            }

        }
    }
}

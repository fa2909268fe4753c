/*
 * Base activity that sets up shared pieces for subclasses. In onCreate it tints the status bar,
 * creates an RxJava disposable container and a progress dialog, and registers a connectivity
 * receiver; onDestroy tears all three down. initActionBar wires an optional custom action bar:
 * back calls onBackPressed, the title comes from the manifest label, and the function button calls
 * the onFunctionClick hook. Network changes reach subclasses through onNetworkChanged.
 */
package com.lorsalia.sdk.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.resource.ColorRes;
import app.ui.resource.StringRes;
import app.ui.resource.ViewIdRes;

import com.lorsalia.sdk.util.StatusBarHelper;

import io.reactivex.disposables.CompositeDisposable;

/**
 * @ Description: activity基类
 */
public class BaseActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    /**
     * Subclasses add their subscriptions here; all of them are disposed together in onDestroy.
     */
    protected CompositeDisposable compositeDisposable;
    protected TextView titleView;
    protected RelativeLayout actionBar;
    private TextView functionView;
    /**
     * Non-null only from registerNetworkReceiver until onDestroy.
     */
    private BroadcastReceiver connectivityReceiver = null;

    //获取当前activity的label
    protected CharSequence getActivityLabel() {
        PackageManager packageManager = getPackageManager();
        // Returned unchanged when the lookup throws, for example when the activity has no label
        // resource of its own.
        CharSequence label = "";
        try {
            ActivityInfo activityInfo = packageManager.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            int labelRes = activityInfo.labelRes; // 获取标签的资源ID
            label = getText(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return label;
    }

    protected void initActionBar() {
        // Must run after the subclass has set its content view. Layouts without this bar return
        // early, so calling it is harmless for them.
        actionBar = (RelativeLayout) findViewById(ViewIdRes.qiyuesuo_default_action_bar);
        if (actionBar == null) {
            return;
        }

        //初始化返回按钮
        findViewById(ViewIdRes.qiyuesuo_default_action_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Assigned before setActionBarTitle, which ignores a null titleView.
        titleView = (TextView) findViewById(ViewIdRes.qiyuesuo_default_action_title);
        //初始化标题
        setActionBarTitle(getActivityLabel());

        // When the bar exists, this view is expected inside it, because it is dereferenced without
        // a null check.
        functionView = (TextView) findViewById(ViewIdRes.qiyuesuo_default_action_function);
        functionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFunctionClick();
            }
        });
    }

    protected void onFunctionClick() {

    }

    protected void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.getWindow().setBackgroundDrawableResource(ColorRes.colorTranslucency);
        progressDialog.setMessage(getString(StringRes.progress_common));
    }


    /**
     * Called from onCreate, so every activity gets its own receiver.
     */
    protected void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(100);
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                    // getActiveNetworkInfo returns null when there is no network at all, which
                    // counts as disconnected.
                    if (activeNetwork != null && activeNetwork.isConnected()) {
                        onNetworkChanged(true);
                    } else {// 无网络
                        onNetworkChanged(false);
                    }
                }
            }
        };
        // CONNECTIVITY_ACTION is a sticky broadcast, so onNetworkChanged typically fires once
        // right after registration with the current state.
        this.registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Hook that does nothing by default; it is called on the main thread whenever connectivity
     * changes.
     */
    protected void onNetworkChanged(boolean isNetwork) {
    }

    protected void setActionBarTitle(CharSequence title) {
        if (null != titleView) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        super.onCreate(savedInstanceState);
        // Created before subclass code that runs after super.onCreate, so subclasses can add to it
        // there.
        compositeDisposable = new CompositeDisposable();
        initProgressDialog();
        registerNetworkReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-visible dialog avoids leaking its window past the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            // Cleared so the receiver is never unregistered twice.
            connectivityReceiver = null;
        }
        compositeDisposable.dispose();
    }


}

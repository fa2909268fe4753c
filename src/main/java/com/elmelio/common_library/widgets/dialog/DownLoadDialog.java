/*
 * Update prompt that downloads an APK and then starts its installer. Tapping update requests the
 * storage permission group, and getDownLoad then starts DownloadUtil. Its callbacks arrive off the
 * main thread, and each posts its UI work through the context cast to Activity, so the context
 * passed in must be an Activity. setViewVisibility swaps the bottom area between the buttons, the
 * progress bar and a status line. The status line either retries the download or reinstalls the
 * saved file, depending on whether localPath is set.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import common.view.helper.ImmersiveHelper;
import com.elmelio.base_library.utils.ApkUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.dialog.interfaces.DownLoadDialogInterface;
import com.elmelio.common_library.widgets.download.listener.DownloadListener;
import com.elmelio.common_library.widgets.download.util.DownloadUtil;
import com.elmelio.common_library.widgets.download.util.StringUtils;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;

import permission.PermissionUtils2;
import widget.ToastUtils;
public class DownLoadDialog extends Dialog {

	/**
	 * 本地地址
	 */
	private String localPath;
	/**
	 * url
	 */
	private String apkUrl;
	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * 版本说明
	 */
	private String content;
	/**
	 * 文件大小
	 */
	private long fileSize;
	/**
	 * 是否强制更新
	 */
	private boolean force;

	/**
	 * Optional; it is told only when the user picks the later button.
	 */
	private DownLoadDialogInterface downLoadDialogInterface;

	/**
	 * 布局文件id
	 */
	private TextView contentTextView;
	private TextView nextAgainTextView;
	private TextView updateTextView;
	private FrameLayout progressFrameLayout;
	private ProgressBar progressBar;
	private TextView progressTextView;
	private TextView statusTextView;

	public DownLoadDialog(Context context, String apkUrl, String content, long fileSize, boolean force,
						  DownLoadDialogInterface downLoadDialogInterface) {
		super(context, R.style.common_dialogstyle);
		this.mContext = context;
		this.apkUrl = apkUrl;
		this.content = content;
		this.fileSize = fileSize;
		this.force = force;
		this.downLoadDialogInterface = downLoadDialogInterface;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_dialog_update_app);
		ImmersiveHelper.getInstance().applyTo(this.getWindow().getDecorView());
		initView();
		initEvent();
		// Back presses and outside taps cannot close the dialog, so the later button is its only
		// exit in this code, and forced updates hide that button.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		contentTextView.setText(StrUtil.getDefaultValue(content));
		if (force) {
			// 如果是强行更新,应该去掉稍候再说按钮
			nextAgainTextView.setVisibility(View.GONE);
		} else {
			nextAgainTextView.setVisibility(View.VISIBLE);
		}
	}

	private void getDownLoad() {
		MLog.e("apkUrl===" + apkUrl);
		// A new downloader is built from the URL's host name on every call, so each retry gets a
		// fresh one.
		String hostName = StringUtils.getHostName(apkUrl);
		DownloadUtil downloadUtil = new DownloadUtil(hostName);
		downloadUtil.downloadFile(apkUrl, fileSize, new DownloadListener() {

			@Override
			public void onFinish(String absolutePath) { //回调的接口是子线程
				((Activity) mContext).runOnUiThread(() -> {
					setViewVisibility(statusTextView);
					statusTextView.setText("下载完成,点击安装");
					// Saving the path lets a later tap on the status line reinstall without
					// downloading again.
					localPath = absolutePath;
					ApkUtils.installAction(mContext, localPath);
				});
			}

			@Override
			public void onProgress(int progress) { //回调的接口是子线程
				((Activity) mContext).runOnUiThread(() -> {
					progressBar.setProgress(progress);
					progressTextView.setText(progress + "%");
				});
			}

			@Override
			public void onFailure(String msg) { //回调的接口是子线程
				ToastUtils.show("下载失败错误原因：" + msg);
				((Activity) mContext).runOnUiThread(() -> {
					setViewVisibility(statusTextView);
					statusTextView.setText("下载失败,点击重试");
				});
			}

			@Override
			public void onStart() { //回调的接口是子线程
				((Activity) mContext).runOnUiThread(() -> {
					// Progress resets to 0% on each start, so a retry does not begin from the
					// failed run's value.
					progressBar.setProgress(0);
					progressTextView.setText("0%");
					setViewVisibility(progressFrameLayout);
				});
			}

		});
	}

	private void getPermission() {
		// getDownLoad is not called directly; it is passed as the callback of the storage
		// permission group request.
		PermissionUtils2.request(mContext, "请添加所需的权限！", () -> {
					getDownLoad();
				},
				PermissionData.Group.STORAGE);
	}

	private void initEvent() {
		nextAgainTextView.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				dismiss();
				if (null != downLoadDialogInterface) {
					downLoadDialogInterface.cancelUpdate();
				}
			}
		});

		updateTextView.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				getPermission();
			}
		});

		statusTextView.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				// localPath stays empty after a failure and is set after a finish, so the same
				// view means retry in one state and install in the other.
				if (TextUtils.isEmpty(localPath)) {
					getPermission();
				} else {
					ApkUtils.installAction(mContext, localPath);
				}
			}
		});
	}

	private void initView() {
		contentTextView = findViewById(R.id.contentTextView);
		contentTextView.setMovementMethod(ScrollingMovementMethod.getInstance());//设置文本可滑动
		nextAgainTextView = findViewById(R.id.nextAgainTextView);
		updateTextView = findViewById(R.id.updateTextView);
		progressFrameLayout = findViewById(R.id.progressFrameLayout);
		progressBar = findViewById(R.id.progressBar);
		progressTextView = findViewById(R.id.progressTextView);
		statusTextView = findViewById(R.id.statusTextView);
	}

	/**
	 * Hides all four bottom views and then shows the one given, so exactly one is visible. From
	 * the first download start onward, the later button stays hidden.
	 */
	private void setViewVisibility(View visibleView) {
		nextAgainTextView.setVisibility(View.GONE);
		updateTextView.setVisibility(View.GONE);
		progressFrameLayout.setVisibility(View.GONE);
		statusTextView.setVisibility(View.GONE);
		visibleView.setVisibility(View.VISIBLE);
	}
}

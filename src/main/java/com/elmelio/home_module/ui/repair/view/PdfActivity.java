/*
 * Shows a PDF whose address comes in the intent extra "url", under a watermark naming the
 * logged-in employer or user. The file name is the last path segment of the url. If a file with
 * that name already exists in filePath, it opens at once. Otherwise it is downloaded and shown
 * from the path the downloader reports. Download callbacks post their view work through
 * runOnUiThread. The result callbacks and the toolbar click do nothing.
 */
package com.elmelio.home_module.ui.repair.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.download.listener.DownloadListener;
import com.elmelio.common_library.widgets.download.util.DownloadUtil;
import com.elmelio.common_library.widgets.pdf.PDFView;
import com.elmelio.common_library.widgets.watermark.WaterMarkDrawable;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.network_library.model.login.LoginBean;

import java.io.File;

public class PdfActivity extends BaseActivity {
    /**
     * Set from the intent; it stays empty when the extra is absent.
     */
    String url = "";
    /**
     * Default local directory for the PDF. On Android Q and later it is replaced by the app's own
     * downloads directory when that directory exists.
     */
    String filePath = Environment.getExternalStorageDirectory() + "/com.elmelio.dgds/Download/";
    @BindView(R2.id.view_mark)
    View waterMark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void isStart() {
    }

    @Override
    protected void initEventAndData() {
        // From API 29 on, the app-specific external downloads directory is used. If
        // getExternalFilesDir returns null or a missing directory, the default path stays.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Context context = new ContextWrapper(Utils.getApp());
            File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (file != null && file.exists()) {
                filePath = file.getPath() + File.separator;
            }
        }
        PDFView pdfView = findViewById(R.id.view_pdf);

        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        // The watermark is a fixed prefix plus the employer name. If that is empty, the nick name
        // is used instead, and if both are empty the prefix stands alone.
        String waterTitle = "智慧城服";
        if (!StringUtils.isEmpty(loginBean.getEmployerName())) {
            waterTitle += loginBean.getEmployerName();
        } else if (!StringUtils.isEmpty(loginBean.getNickName())) {
            waterTitle += loginBean.getNickName();
        }
        WaterMarkDrawable waterMarkDrawable = new WaterMarkDrawable(waterTitle);
        waterMark.setBackground(waterMarkDrawable);
        if (getIntent() != null) {
            // With an empty or missing url the method returns here, leaving the watermark and an
            // empty PDF view.
            url = getIntent().getExtras().getString("url", "");
            MLog.e("url=" + url);
            if (ObjectUtils.isEmpty(url)) {
                return;
            }
            // For example, "/docs/a/report.pdf" yields "report.pdf". A url with no slash yields
            // the whole url.
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            // The existing-file check matches by name only, inside filePath.
            if (FileUtils.isFile(filePath + fileName)) {
                pdfView.fromFile(filePath + fileName);
                pdfView.show();
            } else {
                // The downloader is built with the url's host name as its directory argument.
                final String dir = com.elmelio.common_library.widgets.download.util.StringUtils.getHostName(url);
                new DownloadUtil(dir).downloadFile(url, new DownloadListener() {
                    @Override
                    public void onStart() {
                        // Shows the loading dialog on the main thread once the download starts.
                        runOnUiThread(() -> getDialog("加载中...").show());
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onFailure(String string) {
                        // On failure the loading dialog closes and an error toast appears. The PDF
                        // view stays empty.
                        runOnUiThread(() -> {
                            getDialog().dismiss();
                            ToastUtils.show("文件加载异常！");
                        });
                    }

                    @Override
                    public void onFinish(String path) {//下载完成，并显示本地文件
                        // The view is filled from the path the downloader reports, not from
                        // filePath.
                        getDialog().dismiss();
                        runOnUiThread(() -> {
                            pdfView.fromFile(path);
                            pdfView.show();
                        });
                    }
                });
            }
        }

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String code) {

    }

    /**
     * The toolbar is bound to this click handler, but the handler does nothing.
     */
    @OnClick(R2.id.auto_toolbar)
    public void onViewClicked() {
    }
}

/*
 * Shows a full-size dialog with a swipeable pager in which each page is a WebView loading the path
 * URL of one LocalMedia from the given list, starting at the chosen index. onCreate sets up the
 * adapter once. The pager then asks the adapter to create pages as they come near and to destroy
 * them as they move away, and listView holds the pages alive at any moment. Links clicked inside a
 * page load in that same WebView through the inner client. The close button just dismisses the
 * dialog.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elmelio.common_library.R;
import com.elmelio.network_library.model.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页dialog
 */
public class WebViewDialog extends Dialog {

    /**
     * Pages currently attached to the pager: added in instantiateItem and removed in destroyItem,
     * so it mirrors what the pager keeps in memory.
     */
    private List<View> listView;
    private Context context;
    private List<LocalMedia> listImage; //加载网络图片

    /**
     * Index of the page shown first; it is 0 unless the second or third constructor supplies one.
     */
    private int position = 0;

    private boolean isFull;


    public WebViewDialog(@NonNull Context context, List<LocalMedia> listImage) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
        this.listImage = listImage;
    }

    public WebViewDialog(@NonNull Context context, List<LocalMedia> listImage, int position) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
        this.listImage = listImage;
        this.position = position;
    }

    public WebViewDialog(@NonNull Context context, List<LocalMedia> listImage, int position, boolean isFull) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
        this.listImage = listImage;
        this.position = position;
        this.isFull = isFull;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_show_web);
        ViewPager viewPager = findViewById(R.id.view_pager);
        ImageView imageView = findViewById(R.id.close_btn);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Null lists are replaced here so the adapter never has to check for null; an empty
        // listImage gives getCount 0 and a blank pager.
        if (listView == null) {
            listView = new ArrayList<>();
        }

        if (listImage == null) {
            listImage = new ArrayList<>();
        }

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                View view = (View) object;
                container.removeView(view);
                listView.remove(view);
                // The WebView is destroyed only after removeView has detached its page, which
                // releases its resources; without this, every page swiped far enough away would
                // keep a live WebView.
                WebView webView = view.findViewById(R.id.webview);
                if (webView != null) {
                    webView.destroy();
                }
            }

            @Override
            public int getCount() {
                return listImage.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = View.inflate(context, R.layout.common_layout_webview, null);
                WebView webView = view.findViewById(R.id.webview);
                LinearLayout relativelayout = view.findViewById(R.id.lin_web);

                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setSupportZoom(true);  //是否支持缩放
                webView.getSettings().setBuiltInZoomControls(true);  //显示放大缩小按钮
                // Wide viewport plus overview mode make a page laid out wider than the screen open
                // zoomed out to fit its width, while pinch zoom stays available.
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setDisplayZoomControls(false);     //隐藏放大缩小按钮


                webView.setWebViewClient(new ArticleWebViewClient());
                // position is the pager index, so page i always shows listImage.get(i), and
                // getPathUrl is loaded as it is.
                webView.loadUrl(listImage.get(position).getPathUrl());  //加载链接
                container.addView(view);
                listView.add(view);
                return view;
            }
        });

        // Called after setAdapter so the index refers to real pages; ViewPager clamps a value past
        // the end to the last page and a negative one to 0.
        viewPager.setCurrentItem(position);
    }

    /**
     * Keeps navigation inside the dialog: returning true after loading the URL itself stops the
     * system from handing the link to another app.
     */
    private class ArticleWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("============","urlurl");
        }
    }

}

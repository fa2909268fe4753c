/*
 * Shows a bottom-anchored sheet of share targets in a grid and, on a tap, sends one of four
 * payloads chosen by the constructor used: a link, text only, an image with an address, or an
 * image with title, text and address. Each constructor stores the payload fields and sets type,
 * and onCreate then inflates the layout, builds the grid with two default targets and sizes the
 * window. A tap dismisses the dialog. Unless NoDoubleClickUtils reports a double click, it then
 * tells the optional listener the position and hands that same position to the WeChatUtil call
 * that matches type.
 */
package com.elmelio.common_library.utils.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.ShareAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.RecycleViewDivider;
import com.elmelio.common_library.utils.WeChatUtil;
import com.elmelio.network_library.model.ChatBean;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog {

    private Context context;
    private RecyclerView rvList;
    private ShareAdapter adapter;
    private String url = ""; // 分享地址
    private int type = 0; // 0 链接 1 文字 2 图片 3 图文

    private String title;//标题
    private String desc;//描述
    private Bitmap bitmap; // 图片

    /**
     * Leaves type at 0, so a tap takes the link path with a null title and desc and an empty url.
     */
    public ShareDialog(Context context) {
        super(context, R.style.common_DialogStyle);
        this.context = context;
    }

    /**
     * 分享链接
     *
     * @param title   分享文案标题
     * @param desc    分享文案描述
     * @param url     分享网页地址
     */
    public ShareDialog(Context context, String title, String desc, String url) {
        super(context, R.style.common_DialogStyle);
        this.context = context;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.type = 0;
    }

    /**
     * 分享到文字
     *
     * @param title   分享文案标题
     * @param desc    分享文案描述
     */
    public ShareDialog(Context context, String title, String desc) {
        super(context, R.style.common_DialogStyle);
        this.context = context;
        this.title = title;
        this.desc = desc;
        this.type = 1;
    }

    /**
     * 分享图片
     *
     * @param bitmap     分享图片
     * @param url        分享地址
     */
    public ShareDialog(Context context, Bitmap bitmap, String url) {
        super(context, R.style.common_DialogStyle);
        this.context = context;
        this.bitmap = bitmap;
        this.url = url;
        this.type = 2;
    }

    /**
     * 分享图文
     *
     * @param bitmap      分享图片
     * @param title       分享文案标题
     * @param desc        分享文案描述
     * @param url         分享地址
     */
    public ShareDialog(Context context, Bitmap bitmap, String title, String desc, String url) {
        super(context, R.style.common_DialogStyle);
        this.context = context;
        this.bitmap = bitmap;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.type = 3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_share);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        setCanceledOnTouchOutside(true);
        initView();
        initAdapter();
        //点击取消
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //window默认不占满全屏 调正窗口大小
        Window window = getWindow();
        if (window == null) {
            return;
        }
        //显示在底部
        window.setGravity(Gravity.BOTTOM);
        //设置dialog显示的长宽
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        rvList = findViewById(R.id.rv_list);
    }

    private void initAdapter() {
        // Four columns per row, so the two default targets fill half of the single row.
        rvList.setLayoutManager(new GridLayoutManager(context, 4));
        rvList.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#e6e6e6")));
        adapter = new ShareAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // Dismissal comes before the double-click check, so a tap that NoDoubleClickUtils
                // rejects still closes the dialog but shares nothing.
                dismiss();
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (onItemClickListener != null) {
                        // The listener gets null results and the tapped position as chooseFlag: 0
                        // for the first target and 1 for the second with the default list.
                        onItemClickListener.onClick(null, position);
                    }

                    // Position is passed unchanged, so what it means to WeChatUtil follows the
                    // list order; replacing the list through setNewData changes what each position
                    // sends.
                    if (type == 0) {
                        WeChatUtil.openShareUrl(context, position, title, desc, url);
                    } else if (type == 1) {
                        WeChatUtil.openShareText(context, position, title, desc);
                    } else if (type == 2) {
                        WeChatUtil.openSharePics(context, position, bitmap, url);
                    } else if (type == 3) {
                        // Image-with-text uses the openShareUrl overload that also takes the
                        // bitmap.
                        WeChatUtil.openShareUrl(context, position, title, desc, bitmap, url);
                    }
                }
            }
        });

        // The order of these two targets decides the position values seen by the listener and by
        // WeChatUtil.
        List<ChatBean> list = new ArrayList<>();
        list.add(new ChatBean("好友", R.mipmap.common_icon_wx_friend));
        list.add(new ChatBean("朋友圈", R.mipmap.common_icon_wx_friend_circle));
        adapter.setNewData(list);
    }

    /**
     * Works only after onCreate, since the adapter is created there; before the dialog is shown
     * the call is ignored, and after that the given list replaces the defaults.
     */
    public void setNewData(List<ChatBean> list) {
        if (adapter != null) {
            adapter.setNewData(list);
        }
    }

    /**
     * Public and optional; while it is null, taps share without notifying anyone.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * results is always null from this dialog; chooseFlag is the tapped position.
         */
        void onClick(List<String> results, int chooseFlag);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}

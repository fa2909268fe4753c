/*
 * Shows a horizontal, scrollable row of TopNavBarBean tabs in a RecyclerView, with left and right
 * arrow images that appear only while more content lies in that direction. initView builds
 * everything once: it inflates the layout, attaches the adapter, wires the layout, scroll and
 * item-click listeners, and reads the XML attributes. A tap goes from the adapter's click listener
 * into setSelectPosition, which moves the checked flag and refreshes the rows that changed, and
 * then to the outside listener. The click handler and setSelectPosition share currentPosition. The
 * badge and red-point setters edit beans in place and then ask the adapter to redraw.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.widgets.adapters.CommonTopNavBarAdapter;
import com.elmelio.common_library.widgets.bean.TopNavBarBean;
import com.elmelio.common_library.widgets.interfaces.CommonTopNavBarOnItemListener;
import com.elmelio.common_library.widgets.layoutmanager.HorizontalItemDecoration;
import com.elmelio.common_library.widgets.utils.CenterLinearLayoutManager;

import java.util.List;

/**
 * 类描述：顶部导航栏
 */
public class CommonTopNavBar extends LinearLayout {
    private RecyclerView commonRecyclerView;
    private CommonTopNavBarAdapter commonTopNavBarAdapter;
    private ImageView leftImageView;
    private ImageView rightImageView;
    private CommonTopNavBarOnItemListener commonTopNavBarOnItemListener;
    /**
     * Index of the selected tab. It starts at 0, so a tap on item 0 is ignored until another
     * position has been selected.
     */
    private int currentPosition;
    private View bottomLineView;
    /**
     * Read once in initView. centerLinearLayoutManager is created only when this is true, so
     * setSelectPosition scrolls only when both are set.
     */
    private boolean autoCenter;
    /**
     * 会让点击的 item 居中显示
     */
    private CenterLinearLayoutManager centerLinearLayoutManager;

    public CommonTopNavBar(Context context) {
        // Delegates with null attributes, so the attribute defaults in initView apply: no bottom
        // line, the adapter's own text size and no auto-centering.
        this(context, null);
    }

    public CommonTopNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        //1.视图绑定
        inflate(context, R.layout.common_layout_common_top_nav_bar, this);
        leftImageView = (ImageView) findViewById(R.id.leftImageView);
        rightImageView = (ImageView) findViewById(R.id.rightImageView);
        commonRecyclerView = (RecyclerView) findViewById(R.id.commonRecyclerView);
        // A change duration of zero makes the notifyItemChanged calls from selection, badge and
        // red-point updates redraw the row at once instead of cross-fading.
        clearRecyclerViewAnimator(commonRecyclerView);
        bottomLineView = findViewById(R.id.bottomLineView);
        commonRecyclerView.addItemDecoration(new HorizontalItemDecoration(40, getContext(), false));
        commonTopNavBarAdapter = new CommonTopNavBarAdapter();
        commonRecyclerView.setAdapter(commonTopNavBarAdapter);
        commonRecyclerView.setAnimation(null);
        // One-shot check after the first layout pass, when canScrollHorizontally can first give
        // real answers. The listener removes itself so it does not run on every later layout.
        ViewTreeObserver vto = commonRecyclerView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Direction 1 asks whether content remains to the right and -1 whether it remains
                // to the left. Each arrow is shown only for its own side.
                boolean scrollRightBoolean = commonRecyclerView.canScrollHorizontally(1);
                boolean scrollLeftBoolean = commonRecyclerView.canScrollHorizontally(-1);
                rightImageView.setVisibility(scrollRightBoolean ? View.VISIBLE : View.GONE);
                leftImageView.setVisibility(scrollLeftBoolean ? View.VISIBLE : View.GONE);
                commonRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
        // Refreshes the arrows on every scroll state change, for example when a fling settles.
        // This keeps them in step after the one-shot layout check is gone.
        commonRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean scrollRightBoolean = recyclerView.canScrollHorizontally(1);
                boolean scrollLeftBoolean = recyclerView.canScrollHorizontally(-1);
                rightImageView.setVisibility(scrollRightBoolean ? View.VISIBLE : View.GONE);
                leftImageView.setVisibility(scrollLeftBoolean ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

        });
        // Repeat taps on the current tab are dropped before anything is updated or reported. The
        // listener receives the position first and then the bean.
        commonTopNavBarAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (currentPosition == position) return;
            currentPosition = position;
            setSelectPosition(position);
            if (commonTopNavBarOnItemListener != null) {
                commonTopNavBarOnItemListener.setOnItemClickPosition(position);
                commonTopNavBarOnItemListener.setOnItemClick(commonTopNavBarAdapter.getItem(position));
            }
        });
        // Attributes are read after the adapter exists because the text size is pushed into it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTopNavBar);
        if (typedArray != null) {
            boolean showBottomLine = typedArray.getBoolean(R.styleable.CommonTopNavBar_common_show_bottom_line, false);
            bottomLineView.setVisibility(showBottomLine ? VISIBLE : GONE);

            // With the default of 0 the adapter keeps its own size. Only a positive dimension,
            // already in pixels from getDimension, overrides it.
            float commonTextSize = typedArray.getDimension(R.styleable.CommonTopNavBar_common_text_size, 0);
            if (commonTextSize > 0) {
                commonTopNavBarAdapter.setTextSize(commonTextSize);
            }

            autoCenter = typedArray.getBoolean(R.styleable.CommonTopNavBar_common_auto_center, false);
            // The layout manager is replaced here only when auto-centering is on. Otherwise the
            // field stays null, which setSelectPosition checks.
            if (autoCenter) {
                centerLinearLayoutManager = new CenterLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                commonRecyclerView.setLayoutManager(centerLinearLayoutManager);
            }

            // Recycles after the last read; the TypedArray must not be used after this.
            typedArray.recycle();
        }
    }

    protected void clearRecyclerViewAnimator(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            //关闭 item 变化动画
            itemAnimator.setChangeDuration(0);
        }
    }

    public void notifyAdapter() {
        // Skipped when the list is empty, so calling it before setList has no effect.
        if (commonTopNavBarAdapter != null && CollectionUtils.isNotEmpty(commonTopNavBarAdapter.getData())) {
            commonTopNavBarAdapter.notifyDataSetChanged();
        }
    }

    public void setCommonTopNavBarOnItemListener(CommonTopNavBarOnItemListener commonTopNavBarOnItemListener) {
        this.commonTopNavBarOnItemListener = commonTopNavBarOnItemListener;
    }

    public void setList(List<TopNavBarBean> menuBeanList) {
        // Replaces the adapter's data but leaves currentPosition and the check flags as they are.
        // Call setSelectPosition afterwards to mark a tab.
        if (commonTopNavBarAdapter != null) commonTopNavBarAdapter.setNewData(menuBeanList);
    }


    /**
     * 设置徽标
     *
     * @param menuBean 需要设置的对象
     * @param redCount 徽标数量
     */
    public void setRedCount(TopNavBarBean menuBean, String redCount) {
        // The bean's index is not known here, so the whole list is redrawn. The bean is changed
        // even if it is not in the adapter's list.
        if (commonTopNavBarAdapter != null && menuBean != null) {
            menuBean.setRedCount(redCount);
            commonTopNavBarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置徽标
     *
     * @param position 需要设置的位置
     * @param redCount 徽标数量
     */
    public void setRedCount(int position, String redCount) {
        // Only positions below the item count are updated, and only that row is redrawn.
        if (commonTopNavBarAdapter != null && CollectionUtils.isNotEmpty(commonTopNavBarAdapter.getData()) && commonTopNavBarAdapter.getItemCount() > position && commonTopNavBarAdapter.getItemCount() > position) {
            TopNavBarBean menuBean = commonTopNavBarAdapter.getItem(position);
            menuBean.setRedCount(redCount);
            commonTopNavBarAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 设置红点
     *
     * @param menuBean 数据对象
     * @param isRed    是否要红点
     */
    public void setRedPoint(TopNavBarBean menuBean, boolean isRed) {
        if (commonTopNavBarAdapter != null && menuBean != null) {
            menuBean.setShowRedPoint(isRed);
            commonTopNavBarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置红点
     *
     * @param position 需要设置的位置
     * @param isRed    是否要红点
     */
    public void setRedPoint(int position, boolean isRed) {
        if (commonTopNavBarAdapter != null && CollectionUtils.isNotEmpty(commonTopNavBarAdapter.getData()) && commonTopNavBarAdapter.getItemCount() > position) {
            TopNavBarBean menuBean = commonTopNavBarAdapter.getItem(position);
            menuBean.setShowRedPoint(isRed);
            commonTopNavBarAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Checks the tab at position, clears any other checked tab and notifies only the rows whose
     * flag changed. With three tabs, the second one checked and position 0, rows 0 and 1 are
     * refreshed and row 2 is untouched. A position outside the list clears every check. Calling
     * this from code does not fire the item listener.
     */
    public void setSelectPosition(int position) {
        currentPosition = position;
        if (commonTopNavBarAdapter != null) {
            List<TopNavBarBean> menuBeanList = commonTopNavBarAdapter.getData();
            if (CollectionUtils.isNotEmpty(menuBeanList)) {
                for (int i = 0; i < menuBeanList.size(); i++) {
                    TopNavBarBean menuBean = menuBeanList.get(i);
                    if (i == position) {
                        menuBean.setCheck(true);
                        commonTopNavBarAdapter.notifyItemChanged(i);
                    } else if (menuBean.isCheck()) {
                        menuBean.setCheck(false);
                        commonTopNavBarAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
        // Scrolls only when auto-centering was configured. The target is currentPosition, which
        // was set at the start of this method.
        if (autoCenter && centerLinearLayoutManager != null) {
            centerLinearLayoutManager.smoothScrollToPosition(commonRecyclerView, new RecyclerView.State(), currentPosition);
        }
    }

}

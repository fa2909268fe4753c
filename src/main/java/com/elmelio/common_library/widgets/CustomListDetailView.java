/*
 * Shows a titled vertical list of text/value rows, each with an optional icon, inside a frame that
 * swallows all touch input. The constructor inflates the layout, connects a RecyclerView to an
 * anonymous adapter that binds each Bean to a row, and reads the title from the view's XML
 * attributes. Callers fill the list with put and empty it with clean. Each put appends one row, so
 * rows appear in call order and duplicates are kept.
 */
package com.elmelio.common_library.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;

/**
 * 列表展示
 */
public class CustomListDetailView extends FrameLayout {
    /**
     * Title text view, set once from the XML attribute in the constructor.
     */
    private TextView tvTitle;
    private RecyclerView rvList;
    /**
     * Raw-typed adapter created in the three-argument constructor. Both other constructors chain
     * into that one, so it exists before clean or put can run.
     */
    private MyBaseQuickAdapter adapter;

    public CustomListDetailView(Context context) {
        this(context, null);
    }

    /**
     * Replacing the data with null clears every row, and later put calls append to the fresh list.
     */
    public void clean() {
        adapter.setNewData(null);
    }

    public void put(String text, String value) {
        adapter.addData(new Bean(text, value));
    }

    public CustomListDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * imgId is a drawable resource id. Passing 0 gives the same row as the two-argument put,
     * because the binder hides the icon for 0.
     */
    public void put(String text, String value, int imgId) {
        adapter.addData(new Bean(text, value, imgId));
    }

    @SuppressLint("ClickableViewAccessibility")
    public CustomListDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this frame as root attaches the layout directly to it, so the returned
        // view is the frame and the lookups below search its inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.common_custom_list_detail_view, this);
        tvTitle = view.findViewById(R.id.tv_title);
        rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // convert runs each time a row is bound or rebound. Rows are recycled, so both branches
        // below must set the icon state, or a reused row would keep the previous item's icon.
        adapter = new MyBaseQuickAdapter<Bean, MyBaseViewHolder>(R.layout.common_adapter_custom_list_detail) {
            @Override
            protected void convert(MyBaseViewHolder helper, Bean item) {
                ((TextView) helper.getView(R.id.tv_text)).setText(item.getText());
                ((TextView) helper.getView(R.id.tv_value)).setText(item.getValue());
                // An imageId of 0 means no icon; the view is then cleared and hidden.
                ImageView imageAddress = (ImageView) helper.getView(R.id.image_address);
                if (item.getImageId() != 0) {
                    imageAddress.setBackgroundResource(item.getImageId());
                    imageAddress.setVisibility(View.VISIBLE);
                } else {
                    imageAddress.setBackgroundResource(0);
                    imageAddress.setVisibility(View.GONE);
                }
            }
        };
        rvList.setAdapter(adapter);
        // Shows the tapped row's position as a toast, for example "2" for the third row.
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                ToastUtils.show("" + position);
            }
        });
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.common_CustomListDetailView);
        // getString returns null when the title1 attribute is absent, as when the view is built
        // from code with a null AttributeSet, so the title falls back to empty text.
        tvTitle.setText(ta.getString(R.styleable.common_CustomListDetailView_title1) == null ? "" : ta.getString(R.styleable.common_CustomListDetailView_title1));
        // The TypedArray must be recycled once read; the title is the only value taken from it.
        ta.recycle();
    }

    /**
     * 不分发任何触摸事件，本控件及子控件都不响应触摸
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false for ACTION_DOWN also tells the parent that this view did not take the
        // gesture.
        return false;
    }

    /**
     * Row model; imageId stays 0, meaning no icon, when the two-argument constructor is used.
     */
    public static class Bean {
        private String text;
        private String value;
        private int imageId;

        public Bean(String text, String value) {
            this.text = text;
            this.value = value;
        }

        public int getImageId() {
            return imageId;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Bean(String text, String value, int imageId) {
            this.text = text;
            this.value = value;
            this.imageId = imageId;
        }
    }
}

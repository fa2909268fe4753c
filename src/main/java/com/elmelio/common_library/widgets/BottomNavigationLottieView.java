/*
 * A five-slot bottom navigation bar: four tabs, each with an icon and a label, plus a centre image
 * button at index 2. The constructor inflates the layout, reads the XML attributes, applies labels
 * and highlighting, then attaches click handlers. Every tap goes through onClickItemPosition. That
 * method updates the shared defaultSelectPosition, restyles the tabs through setSelectPosition and
 * passes the index (0 to 4) to the registered listener. Callers can also set the selection, the
 * badge text and the centre image, and rotate the centre image.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import widget.ToastUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.BottomNavigationOnClick;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;

public class BottomNavigationLottieView extends LinearLayout {
    private String TAG = BottomNavigationLottieView.class.getSimpleName();
    /**
     * View references filled by initView from the inflated layout; "Lot" views show the tab icons
     * as background images.
     */
    private LinearLayout oneLinearLayout;
    private ImageView oneLotView;
    private TextView oneTextView;
    private LinearLayout twoLinearLayout;
    private ImageView twoLotView;
    private TextView twoTextView;
    private ImageView threeImageView;
    private LinearLayout fourLinearLayout;
    private ImageView fourLotView;
    private TextView fourTextView;
    private LinearLayout fiveLinearLayout;
    private ImageView fiveLotView;
    private TextView fiveTextView;
    private RedPointTextView redPointTextView;

    public BottomNavigationLottieView(Context context) {
        this(context, null);
    }

    /**
     * Label texts read from XML; initData shows each through StrUtil.getDefaultValue, so a missing
     * attribute arrives here as null.
     */
    private String oneText;
    private String twoText;
    private String fourText;
    private String fiveText;
    /**
     * Both colours fall back to library colour resources when the attribute is absent;
     * textSelectBold only affects the selected label.
     */
    private int defaultTextColor;
    private int selectTextColor;
    private boolean textSelectBold;
    private String oneAssets;
    private String twoAssets;
    /**
     * Centre button background; kept in a field so setSelectPosition can reapply it and
     * setThreeImageView changes survive later restyles.
     */
    private int threeDefaultBackground;
    private String fourAssets;
    private String fiveAssets;
    // 1: the second and fourth tabs require a menu permission code
    private int useType = 0;


    /**
     * With a null AttributeSet (the one-argument constructor), every getter returns its fallback,
     * so the view still gets usable defaults.
     */
    private void initAttributeSet(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Common_BottomNavigationLottieView);
        oneText = typedArray.getString(R.styleable.Common_BottomNavigationLottieView_common_one_text_l);
        twoText = typedArray.getString(R.styleable.Common_BottomNavigationLottieView_common_two_text_l);
        fourText = typedArray.getString(R.styleable.Common_BottomNavigationLottieView_common_four_text_l);
        fiveText = typedArray.getString(R.styleable.Common_BottomNavigationLottieView_common_five_text_l);
        defaultTextColor = typedArray.getColor(R.styleable.Common_BottomNavigationLottieView_common_default_text_color_l, ContextCompat.getColor(context, R.color.base_color_8A9399));
        selectTextColor = typedArray.getColor(R.styleable.Common_BottomNavigationLottieView_common_select_text_color_l, ContextCompat.getColor(context, R.color.base_color_main_color));
        textSelectBold = typedArray.getBoolean(R.styleable.Common_BottomNavigationLottieView_common_select_text_bold_l, false);
        oneAssets = typedArray.getString(R.styleable.Common_BottomNavigationLottieView_common_one_assets);
        twoAssets = typedArray.getString(R.styleable.Common_BottomNavigationLottieView_common_two_assets);
        threeDefaultBackground = typedArray.getResourceId(R.styleable.Common_BottomNavigationLottieView_common_three_default_background_l, R.mipmap.common_bottom_add);
        fourAssets = typedArray.getString(R.styleable.Common_BottomNavigationLottieView_common_four_assets);
        fiveAssets = typedArray.getString(R.styleable.Common_BottomNavigationLottieView_common_five_assets);
        useType = typedArray.getInt(R.styleable.Common_BottomNavigationLottieView_common_use_type, 0);

        if (TextUtils.isEmpty(oneAssets)) {
            oneAssets = "home.json";
        }
        if (TextUtils.isEmpty(twoAssets)) {
            twoAssets = "location.json";
        }
        if (TextUtils.isEmpty(fourAssets)) {
            fourAssets = "contacts.json";
        }
        if (TextUtils.isEmpty(fiveAssets)) {
            fiveAssets = "mine.json";
        }
        // The position is taken as given, with no clamping; an out-of-range value such as 7 simply
        // leaves every tab unhighlighted.
        defaultSelectPosition = typedArray.getInt(R.styleable.Common_BottomNavigationLottieView_common_default_select_position_l, 0);
        // The TypedArray must be recycled once, after the last read.
        typedArray.recycle();
    }

    /**
     * Needs both initView and initAttributeSet to have run, because it reads the views and the
     * attribute fields.
     */
    private void initData() {
        oneTextView.setText(StrUtil.getDefaultValue(oneText));
        twoTextView.setText(StrUtil.getDefaultValue(twoText));
        fourTextView.setText(StrUtil.getDefaultValue(fourText));
        fiveTextView.setText(StrUtil.getDefaultValue(fiveText));
        threeImageView.setBackgroundResource(threeDefaultBackground);
        setSelectPosition();
    }


    /**
     * Tab handlers extend NoDoubleClickListener and do their work in onNoDoubleClick; all of them
     * funnel into onClickItemPosition.
     */
    private void initEvent() {
        oneLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onClickItemPosition(0);
            }
        });
        twoLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (useType == 1) {
                    // If the check fails, the handler shows a toast and leaves the selection and
                    // listener untouched.
                    if (PermissionCodeUtils.checkBottomMenuCode("APPBOTTOM01003000")) {
                        onClickItemPosition(1);
                    } else {
                        ToastUtils.show("您暂无该功能的使用权限");
                    }
                } else {
                    onClickItemPosition(1);
                }
            }
        });
        threeImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onClickItemPosition(2);
            }
        });
        fourLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (useType == 1) {
                    if (PermissionCodeUtils.checkBottomMenuCode("APPBOTTOM01004000")) {
                        onClickItemPosition(3);
                    } else {
                        ToastUtils.show("您暂无该功能的使用权限");
                    }
                } else {
                    onClickItemPosition(3);
                }
            }
        });
        fiveLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onClickItemPosition(4);
            }
        });
    }

    /**
     * Current selection index, 0 to 4. Index 2 is the centre button, which has no highlighted
     * state, so selecting it clears every tab highlight.
     */
    private int defaultSelectPosition;

    /**
     * Must run first in the constructor; all later init steps dereference these views.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.common_view_navigation_bottom_lottie, this);
        oneLinearLayout = findViewById(R.id.oneLinearLayout);
        oneLotView = findViewById(R.id.oneLotView);
        oneTextView = findViewById(R.id.oneTextView);
        twoLinearLayout = findViewById(R.id.twoLinearLayout);
        twoLotView = findViewById(R.id.twoLotView);
        twoTextView = findViewById(R.id.twoTextView);
        threeImageView = findViewById(R.id.threeImageView);
        fourLinearLayout = findViewById(R.id.fourLinearLayout);
        fourLotView = findViewById(R.id.fourLotView);
        fourTextView = findViewById(R.id.fourTextView);
        fiveLinearLayout = findViewById(R.id.fiveLinearLayout);
        fiveLotView = findViewById(R.id.fiveLotView);
        fiveTextView = findViewById(R.id.fiveTextView);
        redPointTextView = findViewById(R.id.redPointTextView);
    }


    /**
     * May be null; onClickItemPosition checks for null before notifying.
     */
    private BottomNavigationOnClick bottomNavigationOnClick;

    public void setBottomNavigationOnClick(BottomNavigationOnClick bottomNavigationOnClick) {
        this.bottomNavigationOnClick = bottomNavigationOnClick;
    }

    /**
     * The centre button (2) always reports and never changes the selection. Other tabs report only
     * on a change. Example: with 0 selected, tapping 3 sets the selection to 3, restyles and
     * reports 3; tapping 3 again leaves onClickPosition at -1, so nothing is reported.
     */
    private void onClickItemPosition(int position) {
        int onClickPosition = -1;
        if (position != 2) {
            //如果当前没有选中则允许回调
            if (position != defaultSelectPosition) {
                defaultSelectPosition = position;
                setSelectPosition();
                onClickPosition = defaultSelectPosition;
            }
        } else {
            onClickPosition = position;
        }
        if (onClickPosition != -1 && bottomNavigationOnClick != null) {
            bottomNavigationOnClick.bottomNavigationClick(onClickPosition);
        }
    }


    /**
     * Resets every tab to its unselected colour, weight and icon, then highlights the one matching
     * defaultSelectPosition. Positions 2 or outside 0–4 match no branch, so all tabs stay plain.
     */
    private void setSelectPosition() {
        setTextAndBold(oneTextView, defaultTextColor, false);
        setTextAndBold(twoTextView, defaultTextColor, false);
        setTextAndBold(fourTextView, defaultTextColor, false);
        setTextAndBold(fiveTextView, defaultTextColor, false);
        setLottieDefault();
        threeImageView.setBackgroundResource(threeDefaultBackground);
        if (defaultSelectPosition == 0) {
            setTextAndBold(oneTextView, selectTextColor, textSelectBold);
            oneLotView.setBackgroundResource(R.mipmap.main_bg_home_s);
        } else if (defaultSelectPosition == 1) {
            setTextAndBold(twoTextView, selectTextColor, textSelectBold);
            twoLotView.setBackgroundResource(R.mipmap.main_bg_location_s);
        } else if (defaultSelectPosition == 3) {
            setTextAndBold(fourTextView, selectTextColor, textSelectBold);
            fourLotView.setBackgroundResource(R.mipmap.main_bg_constant_s);
        } else if (defaultSelectPosition == 4) {
            setTextAndBold(fiveTextView, selectTextColor, textSelectBold);
            fiveLotView.setBackgroundResource(R.mipmap.main_bg_me_s);
        }
    }

    /**
     * Puts the unselected icon on each of the four tabs; setSelectPosition swaps one back
     * afterwards.
     */
    private void setLottieDefault() {
        oneLotView.setBackgroundResource(R.mipmap.main_bg_home_n);
        twoLotView.setBackgroundResource(R.mipmap.main_bg_location_n);
        fourLotView.setBackgroundResource(R.mipmap.main_bg_constant_n);
        fiveLotView.setBackgroundResource(R.mipmap.main_bg_me_n);
    }

    /**
     * Typeface.defaultFromStyle uses the system default family, so any custom font on the label is
     * replaced.
     */
    private void setTextAndBold(TextView textView, int color, boolean bold) {
        textView.setTextColor(color);
        if (bold) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * The order matters: views, then attributes, then data, then events. initData reads fields
     * that initAttributeSet fills and views that initView finds.
     */
    public BottomNavigationLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttributeSet(context, attrs);
        initData();
        initEvent();
    }

    /**
     * Clamps to 0–4 (for example, -3 becomes 0 and 9 becomes 4) and restyles, but does not notify
     * the listener. Passing 2 leaves no tab highlighted.
     */
    public void setDefaultSelectPosition(int position) {
        if (position < 0) {
            defaultSelectPosition = 0;
        } else if (position > 4) {
            defaultSelectPosition = 4;
        } else {
            defaultSelectPosition = position;
        }
        setSelectPosition();
    }

    /**
     * Only null, "" or exactly "0" hide the badge; any other string, such as "00" or "99+", is
     * shown verbatim.
     */
    public void setRedCount(String redCount) {
        if (TextUtils.isEmpty(redCount) || TextUtils.equals("0", redCount)) {
            redPointTextView.setVisibility(GONE);
        } else {
            redPointTextView.setVisibility(VISIBLE);
            redPointTextView.setText(redCount);
        }

    }

    /**
     * A resource id of 0 is ignored, as is a call made before the views exist; otherwise the new
     * image is stored so later restyles keep it.
     */
    public void setThreeImageView(int threeDefaultBackground) {
        if (threeDefaultBackground != 0 && threeImageView != null) {
            this.threeDefaultBackground = threeDefaultBackground;
            threeImageView.setBackgroundResource(this.threeDefaultBackground);
        }
    }

    /**
     * Created lazily on first use and then reused; the package-private access lets same-package
     * code read them directly.
     */
    RotateAnimation startAnimation;
    RotateAnimation releaseAnimation;

    /**
     * Rotates the centre image from 0 to 45 degrees about its centre over 300 ms. Because
     * fillAfter is set, it stays at 45 degrees afterwards.
     */
    public void startAnimation() {
        Log.e(TAG, "startAnimation 开始旋转吧");
        if (startAnimation == null) {
            startAnimation = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            startAnimation.setDuration(300);
            startAnimation.setFillAfter(true);
        }
        threeImageView.startAnimation(startAnimation);
    }

    /**
     * Rotates from 45 back to 0 degrees with the same pivot and timing. It always starts at 45, so
     * calling it without startAnimation first causes a visible jump.
     */
    public void releaseAnimation() {
        Log.e(TAG, "releaseAnimation 开始旋转吧");

        if (releaseAnimation == null) {
            releaseAnimation = new RotateAnimation(45, 0, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            releaseAnimation.setDuration(300);
            releaseAnimation.setFillAfter(true);
        }
        threeImageView.startAnimation(releaseAnimation);
    }

    /**
     * Exposes the centre button so callers can position content relative to it; clicks on it still
     * go through this class's handler.
     */
    public View getAddView() {
        return threeImageView;
    }
}

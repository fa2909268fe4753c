/*
 * Wraps an EditText with a clear button and a search icon, and reports search text and expand
 * requests to one CommonSearchViewInterface. Text reaches the interface in three ways: the IME
 * search action and an icon tap in expanded mode send it at once, while typing sends it through a
 * 300 ms debounce only when autoSearch is on. searchViewMode switches between an expanded box that
 * shows the input and a collapsed form that shows only the icon. The mode changes through
 * setSearchViewMode, which the host calls in response to getShowMode. setText(String, boolean)
 * lets callers fill the box without starting the debounced search.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.transition.AutoTransition;

import com.blankj.utilcode.util.KeyboardUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.CommonSearchViewInterface;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * description: 搜索框控件
 */
public class CommonSearchView extends LinearLayout {
    private String TAG = CommonSearchView.class.getSimpleName();
    private EditText editText;
    private ImageView clearImageView;
    private LinearLayout searchLinearLayout;
    private AutoTransition autoTransition;
    private LinearLayout contentLinearLayout;
    private ImageView searchImageView;
    private CommonSearchViewInterface commonSearchViewInterface;
    /**
     * The time in milliseconds a text change must stay unchanged before it counts as an
     * auto-search.
     */
    private final int INTERVAL = 300;
    /**
     * Stays false until the first debounced emission has passed, and setText(str, false) resets
     * it, so the next emission after either is skipped.
     */
    private boolean changeEvents = false;
    private boolean autoSearch = false;
    /**
     * Starts expanded; CommonSearchBar collapses it during its own setup when its search_view_mode
     * attribute is false.
     */
    private boolean searchViewMode = true;

    /******************************* 生命周期相关开始 **********************************/

    public CommonSearchView(Context context) {
        this(context, null);
    }

    public CommonSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.common_view_search, this);
        editText = view.findViewById(R.id.editText);
        clearImageView = view.findViewById(R.id.clearImageView);
        searchLinearLayout = view.findViewById(R.id.searchLinearLayout);
        contentLinearLayout = view.findViewById(R.id.contentLinearLayout);
        searchImageView = view.findViewById(R.id.searchImageView);
        // Attributes are read after the children are bound because setHintText and setTextSize
        // write into editText.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonSearchView);
        if (null != typedArray) {
            //输入框hint
            String hint = typedArray.getString(R.styleable.CommonSearchView_hintText);
            if (!TextUtils.isEmpty(hint)) {
                setHintText(hint);
            }
            //是否开启自动搜索
            autoSearch = typedArray.getBoolean(R.styleable.CommonSearchView_autoSearch, false);
            //输入字体大小
            float textSize = typedArray.getDimension(R.styleable.CommonSearchView_text_size, 0);
            if (textSize > 0) {
                setTextSize(textSize);
            }
            typedArray.recycle();
        }
        initEvent();
    }

    /******************************* 生命周期相关结束 **********************************/

    /******************************* 初始化相关开始 **********************************/
    private void initEvent() {
        // Clearing sets an empty string. That hides this button through onTextChanged and, with
        // autoSearch on, later sends "" to getText.
        clearImageView.setOnClickListener(v -> editText.setText(""));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    clearImageView.setVisibility(View.VISIBLE);
                } else {
                    clearImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // textChanges emits the current text when subscribed and again on each edit. debounce
        // keeps only the last value after 300 ms of quiet, so typing "a" then "ab" within 300 ms
        // gives one emission, "ab". Results are delivered on the main thread so that editText can
        // be read there.
        RxTextView.textChanges(editText)
                .debounce(INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        //首次回调不触发搜索
                        if (changeEvents) {
                            if (commonSearchViewInterface != null) {
                                if (autoSearch) {
                                    // Reads the EditText's current text at delivery rather than
                                    // the emitted value.
                                    commonSearchViewInterface.getText(editText.getText().toString());
                                }
                            }
                        }
                        changeEvents = true;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Returning true consumes every editor action, but only IME_ACTION_SEARCH sends text, and
        // it does so whether or not autoSearch is on.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (commonSearchViewInterface != null) {
                    commonSearchViewInterface.getText(StrUtil.getDefaultValue(editText.getText()));
                }
            }
            return true;
        });
        editText.setOnTouchListener((v, event) -> {
            editText.requestFocus();
            // Returning false lets the EditText still handle the touch as usual after focus is
            // requested.
            return false;
        });
        searchImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MLog.e(TAG, "点击了这个控件");
                if (commonSearchViewInterface != null) {
                    // When collapsed, the tap asks the host to expand (getShowMode receives
                    // false). When expanded, it submits the current text directly, regardless of
                    // autoSearch.
                    if (!searchViewMode) {
                        commonSearchViewInterface.getShowMode(searchViewMode);
                    } else {
                        commonSearchViewInterface.getText(editText.getText().toString());
                    }
                }
            }
        });
    }


    /******************************* 初始化相关结束 **********************************/

    /******************************* 逻辑操作相关开始 **********************************/
    private void setViewState(boolean autoKeyboard) {
        // Expanded mode makes the container fill its parent and shows the input; collapsed mode
        // wraps the container to the icon and hides the input. The keyboard is changed only when
        // autoKeyboard is true.
        ViewGroup.LayoutParams layoutParams = searchLinearLayout.getLayoutParams();
        Animation animation;
        if (searchViewMode) {
            contentLinearLayout.setVisibility(VISIBLE);
            layoutParams.width = LayoutParams.MATCH_PARENT;
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.common_right_to_left);
            if (autoKeyboard) {
                editText.requestFocus();
                KeyboardUtils.showSoftInput();
            }
        } else {
            contentLinearLayout.setVisibility(GONE);
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            searchLinearLayout.setLayoutParams(layoutParams);
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.common_left_to_right);
            if (autoKeyboard) {
                KeyboardUtils.hideSoftInput(editText);
            }
            MLog.e(TAG, "========setViewState hideSoftInput===========");
        }
        searchLinearLayout.setLayoutParams(layoutParams);
        contentLinearLayout.startAnimation(animation);
    }

    public void clearEditTextFocus() {
        if (editText != null) {
            editText.clearFocus();
        }
    }

    /******************************* 逻辑操作相关结束 **********************************/


    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(editText);
        editText.clearFocus();
    }

    public void requestEditTextFocus() {
        if (editText != null) {
            editText.requestFocus();
        }
    }

    public void setAutoSearch(boolean autoSearch) {
        this.autoSearch = autoSearch;
    }

    public void setHintText(String hintText) {
        hintText = StrUtil.getDefaultValue(hintText);
        editText.setHint(hintText);
    }

    public void setSearchViewInterface(CommonSearchViewInterface commonSearchViewInterface) {
        this.commonSearchViewInterface = commonSearchViewInterface;
    }

    public void setSearchViewMode(boolean searchViewMode, boolean autoKeyboard) {
        // Acts only when the mode changes, so repeated calls with the same value neither
        // re-animate nor move the keyboard.
        if (this.searchViewMode != searchViewMode) {
            this.searchViewMode = searchViewMode;
            setViewState(autoKeyboard);
        }
    }

    public void setText(String str) {
        str = StrUtil.getDefaultValue(str);
        editText.setText(str);
    }

    public void setTextSize(float textSize) {
        // Sizes are taken as pixels, matching getDimension in the attribute readers; zero or
        // negative sizes are ignored.
        if (textSize > 0) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setText(String str, boolean run) {
        str = StrUtil.getDefaultValue(str);
        // With run false, changeEvents is cleared so that the debounced emission of this text is
        // skipped.
        boolean auto = autoSearch;
        if (!run) {
            autoSearch = false;
            changeEvents = false;
        }
        editText.setText(str);
        // autoSearch is restored as soon as setText returns, before the debounced emission arrives
        // 300 ms later, so only the cleared changeEvents suppresses that emission. With run true,
        // both flags stay as they were.
        autoSearch = auto;
    }
}

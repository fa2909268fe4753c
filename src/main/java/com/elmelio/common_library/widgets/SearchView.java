/*
 * Search box that inflates an edit field and a clear button and reports the trimmed text through
 * the SearchViewInterface. In the default mode the text is delivered on the keyboard search
 * action, an Enter key press, or a tap on the clear button. In mode 1 it is delivered after every
 * text change, which also covers clearing, because setText("") fires the watcher. The clear button
 * is shown only while the field holds text.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elmelio.common_library.R;
import com.elmelio.common_library.widgets.interfaces.SearchViewInterface;

/**
 * 搜索框：键盘"搜索"时回调输入的文字；自动模式（searchMode 1）下每次输入变化都回调。清空按钮清空并回调空文字。
 */
public class SearchView extends LinearLayout {

    /**
     * Values for setSearchMode; any other value delivers neither on text change nor on the clear
     * button, only on the search action or Enter.
     */
    private static final int MODE_SEARCH_ACTION = 0;
    private static final int MODE_AUTO = 1;

    private final EditText editText;
    private final ImageView clearImageView;
    private SearchViewInterface searchViewInterface;
    private int searchMode = MODE_SEARCH_ACTION;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_helpers_search_view, this, true);
        editText = findViewById(R.id.search_view_edit);
        clearImageView = findViewById(R.id.search_view_clear);
        // Hidden at first because the field starts empty; onTextChanged toggles it afterwards.
        clearImageView.setVisibility(View.GONE);
        clearImageView.setOnClickListener(v -> {
            editText.setText("");
            // In auto mode the setText above has already delivered through the watcher, so this
            // check avoids a second delivery.
            if (searchMode == MODE_SEARCH_ACTION) {
                deliver();
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the IME search action or an Enter key-down from a hardware key event;
            // returning true consumes it, and everything else, including Enter key-up, falls
            // through.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                deliver();
                return true;
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearImageView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchMode == MODE_AUTO) {
                    deliver();
                }
            }
        });
    }

    private void deliver() {
        if (searchViewInterface != null) {
            // The text is trimmed, so "  tea " is delivered as "tea"; nothing is sent while no
            // listener is set.
            searchViewInterface.getText(editText.getText().toString().trim());
        }
    }

    public void setHintText(String hintText) {
        editText.setHint(hintText);
    }

    /**
     * Only changes which later events deliver; the current text is not delivered here.
     */
    public void setSearchMode(int searchMode) {
        this.searchMode = searchMode;
    }

    public void setSearchViewInterface(SearchViewInterface searchViewInterface) {
        this.searchViewInterface = searchViewInterface;
    }
}

/*
 * Base activity for the login screens that share one two-field layout. It binds the common
 * widgets, wires a clear button to each field that shows only while that field has text, and
 * supplies a LoginPresenter. It registers itself on the EventBus in initEventAndData, unregisters
 * in onDestroy, and closes itself when event code -1254 arrives. Subclasses may opt out of the
 * first field's text watcher.
 */
package com.elmelio.home_module.ui.login.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.login.presenter.ILoginContract;
import com.elmelio.home_module.ui.login.presenter.LoginPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbsLoginActivity extends BaseMvpActivity<ILoginContract.Presenter> implements ILoginContract.View {

    /**
     * The protected widgets are filled in initEventAndData and used by subclasses. The two clear
     * containers stay private because only this class toggles them.
     */
    protected LinearLayout codeLinearLayout;
    protected TextView forgetPwdTextView;
    private LinearLayout oneClearLinearLayout;
    private LinearLayout twoClearLinearLayout;
    protected TextView titleTextView;
    protected TextView oneTitleTextView;
    protected EditText oneEditText;
    protected TextView twoTitleTextView;
    protected EditText twoEditText;
    protected Button codeButton;
    protected Button nextButton;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_new_login_common;
    }

    @Override
    protected void initEventAndData() {
        // The isRegister check keeps a repeated call from registering the same subscriber twice.
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this);
        }
        titleTextView = findViewById(R.id.titleTextView);
        oneTitleTextView = findViewById(R.id.oneTitleTextView);
        oneEditText = findViewById(R.id.oneEditText);
        twoTitleTextView = findViewById(R.id.twoTitleTextView);
        twoEditText = findViewById(R.id.twoEditText);
        codeLinearLayout = findViewById(R.id.codeLinearLayout);
        codeButton = findViewById(R.id.codeButton);
        nextButton = findViewById(R.id.nextButton);
        forgetPwdTextView = findViewById(R.id.forgetPwdTextView);
        oneClearLinearLayout = findViewById(R.id.oneClearLinearLayout);
        twoClearLinearLayout = findViewById(R.id.twoClearLinearLayout);

        // Clearing the text also fires the field's text watcher, when one is registered, which
        // then hides this clear button.
        oneClearLinearLayout.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View view) {
                oneEditText.setText("");
            }
        });
        twoClearLinearLayout.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View view) {
                twoEditText.setText("");
            }
        });
        // When a subclass returns false, the first clear button keeps whatever visibility the
        // layout gives it and no longer follows the field's text.
        if (registerOneEditTextEvent()) {
            oneEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Shows the clear button for any non-empty value. For example, typing "1"
                    // shows it, and deleting back to "" hides it with GONE so it takes no space.
                    if (StrUtil.getDefaultValue(editable).length() > 0) {
                        oneClearLinearLayout.setVisibility(View.VISIBLE);
                    } else {
                        oneClearLinearLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
        twoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (StrUtil.getDefaultValue(editable).length() > 0) {
                    twoClearLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    twoClearLinearLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Hook for subclasses; the default of true enables the visibility watcher on the first field.
     */
    protected boolean registerOneEditTextEvent() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread. Null events and every code
     * other than -1254 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType type) {
        if (type == null) {
            return;
        }
        if (type.getEventCode() == -1254) {
            finish();
        }
    }

    @Override
    protected ILoginContract.Presenter initPresenter() {
        return new LoginPresenter();
    }

    /**
     * Empty defaults, so subclasses override only the callbacks they need.
     */
    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showError(String message) {

    }

    /**
     * Returns null, so this base class supplies no status bar view.
     */
    @Override
    protected View getStatusBarView() {
        return null;
    }
}

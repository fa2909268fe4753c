/*
 * Screen with two panels picked by an int "tag" extra. Tag 1 or 2 shows the linShow panel (submit
 * button) and hides linSelect. Tag 9 shows the linSelect panel (create and join buttons) and hides
 * linShow. The same choice is made at start and in onNewIntent, so a reused instance updates its
 * panels. Create opens ProjectRegisterActivity, join opens JoinProjectActivity, and submit, the
 * toolbar's left button and the back key all go to the login route and finish.
 */
package com.elmelio.home_module.ui.demo.view;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.common_library.ui.register.project.view.ProjectRegisterActivity;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;

public class JoinSelectActivity extends BaseActivity {

    @BindView(R2.id.btn_create)
    Button btnCreate;
    @BindView(R2.id.btn_join)
    Button btnJoin;
    @BindView(R2.id.lin_select)
    LinearLayout linSelect;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.lin_show)
    LinearLayout linShow;
    /**
     * -1 means no tag was given. The value stays in place when a later intent has no extras. For
     * example, launched with tag 1 and then re-delivered an intent without extras, tag stays 1 and
     * linShow is shown again.
     */
    private int tag = -1;

    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_project;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
        // getInt returns -1 when the extras have no "tag" key.
        if (getIntent().getExtras() != null) {
            tag = getIntent().getExtras().getInt("tag", -1);
        }
        // Tags 1 and 2 produce the same visibility.
        if (tag == 1) {
            linShow.setVisibility(View.VISIBLE);
            linSelect.setVisibility(View.GONE);
        } else if (tag == 2) {
            linShow.setVisibility(View.VISIBLE);
            linSelect.setVisibility(View.GONE);
        } else if (tag == 9) {
            linSelect.setVisibility(View.VISIBLE);
            linShow.setVisibility(View.GONE);
        }
        autoToolbar.leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().
                        build("/home/loginActivity")
                        .navigation(JoinSelectActivity.this);
                finish();
            }
        });
    }

    /**
     * A back key-down goes to the login route and is consumed with true. Every other key goes to
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ARouter.getInstance().
                    build("/home/loginActivity")
                    .navigation(this);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void isStart() {

    }

    /**
     * One handler serves all three buttons and uses the clicked view's id to choose the action.
     */
    @OnClick({R2.id.btn_create, R2.id.btn_join, R2.id.btn_submit})
    public void onViewClicked(View view) {
        // A tap that NoDoubleClickUtils reports as a double click does nothing.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // R.id values are not constants in a library module, so no switch
            int id = view.getId();
            if (id == R.id.btn_create) {
                readyGo(ProjectRegisterActivity.class);
            } else if (id == R.id.btn_join) {
                readyGo(JoinProjectActivity.class);
            } else if (id == R.id.btn_submit) {
                ARouter.getInstance().
                        build("/home/loginActivity")
                        .navigation(JoinSelectActivity.this);
                finish();
            }
        }
    }

    /**
     * Runs when an existing instance gets a new intent. getIntent() would still return the earlier
     * intent, so the extras are read from the parameter.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            tag = intent.getExtras().getInt("tag", -1);
        }
        if (tag == 1) {
            linShow.setVisibility(View.VISIBLE);
            linSelect.setVisibility(View.GONE);
        } else if (tag == 2) {
            linShow.setVisibility(View.VISIBLE);
            linSelect.setVisibility(View.GONE);
        } else if (tag == 9) {
            linSelect.setVisibility(View.VISIBLE);
            linShow.setVisibility(View.GONE);
        }
        // Setting the listener again replaces the earlier one, so the button keeps a single
        // handler.
        autoToolbar.leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().
                        build("/home/loginActivity")
                        .navigation(JoinSelectActivity.this);
                finish();
            }
        });
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String msg) {

    }
}

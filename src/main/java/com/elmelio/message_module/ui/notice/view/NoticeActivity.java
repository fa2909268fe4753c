/*
 * Hosts two NoticeTypeFragment pages, for type "1" and type "2", in one container and switches
 * between them with two tab labels. select keeps the labels' selected state and the visible
 * fragment in step, both at start and on every tab tap.
 */
package com.elmelio.message_module.ui.notice.view;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.notice.fragment.NoticeTypeFragment;
import com.elmelio.message_module.ui.notice.presenter.INoticeContract;
import com.elmelio.message_module.ui.notice.presenter.NoticePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知：异常、提醒两个分类；position 1 打开提醒，其它打开异常
 */
public class NoticeActivity extends BaseMvpActivity<INoticeContract.Presenter> implements INoticeContract.View {
    public int position;
    private TextView alarmTextView;
    private TextView remindTextView;
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_notice;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected INoticeContract.Presenter initPresenter() {
        return new NoticePresenter();
    }

    @Override
    protected void initEventAndData() {
        // The field's default of 0 is the fallback when the extra is missing.
        position = getIntent().getIntExtra("position", position);
        alarmTextView = findViewById(R.id.alarmTextView);
        remindTextView = findViewById(R.id.remindTextView);
        fragments.add(NoticeTypeFragment.newInstance("1"));
        fragments.add(NoticeTypeFragment.newInstance("2"));
        // Both fragments are added at once, and the last argument is the index shown first; for
        // example, position 5 shows index 0.
        FragmentUtils.add(getSupportFragmentManager(), fragments, R.id.contentFrameLayout, position == 1 ? 1 : 0);
        alarmTextView.setOnClickListener(v -> select(0));
        remindTextView.setOnClickListener(v -> select(1));
        select(position == 1 ? 1 : 0);
    }

    private void select(int index) {
        alarmTextView.setSelected(index == 0);
        remindTextView.setSelected(index == 1);
        // Shows the fragment at index and hides the other, without recreating either.
        FragmentUtils.showHide(index, fragments);
    }

    @Override
    protected void isStart() {

    }
}

/*
 * Lists the user's projects on one side and the selected project's car teams on the other,
 * choosing the first project as soon as the project list arrives. Selecting a project stores its
 * id in projectId, which the team query and the add and edit screens all read. Adding, editing and
 * deleting happen in other activities; this screen learns of them only through EventBus events and
 * then requeries the teams of the current project. Registration with EventBus lasts from
 * initEventAndData to onDestroy.
 */
package com.elmelio.home_module.ui.carteam.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.carteam.adapters.TeamProjectAdapter;
import com.elmelio.home_module.ui.carteam.presenter.CarTeamPresenter;
import com.elmelio.home_module.ui.carteam.presenter.ICarTeamContract;
import com.elmelio.network_library.model.people.PeopleProjectBean;
import com.elmelio.network_library.model.team.CarGroupBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的车队：左侧为本人的项目，右侧为所选项目的车队；可新增车队，点击车队进入编辑，长按进入删除。
 * 新增、编辑、删除完成后（事件 -1128、-1129、-1130）重新查询当前项目的车队。
 */
@Route(path = "/home/carTeamActivity")
public class CarTeamActivity extends BaseMvpActivity<ICarTeamContract.Presenter> implements ICarTeamContract.View {

    private TeamProjectAdapter<PeopleProjectBean> projectAdapter;
    private TeamProjectAdapter<CarGroupBean> teamAdapter;
    /**
     * Null until a project is selected; getTeams sends nothing while it is empty.
     */
    private String projectId;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_car_team;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Registered here and unregistered in onDestroy, so events posted by the child screens
        // reach onEvent while this activity lives.
        EventBusUtils.register(this);
        AutoToolbar autoToolbar = findViewById(R.id.auto_toolbar);
        autoToolbar.setTitle(getString(R.string.set_my_team));
        RecyclerView projectRecyclerView = findViewById(R.id.projectRecyclerView);
        RecyclerView teamRecyclerView = findViewById(R.id.teamRecyclerView);
        projectAdapter = new TeamProjectAdapter<>();
        teamAdapter = new TeamProjectAdapter<>();
        projectRecyclerView.setAdapter(projectAdapter);
        teamRecyclerView.setAdapter(teamAdapter);
        projectAdapter.setOnItemClickListener((adapter, view, position) -> selectProject(position));
        teamAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, EditCarTeamActivity.class);
            intent.putExtra("projectId", projectId);
            // The editor gets projectId and the team, while the delete screen gets only the team.
            intent.putExtra("bean", teamAdapter.getItem(position));
            startActivity(intent);
        });
        teamAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, DeleteCarTeamActivity.class);
            intent.putExtra("bean", teamAdapter.getItem(position));
            startActivity(intent);
            // Returning true consumes the long press, so it does not also act as a click that
            // opens the editor.
            return true;
        });
        // NoDoubleClickListener keeps a quick second tap from opening two add screens.
        findViewById(R.id.addTextView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(CarTeamActivity.this, AddCarTeamActivity.class);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void isStart() {
        mPresenter.queryUserProject(new HttpParams(ApiUrls.USER_PROJECT));
    }

    private void selectProject(int position) {
        PeopleProjectBean project = projectAdapter.getItem(position);
        // A null item leaves the selection, projectId and the team list untouched.
        if (project == null) {
            return;
        }
        projectAdapter.setSelectPosition(position);
        // The whole list is redrawn so the highlight also leaves the previously selected row.
        projectAdapter.notifyDataSetChanged();
        projectId = project.getProjectId();
        getTeams();
    }

    private void getTeams() {
        // No request is sent for a null or empty id, which covers events that arrive before any
        // selection.
        if (TextUtils.isEmpty(projectId)) {
            return;
        }
        HttpParams params = new HttpParams(ApiUrls.VEH_GROUP);
        params.put("projectId", projectId);
        mPresenter.getVehGroup(params);
    }

    @Override
    protected ICarTeamContract.Presenter initPresenter() {
        return new CarTeamPresenter(this);
    }

    @Override
    public void showResult(Object result, String tag) {
        if (TextUtils.equals(tag, CarTeamPresenter.codeUserProject)) {
            List<PeopleProjectBean> projects = (List<PeopleProjectBean>) result;
            projectAdapter.setNewData(projects);
            // An empty project list selects nothing, so no team query is sent.
            if (CollectionUtils.isNotEmpty(projects)) {
                selectProject(0);
            }
        } else if (TextUtils.equals(tag, CarTeamPresenter.codeCarTeam)) {
            teamAdapter.setNewData((List<CarGroupBean>) result);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        // A null event or any other code is ignored; the reload uses whichever project is selected
        // when the event arrives.
        if (event != null && (event.getEventCode() == -1128 || event.getEventCode() == -1129 || event.getEventCode() == -1130)) {
            getTeams();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}

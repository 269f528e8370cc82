/*
 * Shows the list of project managers and lets the user open the add screen or delete a row.
 * ProjectManagerPresenter does the loading and deleting and reports back through
 * showProjectManagerList and handleDelete. initData creates and registers the presenter before the
 * first fetch, and registers with EventBus, which onDestroy undoes.
 */
package com.zallalia.bluecollar.ui.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.EditProjectManagerEvent;
import com.zallalia.bluecollar.data.info.ProjectManagerInfo;
import com.zallalia.bluecollar.http.contract.personal.ProjectManagerContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.ProjectManagerPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.personal.adapter.ProjectManagerDatabaseAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists project managers and deletes them through the presenter. The list reloads when an
 * EditProjectManagerEvent with flag EDIT_PROJECT_MANAGER_SUCCESS arrives.
 */
public class ProjectManagerDataBaseActivity extends BaseActivity implements ProjectManagerContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;

    private ProjectManagerPresenter projectManagerPresenter;

    private ProjectManagerDatabaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_manager_database);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("项目经理库");
        ivRight.setImageResource(R.mipmap.ic_add_right);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter = new ProjectManagerDatabaseAdapter(this));
        // A delete tap looks up the row's account number and sends it, with the row position, to
        // the presenter. The row itself is removed later in handleDelete.
        adapter.setOnItemDeleteListener(new ProjectManagerDatabaseAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                String managerAccount = adapter.getItem(position).getAccountNumber();
                projectManagerPresenter.deleteProjectManager(position, managerAccount);
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter must exist before the first fetch. addPresenter hands it to BaseActivity.
        projectManagerPresenter = new ProjectManagerPresenter(this, PersonalModel.newInstance());
        addPresenter(projectManagerPresenter);
        projectManagerPresenter.getProjectManagerList();
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // 添加
                EditProjectManagerActivityStarter.start(this,  "添加", null, "", "");
                break;
        }
    }

    @Override
    public void showProjectManagerList(ProjectManagerInfo data) {
        // Replaces the adapter's rows with the list carried by the response.
        adapter.loadData(data.getList());
    }

    @Override
    public void handleDelete(int position) {
        // Removes the row at the position that was passed with the delete request.
        adapter.handleDelete(position);
    }

    //eventBus接受
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditProjectManagerEvent event) {
        // Only EDIT_PROJECT_MANAGER_SUCCESS reloads the list; other flags on this event are
        // ignored.
        if (event.getEventFlag() == Contract.ProjectManagerEventFlag.EDIT_PROJECT_MANAGER_SUCCESS) {
            // 更新项目经理列表
            projectManagerPresenter.getProjectManagerList();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down, so no event is delivered to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

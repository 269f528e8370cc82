/*
 * Sets up the shared group screen for creating a new group: it relabels the titles, shows the add
 * button and registers an add presenter. Tapping that button runs the input check, and only a
 * passing check reaches doAddGroup. When the presenter reports success through dealResult, the
 * screen broadcasts an add-success group event, returns RESULT_OK and closes.
 */
package com.zallalia.bluecollar.ui.manager;

import android.view.View;

import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.GroupEvent;
import com.zallalia.bluecollar.http.contract.manager.GGroupAddContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.GGroupAddPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>新增班组</p>
 */
public class AddGroupActivity extends BaseGroupActivity
        implements GGroupAddContract.View {

    protected GGroupAddPresenter mAddPresenter;

    @Override
    protected void initUI() {
        // The base setup runs first so the labels it binds exist before they are overwritten here.
        super.initUI();
        tvTitle.setText("添加班组");
        tvMonitorTitle.setText("添加班长");
        tvMonitorName.setText("添加");
        tvMemberTitle.setText("添加班组成员");
        showAddButton(true);
    }

    @Override
    protected void initData() {
        super.initData();
        mAddPresenter = new GGroupAddPresenter(this, ManagerModel.newInstance());
        addPresenter(mAddPresenter);
    }

    @Override
    @OnClick({R.id.bt_add_group})
    public void onViewClicked(View view) {
        // The base class handles its own clicks first; this override only adds the add-group
        // button.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.bt_add_group:
                addGroup();
                break;
            default:
                break;
        }
    }

    private void addGroup() {
        // The add goes ahead only when checkInputContent returns false.
        if (!checkInputContent()) {
            doAddGroup();
        }
    }

    protected void doAddGroup() {

    }

    @Override
    public void dealResult() {
        // 新增班组
        EventBus.getDefault().post(new GroupEvent().setEventFlag(Contract.GroupWorkerEventFlag.ADD_GROUP_SUCCESS));
        setResult(RESULT_OK);
        finish();
    }
}

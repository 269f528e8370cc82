/*
 * Screen for adding a project manager or editing an existing one, switched by the editType
 * argument with the values "添加" and "编辑". For any other value the title and button text stay empty
 * and the confirm button does nothing. initUI sets the title and button text for the mode and
 * pre-fills name and phone from the arguments. The confirm button validates the inputs and sends
 * them through the presenter. On success, showEditResult shows a message, posts an
 * EditProjectManagerEvent on the default EventBus and closes the screen.
 */
package com.zallalia.bluecollar.ui.personal;

import activitystarter.Arg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.EditProjectManagerEvent;
import com.zallalia.bluecollar.http.contract.personal.EditProjectManagerContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.EditProjectManagerPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.RegexUtils;
import com.zallalia.bluecollar.util.widget.InputItemView;

import org.greenrobot.eventbus.EventBus;

public class EditProjectManagerActivity extends BaseActivity implements EditProjectManagerContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.input_name)
    InputItemView inputName;
    @BindView(R.id.input_phone)
    InputItemView inputPhone;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * 用于区分编辑和添加状态
     */
    @Arg
    String editType;
    /**
     * Values passed in by the caller; in edit mode the inputs are compared with name and phone to
     * skip a save when nothing changed.
     */
    @Arg
    String name;
    /**
     * Identifies the record being edited; only the edit path sends it to the presenter.
     */
    @Arg
    String id;
    @Arg
    String phone;

    private EditProjectManagerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_project_manager);
    }

    @Override
    protected void initUI() {
        String titleName = "";
        String btnSureText = "";
        switch (editType) {
            case "添加":
                titleName = "添加项目经理";
                btnSureText = "确认添加";
                break;
            case "编辑":
                titleName = "编辑项目经理";
                btnSureText = "确认修改";
                break;
        }
        tvTitle.setText(titleName);
        btnSure.setText(btnSureText);

        // 当状态为“编辑”的时候
        if (!TextUtils.isEmpty(name)) {
            inputName.setContent(name);
        }
        if (!TextUtils.isEmpty(phone)) {
            inputPhone.setContent(phone);
        }
    }

    @Override
    protected void initData() {
        // The presenter is created here and registered with addPresenter; both confirm paths call
        // it.
        presenter = new EditProjectManagerPresenter(this, PersonalModel.newInstance());
        addPresenter(presenter);
    }

    @OnClick({R.id.iv_back, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                String nameStr = inputName.getContent();
                String phoneStr = inputPhone.getContent();

                // The two checks are independent, and editType can match at most one of them, so
                // at most one path runs per click.
                if (TextUtils.equals(editType, "添加")) {
                    addProjectManager(nameStr, phoneStr);
                }
                if (TextUtils.equals(editType, "编辑")) {
                    updateProjectManager(nameStr, phoneStr);
                }
                break;
        }
    }

    // 更新数据
    private void updateProjectManager(String nameStr, String phoneStr) {
        // Checks run in order and stop at the first failure: empty name, then empty phone, then
        // phone format via RegexUtils.isMobileExact.
        if (TextUtils.isEmpty(nameStr)) {
            showError("请输入用户名");
        } else if (TextUtils.isEmpty(phoneStr)) {
            showError("请输入联系电话");
        } else if (!RegexUtils.isMobileExact(phoneStr)) {
            showError("请输入正确的联系电话");
        } else if (TextUtils.equals(nameStr, name) && TextUtils.equals(phoneStr, phone)) {
            finish();
        } else {
            presenter.editProjectManagerList(id, nameStr, phoneStr);
        }
    }

    // 添加数据
    private void addProjectManager(String nameStr, String phoneStr) {
        if (TextUtils.isEmpty(nameStr)) {
            showError("请输入用户名");
        } else if (TextUtils.isEmpty(phoneStr)) {
            showError("请输入联系电话");
        } else if (!RegexUtils.isMobileExact(phoneStr)) {
            showError("请输入正确的联系电话");
        } else {
            // Adding sends null where editing sends the id argument; both modes use the same
            // presenter call.
            presenter.editProjectManagerList(null, nameStr, phoneStr);
        }
    }

    @Override
    public void showEditResult() {
        showError("保存成功");
        // The event carries EDIT_PROJECT_MANAGER_SUCCESS and is posted before finish, so any
        // subscriber registered on the default EventBus can react to the saved change.
        EventBus.getDefault().post(new EditProjectManagerEvent(Contract.ProjectManagerEventFlag.EDIT_PROJECT_MANAGER_SUCCESS));
        finish();
    }
}

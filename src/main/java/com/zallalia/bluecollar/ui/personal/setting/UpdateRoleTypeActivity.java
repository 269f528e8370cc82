/*
 * Lets the user pick a role from a list the server returns and submits the choice. initData reads
 * the update flag, asks the presenter for roles and sets up the adapter. showRoleType keeps known
 * roles, gives each an icon and loads them. Submit maps the adapter's checked position back into
 * the same list to get the type and value. showUpdateResult saves the returned login info, posts
 * an account event and returns RESULT_OK to the caller.
 */
package com.zallalia.bluecollar.ui.personal.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.event.AccountEvent;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.info.LoginInfo;
import com.zallalia.bluecollar.data.info.RoleTypeInfo;
import com.zallalia.bluecollar.http.contract.personal.UpdateRoleTypeContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.UpdateRoleTypePresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.personal.adapter.RoleTypeAdapter;
import com.zallalia.bluecollar.util.LoginUtil;
import com.zallalia.bluecollar.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择/更新用户身份
 */
public class UpdateRoleTypeActivity extends BaseActivity implements UpdateRoleTypeContract.View {
    /**
     * Intent extra key for the update flag; a missing extra reads as false.
     */
    public static final String IS_UPDATE = "IsUpdate";
    private UpdateRoleTypePresenter mUpdatePresenter;
    @BindView(R.id.rv_role_type)
    RecyclerView rvRoleType;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_right)
    TextView tvRight;


    /**
     * Filled only by showRoleType and loaded into the adapter as is, so adapter positions equal
     * indices in this list.
     */
    private List<RoleTypeInfo> mTypeList;
    private RoleTypeAdapter mTypeAdapter;
    /**
     * 是否切换身份
     */
    private boolean mIsUpdate;

    public UpdateRoleTypeActivity() {
        mTypeList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_role_type);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("选择身份");
        tvTips.setText(new SpanUtils()
                .append("温馨提示：")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_yellow))
                .append("选对身份，才能使用劳务管理和招聘对应的功能哦！")
                .create());
    }

    @Override
    protected void initData() {
        // Read before queryRoleType is called, because showRoleType uses this flag to decide
        // whether the project-manager role is kept.
        mIsUpdate = getIntent().getBooleanExtra(IS_UPDATE, false);

        mUpdatePresenter = new UpdateRoleTypePresenter(this, PersonalModel.newInstance());
        addPresenter(mUpdatePresenter);
        mUpdatePresenter.queryRoleType();

        rvRoleType.setLayoutManager(new LinearLayoutManager(this));
        mTypeAdapter = new RoleTypeAdapter(this);
        rvRoleType.setAdapter(mTypeAdapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                int checkedPosition = mTypeAdapter.getCheckedPosition();

                Log.d("checkedPosition", "checkedPosition -->" + checkedPosition);

                // The adapter reports -1 when no role is checked, so submit stops here instead of
                // indexing the list.
                if (checkedPosition == -1) {
                    showError("请选择身份类型");
                    return;
                }

                // The stored type and value of the checked role are sent together with the update
                // flag.
                int type = mTypeList.get(checkedPosition).getType();
                int role = mTypeList.get(checkedPosition).getValue();
                mUpdatePresenter.updateRoleType(mIsUpdate, type, role);
                break;
        }
    }

    @Override
    public void showRoleType(List<RoleTypeInfo> data) {
        // Roles of type 1 and type 2 are kept only for the listed values; any other type or value
        // is dropped and never shown.
        for (RoleTypeInfo datum : data) {
            if (datum.getType() == 1) {
                switch (datum.getValue()) {
                    case Consts.Role.ROLE_WORKER:
                        datum.setResourcceId(R.mipmap.ic_role_worker);
                        mTypeList.add(datum);
                        break;
                    case Consts.Role.ROLE_PROJECT_MANAGER:
                        datum.setResourcceId(R.mipmap.ic_role_project_manager);
                        // With the update flag true the project-manager role still gets an icon
                        // but is left out of the list.
                        if (!mIsUpdate) {   // 如果是切换身份，则不保留项目经理
                            mTypeList.add(datum);
                        }
                        break;
                }
            } else if (datum.getType() == 2) {
                switch (datum.getValue()) {
                    case Consts.Role.ROLE_PROJECT_CONTRUCTOR:
                        datum.setResourcceId(R.mipmap.ic_role_project_contructor);
                        mTypeList.add(datum);
                        break;
                    case Consts.Role.ROLE_GROUP:
                        datum.setResourcceId(R.mipmap.ic_role_group);
                        mTypeList.add(datum);
                        break;
                    case Consts.Role.ROLE_SPECIAL_CONTRUCTOR:
                        datum.setResourcceId(R.mipmap.ic_role_special_contructor);
                        mTypeList.add(datum);
                        break;
                }
            }
        }
        mTypeAdapter.loadData(mTypeList);
    }

    @Override
    public void showUpdateResult(LoginInfo userInfo) {

        LoginUtil loginUtil = new LoginUtil();
        // The login info returned after the role change is stored before the event is posted, so
        // listeners that handle it see the new role.
        loginUtil.saveLoginInfo(userInfo);

        EventBus.getDefault().post(new AccountEvent(Contract.AccountFlag.UPDATE_ROLE_TYPE));

        // SettingActivity finishes itself when it gets RESULT_OK for its role-switch request.
        setResult(Activity.RESULT_OK);
        finish();
    }
}

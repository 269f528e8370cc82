/*
 * Shows the personal roles fetched from the server as tags and sends the chosen role to the
 * server, either as a new role registration or as a profile completion. initData builds four
 * presenters and asks for the member types. dealMemberType fills three parallel lookups, builds
 * the tag adapter and preselects the role whose value is 15. The tag listener keeps mIndustry and
 * the description text in step with the selection. The sure button calls doRegister, which picks
 * the request from whether a mobile and SMS code arrived in the arguments. Both success callbacks
 * hand the LoginInfo to LoginUtil together with the login presenter.
 */
package com.zallalia.bluecollar.ui.personal.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.CompleteInfoEntity;
import com.zallalia.bluecollar.data.info.LoginInfo;
import com.zallalia.bluecollar.data.info.MemberTypeInfo;
import com.zallalia.bluecollar.http.contract.common.MemberTypeContract;
import com.zallalia.bluecollar.http.contract.common.SmsCodeContract;
import com.zallalia.bluecollar.http.contract.personal.CompleteInfoContract;
import com.zallalia.bluecollar.http.contract.personal.LoginEMContract;
import com.zallalia.bluecollar.http.contract.personal.RegisterRoleContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.common.MemberTypePresenter;
import com.zallalia.bluecollar.http.presenter.personal.CompleteInfoPresenter;
import com.zallalia.bluecollar.http.presenter.personal.LoginEMPresenter;
import com.zallalia.bluecollar.http.presenter.personal.RegisterRolePresenter;
import com.zallalia.bluecollar.ui.base.BaseFragment;
import com.zallalia.bluecollar.ui.personal.adapter.RoleTagAdapter;
import com.zallalia.bluecollar.util.LoginUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 个人用户注册
 */
public class RegisterPersonalFragment extends BaseFragment implements SmsCodeContract.View, RegisterRoleContract.View, MemberTypeContract.View
, CompleteInfoContract.View, LoginEMContract.View {

    /**
     * Filled by RegisterPersonalFragment_ViewBinding from the layout inflated in onCreateView.
     */
    @BindView(R.id.tag_personal_role)
    TagFlowLayout tagPersonalRole;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_industry_desc)
    TextView tvIndustryDesc;

    /**
     * Read from the "loginIntentSrc" argument in initData.
     */
    private String mIntentSrc;

    private MemberTypePresenter memberTypePresenter;
    private RegisterRolePresenter registerRolePresenter;
    private CompleteInfoPresenter completeInfoPresenter;
    private LoginEMPresenter loginEMPresenter;
    private LoginUtil loginUtil;
    private RoleTagAdapter mTagAdapter;
    /**
     * Both default to the empty string when the argument keys are absent; only when both are
     * non-empty does doRegister take the completion path.
     */
    private String mMobile;
    private String mSmsCode;

    /**
     * memberTypes maps a role name to its value, memberTypeName holds the names in tag order, and
     * mDescMap maps a name to its description. A tag position indexes memberTypeName, and the name
     * it holds is the key into the two maps.
     */
    private Map<String, Integer> memberTypes=new HashMap<>();
    private List<String> memberTypeName= new ArrayList<>();
    private Map<String, String> mDescMap=new HashMap<>();
    /**
     * Holds the selected role value, with -1 meaning nothing is selected. It starts at
     * WORKER_VALUE, so a press before the member types arrive registers with 15.
     */
    private int mIndustry=15;
    /**
     * The role value that dealMemberType preselects when the server's list contains it.
     */
    private static final int WORKER_VALUE=15;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_role, container, false);
        return view;
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void initData() {
        // Each presenter gets this fragment as its view, so its results come back through the deal
        // callbacks below.
        memberTypePresenter = new MemberTypePresenter(this, CommonModel.newInstance());
        registerRolePresenter = new RegisterRolePresenter(this, PersonalModel.newInstance());
        completeInfoPresenter = new CompleteInfoPresenter(this, PersonalModel.newInstance());
        loginEMPresenter = new LoginEMPresenter(this, PersonalModel.newInstance());
        addPresenter(memberTypePresenter);
        addPresenter(registerRolePresenter);
        addPresenter(completeInfoPresenter);
        addPresenter(loginEMPresenter);
        loginUtil = new LoginUtil(getActivity());
        // The request is sent before the arguments are read; its answer arrives later in
        // dealMemberType.
        memberTypePresenter.queryMemberType();

        // getArguments() is dereferenced without a null check, so the fragment must be created
        // with arguments, as RegisterRoleActivity does.
        Bundle bundle = getArguments();
        mIntentSrc = bundle.getString("loginIntentSrc");
        // The "" default keeps these fields non-null when the activity leaves the keys out, which
        // it does unless both values are non-empty.
        mMobile=bundle.getString("MobileToComplete","");
        mSmsCode=bundle.getString("SmsCodeToComplete","");
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked(View view) {
        // Only btn_sure is bound to this handler, so it is the only case.
        switch (view.getId()) {
            case R.id.btn_sure:
                doRegister();
                break;
        }
    }

    /**
     * 进行注册或完善
     */
    private void doRegister() {
        // -1 is set when the tag selection is empty, or when the fetched list has no role of value
        // 15.
        if (mIndustry!=-1) {
            // If either value is empty the role is registered directly with type 1. If both are
            // present, a completion entity carrying the code, industry, mobile and type 1 is sent
            // instead. Example: mobile "" and code "1234" gives registerRole(1, mIndustry).
            if (TextUtils.isEmpty(mMobile) || TextUtils.isEmpty(mSmsCode)) {
                registerRolePresenter.registerRole(1, mIndustry);
            } else {
                CompleteInfoEntity entity=new CompleteInfoEntity.Builder().code(mSmsCode).industry(mIndustry).mobile(mMobile).type(1).build();
                completeInfoPresenter.doCompleteInfo(entity);
            }
        } else {
            showError("请选择您的身份");
        }
    }

    @Override
    public void dealMemberType(MemberTypeInfo info) {
        // The two collections are reset so a repeated response does not append. mDescMap is not
        // cleared; its entries are overwritten by name.
        memberTypeName.clear();
        memberTypes.clear();
        String selectName="";
        // If two jobs share a name, the list gets both entries but the maps keep only the later
        // value. Both tags then resolve to that later value.
        for (MemberTypeInfo.JobsBean jobsBean : info.getJobs()) {
            memberTypes.put(jobsBean.getName(),jobsBean.getValue());
            mDescMap.put(jobsBean.getName(),jobsBean.getDesc());
            memberTypeName.add(jobsBean.getName());
            // If several jobs have value 15, the last one seen is preselected.
            if (jobsBean.getValue()==WORKER_VALUE) {
                selectName=jobsBean.getName();
            }
        }
        mTagAdapter = new RoleTagAdapter(getActivity(), memberTypeName);
        tagPersonalRole.setAdapter(mTagAdapter);
        // When a value-15 job was found, its position is marked selected, its description is shown
        // and mIndustry is set to 15. Otherwise the description is blanked and mIndustry becomes
        // -1.
        if (memberTypeName.indexOf(selectName)!=-1) {
            mTagAdapter.setSelectedList(new int[]{memberTypeName.indexOf(selectName)});
            String desc=new StringBuilder().append(getString(R.string.register_role_desc)).append(mDescMap.get(selectName)).toString();
            tvIndustryDesc.setText(desc);
            mIndustry=WORKER_VALUE;
        } else {
            tvIndustryDesc.setText("");
            mIndustry=-1;
        }

        // Only the first position in the selection set is used. Example: tags [A→3, B→15] with
        // position 0 selected sets mIndustry to 3 and shows A's description.
        tagPersonalRole.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.iterator().hasNext()) {
                    int selectPos = selectPosSet.iterator().next();
                    // Unboxes the Integer found by name from memberTypes.
                    mIndustry = memberTypes.get(memberTypeName.get(selectPos));
                    String desc=new StringBuilder().append(getString(R.string.register_role_desc)).append(mDescMap.get(memberTypeName.get(selectPos))).toString();
                    tvIndustryDesc.setText(desc);
                } else {
                    tvIndustryDesc.setText("");
                    mIndustry=-1;
                }

            }
        });

    }

    @Override
    public void dealRegisterResult(LoginInfo info) {
        // showError is used here to display the success message.
        showError("注册成功");
        // Registration and completion share this success path and both pass loginEMPresenter to
        // LoginUtil.
        loginUtil.registerSuccess(info, loginEMPresenter);
    }

    /**
     * 完善信息返回结果
     * @param info
     */
    @Override
    public void dealCompleteResult(LoginInfo info) {
        showError("注册成功");
        // Same handling as dealRegisterResult.
        loginUtil.registerSuccess(info, loginEMPresenter);
    }
}

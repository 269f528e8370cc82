/*
 * Lets the user pick one role and submits that choice. initData wires four presenters, starts the
 * member-type query and reads the launch arguments. dealMemberType then fills two tag lists: a
 * fixed list of three key roles and a list of the remaining server roles. Their selection
 * listeners keep mIndustry and the description text in step. On confirm, Type 1 either completes
 * info with the passed mobile and SMS code or registers the role alone, while Type 2 hands the
 * value to SelectUserTypeActivity; both server results end in loginUtil.registerSuccess.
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
import com.zallalia.bluecollar.ui.personal.info.SelectUserTypeActivity;
import com.zallalia.bluecollar.util.LoginUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 角色
 */
public class RegisterCompanyFragment extends BaseFragment implements SmsCodeContract.View,
        RegisterRoleContract.View, MemberTypeContract.View,
        CompleteInfoContract.View, LoginEMContract.View {

    @BindView(R.id.tag_important_role)
    TagFlowLayout tagImportantRole;
    @BindView(R.id.tv_more_role)
    TextView tvMoreRole;
    @BindView(R.id.tag_normal_role)
    TagFlowLayout tagNormalRole;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_industry_desc)
    TextView tvIndustryDesc;

    private CompleteInfoPresenter completeInfoPresenter;
    private LoginEMPresenter loginEMPresenter;
    private MemberTypePresenter memberTypePresenter;
    private RegisterRolePresenter registerRolePresenter;
    private LoginUtil loginUtil;

    private RoleTagAdapter mImportantRoleAdapter, mNormalRoleAdapter;
    /**
     * These fixed role names fill the top list. dealMemberType removes them from the server list,
     * so each name appears in only one list, and their values are looked up by name in
     * memberTypes.
     */
    private List<String> mImportantRoleList = new ArrayList<>(Arrays.asList("工程总包商", "劳务公司/工长/班组长", "专项分包商"));
    /**
     * Maps each role name from the server to its value. It and memberTypeName are cleared before
     * each refill, but mDescMap is not, so older descriptions stay until the same name overwrites
     * them.
     */
    private Map<String, Integer> memberTypes = new HashMap<>();
    private List<String> memberTypeName = new ArrayList<>();
    private Map<String, String> mDescMap = new HashMap<>();

    private String mIntentSrc;
    private String mMobile;
    private String mSmsCode;

    /**
     * A value of -1 means nothing is picked in that list; each list's listener checks the other
     * index to decide whether to refresh the other adapter.
     */
    private int mImportantRoleIndex = -1, mNormalRoleIndex = -1;
    /**
     * Holds the chosen role value, or -1 while none is selected, and doRegister refuses to go on
     * at -1. It is boxed so it can take a map lookup result directly.
     */
    private Integer mIndustry = -1;
    /**
     * Comes from the Type argument: 1 submits to the server and 2 returns the choice to the host
     * activity. Any other value makes confirm do nothing beyond the -1 check.
     */
    private int mType;

    private static final int GROUP_VALUE = 6;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_role, container, false);
        return view;
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void initData() {
        memberTypePresenter = new MemberTypePresenter(this, CommonModel.newInstance());
        registerRolePresenter = new RegisterRolePresenter(this, PersonalModel.newInstance());
        completeInfoPresenter = new CompleteInfoPresenter(this, PersonalModel.newInstance());
        loginEMPresenter = new LoginEMPresenter(this, PersonalModel.newInstance());
        addPresenter(memberTypePresenter);
        addPresenter(registerRolePresenter);
        addPresenter(completeInfoPresenter);
        addPresenter(loginEMPresenter);

        loginUtil = new LoginUtil(getActivity());

        // The query is started here, and both tag lists stay empty until dealMemberType receives
        // the result.
        memberTypePresenter.queryMemberType();

        // getArguments is dereferenced directly, so the fragment must be created with an arguments
        // bundle; the mobile and code default to empty strings when their keys are absent.
        mIntentSrc = getArguments().getString("loginIntentSrc");
        mType = getArguments().getInt("Type");
        mMobile = getArguments().getString("MobileToComplete", "");
        mSmsCode = getArguments().getString("SmsCodeToComplete", "");
    }

    @OnClick({R.id.btn_sure, R.id.tv_more_role})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                //确认
                doRegister();
                break;
            case R.id.tv_more_role:
                // Shows the second role list and hides the link that revealed it; nothing in this
                // class shows the link again.
                tvMoreRole.setVisibility(View.GONE);
                tagNormalRole.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 注册
     */
    private void doRegister() {
        if (mIndustry == -1) {
            showError("请选择您的身份");
        } else {
            if (mType == 1) {
                // Having both a mobile and a code means details are being completed for a number,
                // sent as a CompleteInfoEntity with type 2. If either is missing, only the role is
                // registered, again with 2 as the first argument.
                if (!TextUtils.isEmpty(mMobile) && !TextUtils.isEmpty(mSmsCode)) {
                    CompleteInfoEntity entity = new CompleteInfoEntity.Builder()
                            .code(mSmsCode)
                            .industry(mIndustry)
                            .mobile(mMobile)
                            .type(2)
                            .build();
                    completeInfoPresenter.doCompleteInfo(entity);
                } else {
                    registerRolePresenter.registerRole(2, mIndustry);
                }
            } else if (mType == 2) {
                ((SelectUserTypeActivity) getActivity()).dealSelectResult(mIndustry);
            }
        }

    }

    @Override
    public void dealMemberType(MemberTypeInfo result) {
        memberTypeName.clear();
        memberTypes.clear();
        // For each returned type, the name, value and description are recorded; a repeated name
        // keeps its last value in the maps but is added to memberTypeName again.
        for (MemberTypeInfo.TypesBean typesBean : result.getTypes()) {
            memberTypes.put(typesBean.getName(), typesBean.getValue());
            memberTypeName.add(typesBean.getName());
            mDescMap.put(typesBean.getName(), typesBean.getDesc());
        }
        // removeAll drops every occurrence of the three key names, so the lower list holds only
        // server roles outside the fixed list, in server order.
        memberTypeName.removeAll(mImportantRoleList);
        mNormalRoleAdapter = new RoleTagAdapter(getActivity(), memberTypeName);
        tagNormalRole.setAdapter(mNormalRoleAdapter);
        tagNormalRole.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The layout reports the whole selected set, but only its first position is used.
                // An empty set means the tag was deselected, which clears the description and
                // resets mIndustry to -1.
                if (selectPosSet.iterator().hasNext()) {
                    mNormalRoleIndex = selectPosSet.iterator().next();
                    // The other list's adapter is refreshed only when that list had a selection;
                    // its stored index is left unchanged here.
                    if (mImportantRoleIndex != -1) {
                        mImportantRoleAdapter.notifyDataChanged();
                    }
                    // The position indexes memberTypeName, the same filtered list the adapter
                    // shows, so it matches the visible tag.
                    Integer industryType = memberTypes.get(memberTypeName.get(mNormalRoleIndex));
                    mIndustry = industryType;
                    // The text is the register_role_desc string followed by the server
                    // description; a name with no description appends the text null, from string
                    // concatenation.
                    String desc = getString(R.string.register_role_desc) + mDescMap.get(memberTypeName.get(mNormalRoleIndex));
                    tvIndustryDesc.setText(desc);
                } else {
                    tvIndustryDesc.setText("");
                    mIndustry = -1;
                }
            }
        });
        mImportantRoleAdapter = new RoleTagAdapter(getActivity(), mImportantRoleList);
        tagImportantRole.setAdapter(mImportantRoleAdapter);
        tagImportantRole.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.iterator().hasNext()) {
                    mImportantRoleIndex = selectPosSet.iterator().next();
                    if (mNormalRoleIndex != -1) {
                        mNormalRoleAdapter.notifyDataChanged();
                    }
                    Integer industryType = memberTypes.get(mImportantRoleList.get(mImportantRoleIndex));
                    // A key role name the server did not return has no value and is mapped to -1.
                    // For example, if the server omitted the first key role, picking it leaves
                    // mIndustry at -1, so confirm asks the user to choose.
                    mIndustry = industryType == null ? -1 : industryType;
                    String desc = getString(R.string.register_role_desc) + mDescMap.get(mImportantRoleList.get(mImportantRoleIndex));
                    tvIndustryDesc.setText(desc);
                } else {
                    tvIndustryDesc.setText("");
                    mIndustry = -1;
                }
            }
        });
    }

    @Override
    public void dealRegisterResult(LoginInfo result) {
        // showError also serves to display this success message before the shared login step runs.
        showError("注册成功");
        loginUtil.registerSuccess(result, loginEMPresenter);
    }

    @Override
    public void dealCompleteResult(LoginInfo result) {
        // Completing info ends the same way as registering a role alone.
        showError("注册成功");
        loginUtil.registerSuccess(result, loginEMPresenter);
    }
}

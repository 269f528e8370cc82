/*
 * Runs the personal-center tab, which switches between a logged-out view with login and sign-up
 * links and a logged-in view with a profile header, a row of services and a list of entries. Each
 * onResume checks the stored token. With a token it asks the user presenter for the profile and,
 * for local project users, the project presenter for the bound project; the answers return
 * asynchronously through showUserInfo and handleProjectInfo. setUserInfo writes the phone, profile
 * and certification flags to UserInfoCache, which the click handlers read later. mProjectId, set
 * only by handleProjectInfo, gates every project-bound entry, and an account event on the EventBus
 * rebuilds the service grid.
 */
package com.zallalia.bluecollar.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.SpUtils;
import cdsp.android.util.ToastUtils;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.cache.PersonalItemCache;
import com.zallalia.bluecollar.data.cache.UserCache;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.data.entity.BaseItemEntity;
import com.zallalia.bluecollar.data.event.AccountEvent;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.info.ProjectInfo;
import com.zallalia.bluecollar.data.info.UserInfo;
import com.zallalia.bluecollar.http.contract.manager.ProjectInfoContract;
import com.zallalia.bluecollar.http.contract.personal.ResumePerfectionContract;
import com.zallalia.bluecollar.http.contract.personal.UserInfoContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.manager.ProjectInfoPresenter;
import com.zallalia.bluecollar.http.presenter.personal.ResumePerfectionPresenter;
import com.zallalia.bluecollar.http.presenter.personal.UserInfoPresenter;
import com.zallalia.bluecollar.ui.base.BaseFragment;
import com.zallalia.bluecollar.ui.common.adapter.GridItemAdapter;
import com.zallalia.bluecollar.ui.personal.adapter.PersonalItemAdapter;
import com.zallalia.bluecollar.ui.personal.datashare.DataShareProjectActivity;
import com.zallalia.bluecollar.ui.personal.info.RegisterInfoActivity;
import com.zallalia.bluecollar.ui.personal.info.VerifyActivity;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;
import com.zallalia.bluecollar.ui.personal.login.RegisterActivity;
import com.zallalia.bluecollar.ui.personal.setting.SettingActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.ShareUtil;
import com.zallalia.bluecollar.util.UserLocalUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */

public class PersonalFragment extends BaseFragment implements UserInfoContract.View, ProjectInfoContract.View, ResumePerfectionContract.View {
    public static final String TAG = PersonalFragment.class.getName();

    @BindView(R.id.iv_personal_head)
    ImageView ivPersonalHead;
    @BindView(R.id.tv_personal_name)
    TextView tvPersonalName;
    @BindView(R.id.tv_personal_phone)
    TextView tvPersonalPhone;
    @BindView(R.id.tv_is_verify)
    TextView tvIsVerify;
    @BindView(R.id.ll_verify)
    LinearLayout llVerify;
    @BindView(R.id.rl_service)
    RecyclerView rlService;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.rl_item)
    RecyclerView rlItem;
    @BindView(R.id.ll_login_sign_up)
    LinearLayout llLoginSignUp;
    @BindView(R.id.ll_personal_info)
    RelativeLayout llPersonalInfo;

    /**
     * Created in initUI and refilled from PersonalItemCache.item on each resume and each
     * setUserInfo, so onResume depends on initUI having already run.
     */
    private PersonalItemAdapter itemAdapter;
    /**
     * Replaced by a new adapter every time showService builds the grid; it stays null while no
     * grid has been built.
     */
    private GridItemAdapter serviceAdapter;
    private UserInfoPresenter userInfoPresenter;
    private ResumePerfectionPresenter mResumePerfection;
    private ProjectInfoPresenter mProjInfoPresenter;
    /**
     * Null until handleProjectInfo receives non-null data, and never cleared afterwards. The
     * project-bound entries use TextUtils.isEmpty, so null and "" are treated alike.
     */
    private String mProjectId;
    /**
     * The fixed image-host prefix plus the header path of the person or company, loaded as a
     * circular image.
     */
    private String mAvatar;
    private String mName;
    /**
     * Project name, passed to the project QR-code screen.
     */
    private String mProjectName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, as a fragment must do, because the framework
        // attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        return view;
    }

    /**
     * Runs every time the tab comes back to the front, so a login or logout done in another screen
     * shows here without recreating the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        // An empty token in SpUtils is the only test for being logged out, both here and in every
        // click handler below.
        if (TextUtils.isEmpty(SpUtils.getUserToken())) {
            llPersonalInfo.setVisibility(View.GONE);
            llLoginSignUp.setVisibility(View.VISIBLE);
            // The item list is rebuilt on the logged-out path too, so entries from a previous
            // login do not linger.
            PersonalItemCache.initItemData();
            itemAdapter.loadData(PersonalItemCache.item);
        } else {
            // Asynchronous. The header fills in later from showUserInfo, and until then it shows
            // whatever initUI loaded from UserCache.
            userInfoPresenter.queryUser();
            llPersonalInfo.setVisibility(View.VISIBLE);
            llLoginSignUp.setVisibility(View.GONE);
            // Project info is fetched only for local project users. For other types mProjectId stays
            // null, so the project-bound entries show the "not bound" error.
            if (UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_PROJECT) {
                mProjInfoPresenter.getProjectInfo();
            }
        }
    }

    /**
     * Sets up the entry list and its click dispatch. The order of the checks in the listener
     * decides which entries a logged-out user can open.
     */
    @Override
    protected void initUI() {
        rlItem.setLayoutManager(new LinearLayoutManager(getContext()));
        rlItem.setAdapter(itemAdapter = new PersonalItemAdapter(getContext()));
        itemAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // The four titles matched before the token check open even without a login. Any
                // other tap by a logged-out user goes to LoginActivity.
                if (TextUtils.equals("设置", itemAdapter.getItem(position).getTitle())) {
                    startActivity(new Intent(getContext(), itemAdapter.getItem(position).getClazz()));
                } else if (TextUtils.equals("蓝领圈二维码", itemAdapter.getItem(position).getTitle())) {
                    startActivity(new Intent(getContext(), ShareDownloadQrcodeActivity.class));
                } else if (TextUtils.equals("法律援助", itemAdapter.getItem(position).getTitle())) {
                    startActivity(new Intent(getContext(), LegalRightActivity.class));
                } else if (TextUtils.equals("帮助中心", itemAdapter.getItem(position).getTitle())) {
                    ViewH5DetailUtil.detailOfH5HelpCenter(getActivity());
                } else if (TextUtils.isEmpty(SpUtils.getUserToken())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else if (itemAdapter.getItem(position).getClazz() != null) {
                    startActivity(new Intent(getContext(), itemAdapter.getItem(position).getClazz()));
                } else if (TextUtils.equals("推荐给朋友", itemAdapter.getItem(position).getTitle())) {
                    // The invite dialog opens only after the file permissions in
                    // PermissionConstant.PERMISSIONS_OF_FILE are granted. If any one is denied, a
                    // toast points the user to settings.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(), PermissionConstant.PERMISSIONS_OF_FILE, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            ShareUtil.showInviteDialog(getActivity());
                        }

                        @Override
                        public void onDenied(String permission) {
                            ToastUtils.showShort("请在设置中打开文件读取权限");
                        }
                    });

                } else if (TextUtils.equals("项目二维码", itemAdapter.getItem(position).getTitle())) {
                    // Project info is only requested for local project users, so for every other
                    // user type this branch always shows the not-bound error.
                    if (TextUtils.isEmpty(mProjectId)) {
                        showError("当前账号尚未绑定项目");
                    } else {
                        ProjectQRCodeActivityStarter.start(getActivity(), mProjectName);
                    }

                }
            }
        });

        // Shows the cached profile at once, so the header is not blank while the network query
        // from onResume is still running.
        if (!TextUtils.isEmpty(SpUtils.getUserToken()) && UserCache.getUserInfo() != null) {
            setUserInfo(UserCache.getUserInfo());
        }

    }

    @Override
    protected void initData() {
        // Each presenter is handed to addPresenter, which puts it under BaseFragment's management.
        // These three must exist before onResume calls them.
        userInfoPresenter = new UserInfoPresenter(this, PersonalModel.newInstance());
        addPresenter(userInfoPresenter);
        mProjInfoPresenter = new ProjectInfoPresenter(this, ManagerModel.newInstance());
        addPresenter(mProjInfoPresenter);

        mResumePerfection = new ResumePerfectionPresenter(this, PersonalModel.newInstance());
        addPresenter(mResumePerfection);

        // Guarded because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Callback for queryUser. It renders the profile first, then asks about resume completeness
     * only for personal and group users.
     */
    @Override
    public void showUserInfo(UserInfo info) {
        setUserInfo(info);
        // 查询工人简历信息的完善情况
        if (UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_PERSONAL || UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_GROUP) {
            mResumePerfection.getResumePerfection();
        }
    }

    /**
     * Only the value 1 counts as verified. Any other value, 0 included, shows the not-verified
     * label and the verify bar. The flag is also cached for other screens.
     */
    public void showIsCertification(int isCert) {
        if (isCert == 1) {
            tvIsVerify.setText("已实名");
            llVerify.setVisibility(View.GONE);
        } else {
            tvIsVerify.setText("未实名");
            llVerify.setVisibility(View.VISIBLE);
        }
        UserInfoCache.saveIsCert(isCert);
    }

    /**
     * Type 1 reads the person record and type 2 the company record. Any other type leaves name
     * empty and updates no caches or avatar. A null info clears the cached phone, so the phone
     * field ends up empty.
     */
    private void setUserInfo(UserInfo info) {
        if (info != null) {
            String name = "";
            // The display name falls back to the nickname when the real name is empty.
            if (1 == info.getType()) {
                UserInfoCache.saveIsInfo(info.getPerson().getIsInfo());
                UserInfoCache.saveUserPhone(TextUtils.isEmpty(info.getPerson().getLoginMobile()) ? "" : info.getPerson().getLoginMobile());
                mAvatar = "https://images.example/" + info.getPerson().getHeaderImg();
                GlideShowImageUtils.displayCircleNetImage(mContext, mAvatar, ivPersonalHead, R.mipmap.ic_personal_head);
                name = info.getPerson().getName();
                if (TextUtils.isEmpty(name)) {
                    name = info.getPerson().getNickname();
                }
                showIsCertification(info.getPerson().getIsCert());
            } else if (2 == info.getType()) {
                UserInfoCache.saveIsInfo(info.getCompany().getIsInfo());
                UserInfoCache.saveUserPhone(TextUtils.isEmpty(info.getCompany().getLoginMobile()) ? "" : info.getCompany().getLoginMobile());
                mAvatar = "https://images.example/" + info.getCompany().getHeaderImg();
                GlideShowImageUtils.displayCircleNetImage(mContext, mAvatar, ivPersonalHead, R.mipmap.ic_personal_head);
                name = info.getCompany().getName();
                if (TextUtils.isEmpty(name)) {
                    name = info.getCompany().getNickname();
                }
                showIsCertification(info.getCompany().getIsCert());
            }
            // Long names are cut to 10 characters plus an ellipsis. For example, a 12-character
            // name "ABCDEFGHIJKL" becomes "ABCDEFGHIJ...".
            if (name.length() > 10) {
                name = name.substring(0, 10) + "...";
            }
            tvPersonalName.setText(name);
            // The service grid is built only while it is hidden. Later rebuilds come from the
            // UPDATE_ROLE_TYPE account event.
            if (llService.getVisibility() == View.GONE) {
                showService();
            }
        } else {
            UserInfoCache.saveUserPhone("");
        }
        // The phone is read back from UserInfoCache rather than from info, so the value saved just
        // above, or the cleared "" value, is what the user sees.
        tvPersonalPhone.setText(TextUtils.isEmpty(UserInfoCache.getUserPhone()) ? "" : UserInfoCache.getUserPhone());
        // The entry list is rebuilt on every call, after the caches above are written.
        PersonalItemCache.initItemData();
        itemAdapter.loadData(PersonalItemCache.item);
    }

    /**
     * Rebuilds the service grid from PersonalItemCache.service and hides the whole section when
     * the list is empty.
     */
    private void showService() {
        PersonalItemCache.initServiceData();
        if (PersonalItemCache.service.size() > 0) {
            llService.setVisibility(View.VISIBLE);
            // The column count equals the number of services, so they all sit in a single row. For
            // example, 4 services give 4 columns.
            rlService.setLayoutManager(new GridLayoutManager(getActivity(), PersonalItemCache.service.size()));
            // A new adapter is made on each rebuild, so the click listener is attached again and
            // serviceAdapter always refers to the grid on screen.
            rlService.setAdapter(serviceAdapter = new GridItemAdapter(getContext()));
            serviceAdapter.setOnItemViewClickListener(serviceListener);
            serviceAdapter.loadData(PersonalItemCache.service);
        } else {
            llService.setVisibility(View.GONE);
        }
    }

    /**
     * Handles service taps. A logged-out user always goes to login. Otherwise an entry with a
     * class opens it directly, and a class-less entry is dispatched by its title.
     */
    BaseRecyclerAdapter.OnItemViewClickListener serviceListener = new BaseRecyclerAdapter.OnItemViewClickListener() {
        @Override
        public void onViewClick(View view, int position) {
            if (TextUtils.isEmpty(SpUtils.getUserToken())) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            } else {
                if (serviceAdapter.getItem(position).getClazz() != null) {
                    startActivity(new Intent(getContext(), serviceAdapter.getItem(position).getClazz()));
                } else {
                    String itemName = serviceAdapter.getItem(position).getTitle();
                    // Titles not listed here do nothing.
                    switch (itemName) {
                        case "我的简历":
                        case "班组介绍":
                        case "公司介绍":
                            // These three titles share one web page path, and the tapped title is
                            // passed along with it.
                            ViewH5DetailUtil.detailOfH5WithHost2(getContext(), "resume/myDetailView.do", itemName);
                            break;
                        case "数据共享":
                            // A local project user opens the native data-share screen, which needs a bound
                            // project. Other types get the web page.
                            if (UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_PROJECT) {
                                if (TextUtils.isEmpty(mProjectId)) {
                                    showError("当前账号尚未绑定项目");
                                } else {
                                    startActivity(new Intent(getActivity(), DataShareProjectActivity.class));
                                }
                            } else {
                                ViewH5DetailUtil.detailOfH5WithHost2(getContext(), "index/dataShare.do", itemName);
                            }
                            break;
                        case "保险服务":
                            ViewH5DetailUtil.detailOfH5WithHost2(getContext(), "insurance/list.do", itemName);
                            break;
                        // Opens the project detail page for mProjectId. As with the QR code, only
                        // local project users can get past the not-bound error.
                        case "项目介绍":
                            if (TextUtils.isEmpty(mProjectId)) {
                                showError("当前账号尚未绑定项目");
                            } else {
                                ViewH5DetailUtil.detailOfH5ProjectDetail(getActivity(), mProjectId);
                            }
                            break;

                    }
                }
            }
        }
    };

    /**
     * Login, sign-up and settings open with no token check. The avatar and the verify link require
     * a login.
     */
    @OnClick({R.id.tv_login, R.id.tv_sign_up, R.id.tv_setting, R.id.iv_personal_head, R.id.tv_to_verify})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_login:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.iv_personal_head:
                if (TextUtils.isEmpty(SpUtils.getUserToken())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), RegisterInfoActivity.class));
                }
                break;
            case R.id.tv_sign_up:
                startActivity(new Intent(getContext(), RegisterActivity.class));
                break;
            case R.id.tv_to_verify:
                if (TextUtils.isEmpty(SpUtils.getUserToken())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // The value 0 is the not-completed profile state, as cached in setUserInfo.
                    // Such a user sees a prompt and is sent to the info form. Any other value
                    // opens identity verification.
                    if (UserInfoCache.getIsInfo() == 0) {
                        showError("请完善用户信息");
                        startActivity(new Intent(getActivity(), RegisterInfoActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), VerifyActivity.class));
                    }
                }
                break;
        }
    }

    /**
     * Callback for getProjectInfo. A null result keeps the previous id and name.
     */
    @Override
    public void handleProjectInfo(ProjectInfo data) {
        if (data != null) {
            mProjectId = data.getId();
            // Copied into a static field on MyApplication so other screens can read the bound
            // project.
            MyApplication.projectId = mProjectId;
            mProjectName = data.getProjName();
        }
    }

    /**
     * Forwards the completeness flag to the grid currently on screen, which is whichever adapter
     * showService made last.
     */
    @Override
    public void showIsResumePerfection(int isInfo) {
        serviceAdapter.setResumePerfection(isInfo);
    }

    /**
     * Delivered on the main thread because showService changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // A role change rebuilds the grid without checking visibility, unlike the rebuild in
            // setUserInfo, which happens only while the section is hidden.
            case Contract.AccountFlag.UPDATE_ROLE_TYPE:
                showService();
                break;
            default:
                break;
        }
    }

    /**
     * Pairs with the registration in initData. Without it the default bus would keep a reference
     * to the destroyed fragment and keep delivering events to it.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}

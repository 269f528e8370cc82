/*
 * Shows a settings list whose rows depend on whether a user token is stored, and routes each row
 * tap either to the target class stored in the row or by matching the row's title text. Row
 * actions cover role switching, an in-app page, a feedback screen behind a login check, an update
 * check, and clearing the cache folder on a background thread before rebuilding the list. Logout
 * first goes through LogoutPresenter; its callback then logs out of the IM client, clears the
 * stored token and phone, and restarts the app at the main and login screens. handleUpdate
 * compares version codes and starts the download service once file permissions are granted.
 */
package com.zallalia.bluecollar.ui.personal.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.base.AppManager;
import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.AppUtils;
import cdsp.android.util.FileUtils;
import cdsp.android.util.SpUtils;
import cdsp.android.util.ToastUtils;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.hyphenate.EMCallBack;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.data.entity.SettingItemEntity;
import com.zallalia.bluecollar.data.info.UpdateInfo;
import com.zallalia.bluecollar.http.contract.common.UpdateContract;
import com.zallalia.bluecollar.http.contract.personal.LogoutContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.common.UpdatePresenter;
import com.zallalia.bluecollar.http.presenter.personal.LogoutPresenter;
import com.zallalia.bluecollar.im.EMClientHelper;
import com.zallalia.bluecollar.manager.BuglyManager;
import com.zallalia.bluecollar.service.UpdateService;
import com.zallalia.bluecollar.ui.MainActivity;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.personal.adapter.SettingItemAdapter;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.DialogUtil;
import com.zallalia.bluecollar.util.UpdateDialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemViewClickListener,
        UpdateContract.View, LogoutContract.View {
    /**
     * onActivityResult matches this code to close settings after the role screen reports success.
     */
    private static final int REQUEST_SWITCH_ROLE_TYPE = 0x4001;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    /**
     * The list is reused, so initData clears it before filling it again; rebuilding after a cache
     * clean would otherwise duplicate every row.
     */
    List<SettingItemEntity> list = new ArrayList<>();
    private SettingItemAdapter adapter;
    private LogoutPresenter mLogoutPresenter;
    private UpdatePresenter mUpdatePresenter;
    /**
     * Built once in initData; the download URL and name extras are added only after file
     * permission is granted.
     */
    private Intent mUpdateService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("设置");
        // With no stored token the logout button is hidden, matching the login-only rows built in
        // initData.
        tvLoginOut.setVisibility(TextUtils.isEmpty(SpUtils.getUserToken()) ? View.GONE : View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new SettingItemAdapter(this));
        adapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initData() {
        list.clear();
        if (!TextUtils.isEmpty(SpUtils.getUserToken())) {
            // The role-switch row is added only for a logged-in user and has no target class, so
            // onViewClick handles it by its title.
            list.add(new SettingItemEntity("切换身份", "", true, null));
        }
        list.add(new SettingItemEntity("关于我们", "", null));
        list.add(new SettingItemEntity("联系我们", "", null));
        // This is the only row with a target class; onViewClick sends a user without a token to
        // the login screen instead.
        list.add(new SettingItemEntity("意见反馈", "", FeedBackActivity.class));
        // The subtitle shows the installed version name prefixed with "v".
        list.add(new SettingItemEntity("检测更新", "v" + AppUtils.getAppVersionName(), true, null));

        // The folder size is computed on the calling thread each time initData runs, so the
        // subtitle reflects the size after a cleanup.
        String cache = FileUtils.convertFileSize(FileUtils.getFolderSize(new File(Consts.Cache.SDCardRoot)));

        list.add(new SettingItemEntity("清理缓存", cache, null));

        adapter.loadData(list);

        mUpdateService = new Intent(this, UpdateService.class);

        mUpdatePresenter = new UpdatePresenter(this, CommonModel.newInstance());
        addPresenter(mUpdatePresenter);

        mLogoutPresenter = new LogoutPresenter(this, PersonalModel.newInstance());
        addPresenter(mLogoutPresenter);
    }

    /**
     * 清缓存
     */
    private void cleanCache() {

        // Deletion runs on a new thread to keep file I/O off the UI thread; the result is posted
        // back to the UI thread through the RecyclerView.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //清空缓存
                FileUtils.deleteFolderFile(Consts.Cache.SDCardRoot, false);

                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread, so it can show the message and call initData,
                        // which rebuilds the rows and recomputes the cache size.
                        showError("清理完成");
                        //刷新数据
                        initData();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onViewClick(View view, int position) {
        // Rows with a class are handled first; all others dispatch on exact title text, so
        // renaming a title in initData without changing it here leaves that row doing nothing.
        String itemTitle = adapter.getItem(position).getTitle();
        if (adapter.getItem(position).getClazz() != null) {
            if (TextUtils.isEmpty(SpUtils.getUserToken())) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                startActivity(new Intent(this, adapter.getItem(position).getClazz()));
            }
        } else if (TextUtils.equals("联系我们", itemTitle)) {
            startActivity(new Intent(this, ContactUsActivity.class));
        } else if (TextUtils.equals("切换身份", itemTitle)) {
            Intent intent = new Intent(this, UpdateRoleTypeActivity.class);
            // Passing false keeps the project-manager role among the choices, because
            // UpdateRoleTypeActivity drops that role only when this flag is true.
            intent.putExtra(UpdateRoleTypeActivity.IS_UPDATE, false);
            startActivityForResult(intent, REQUEST_SWITCH_ROLE_TYPE);
        } else if (TextUtils.equals("清理缓存", itemTitle)) {  // 清理缓存
            // Cleanup starts only after the user confirms in the dialog; the same listener then
            // dismisses it.
            DialogUtil.show(this, "确定清理缓存？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cleanCache();
                    DialogUtil.dismiss();
                }
            });
        } else if (TextUtils.equals("关于我们", itemTitle)) {
            ViewH5DetailUtil.detailOfH5WithHost2(this, "index/aboutUs.do", "关于我们");
        } else if (TextUtils.equals("检测更新", itemTitle)) {
            ToastUtils.showShort("正在检查更新...");
            // Only a toast and the check call happen here; the version comparison is done in
            // handleUpdate.
            BuglyManager.getInstance().checkUpgrade();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login_out:  // 退出登陆
                DialogUtil.show(this, "确定退出登录？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismiss();
                        // The dialog is dismissed before the request starts; dealLogoutResult
                        // continues the logout once the presenter responds.
                        mLogoutPresenter.doLogout();
                    }
                });
                break;
        }
    }

    @Override
    public void handleUpdate(final UpdateInfo data) {
        // Update only when the server code is higher: installed 12 and server 13 shows the dialog,
        // while 13 and 13 shows the up-to-date message.
        if (AppUtils.getAppVersionCode() < data.getVersionCode()) {
            UpdateDialogUtil.show(this, data.getVersionName(), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdateDialogUtil.dismiss();

                    // The URL is validated before permissions are requested, so an invalid link
                    // never triggers a permission prompt.
                    if (!UpdateDialogUtil.isUrlStr(data.getDownUrl())) {
                        showError("下载链接不正确");
                        return;
                    }

                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                            SettingActivity.this, PermissionConstant.PERMISSIONS_OF_FILE, new PermissionsResultAction() {
                                @Override
                                public void onGranted() {
                                    mUpdateService.putExtra("download_url", data.getDownUrl());
                                    mUpdateService.putExtra("app_name", "蓝领圈");
                                    startService(mUpdateService);
                                }

                                @Override
                                public void onDenied(String permission) {
                                    showError("文件读取权限获取不到");
                                }
                            });
                }
            });
        } else {
            showError("当前已是最新版本 (" + data.getVersionName() + ")");
        }
    }

    @Override
    public void dealLogoutResult() {
        // The IM client logout runs after the server logout; local token and phone are cleared
        // only if it succeeds, and the progress indicator is hidden on success and on error.
        EMClientHelper.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                showError("退出登录成功");
                SpUtils.putUserToken("");
                UserInfoCache.saveUserPhone("");
                // All activities are finished, then MainActivity and LoginActivity are started in
                // that order so login sits on top of a fresh main screen.
                AppManager.getAppManager().finishAllActivity();
                startActivity(new Intent(SettingActivity.this, MainActivity.class));
                startActivity(new Intent(SettingActivity.this, LoginActivity.class));

                hideProgress();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                showError(message);
                hideProgress();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with the role-switch code means UpdateRoleTypeActivity saved a new role, so
        // settings closes as well.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SWITCH_ROLE_TYPE) {
                finish();
            }
        }
    }
}

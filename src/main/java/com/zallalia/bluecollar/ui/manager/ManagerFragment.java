/*
 * Hosts the management screen and picks its content from the login state and the locally stored
 * user type. initUI first hides both panels. With no stored token it shows the login panel. For a
 * logged-in user it shows either the tips panel or a role-specific fragment placed in fl_content
 * through the child fragment manager. An AccountEvent with UPDATE_ROLE_TYPE re-runs initUI, so a
 * role change swaps the content without recreating this fragment.
 */
package com.zallalia.bluecollar.ui.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.logging.Logger;
import cdsp.android.util.SpUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.AccountEvent;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.ui.base.BaseFragment;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;
import com.zallalia.bluecollar.util.UserLocalUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManagerFragment extends BaseFragment {
    public static final String TAG = ManagerFragment.class.getName();
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.ll_unlogin)
    LinearLayout llUnlogin;

    /**
     * A child manager, so the role fragment lives inside this fragment and is torn down with it.
     */
    private FragmentManager fragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initUI() {
        // Both panels are hidden first because initUI also re-runs on a role change, and a panel
        // left visible from the previous state would otherwise stay on screen.
        llUnlogin.setVisibility(View.GONE);
        llTips.setVisibility(View.GONE);
        fragmentManager = getChildFragmentManager();
        // A null or empty token counts as logged out.
        if (TextUtils.isEmpty(SpUtils.getUserToken())) {
            Logger.e("token：" + SpUtils.getUserToken());
            llUnlogin.setVisibility(View.VISIBLE);
        } else {
            // show the management page matching the user's role
            switch (UserLocalUtil.getUserLocalType()) {
                // LOCAL_OTHER shows only the tips panel. A type not listed here leaves the content
                // area unchanged.
                case UserLocalUtil.LOCAL_OTHER:
                    llTips.setVisibility(View.VISIBLE);
                    break;
                case UserLocalUtil.LOCAL_PERSONAL:
                    // replace swaps out whatever fragment is already in fl_content.
                    // commitAllowingStateLoss lets the commit go through even after the host's
                    // state has been saved.
                    fragmentManager.beginTransaction().replace(R.id.fl_content, new ManagerPersonalFragment()).commitAllowingStateLoss();
                    break;
                case UserLocalUtil.LOCAL_GROUP:
                    fragmentManager.beginTransaction().replace(R.id.fl_content, new ManagerGroupFragment()).commitAllowingStateLoss();
                    break;
                case UserLocalUtil.LOCAL_ENTERPRISE:
                    fragmentManager.beginTransaction().replace(R.id.fl_content, new ManagerEnterpriseFragment()).commitAllowingStateLoss();
                    break;
                case UserLocalUtil.LOCAL_PROJECT:
                    fragmentManager.beginTransaction().replace(R.id.fl_content, new ManagerProjectFragment()).commitAllowingStateLoss();
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        // Registration is guarded so a repeated initData does not register twice, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @OnClick(R.id.bt_register)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // Only UPDATE_ROLE_TYPE rebuilds the screen.
            case Contract.AccountFlag.UPDATE_ROLE_TYPE:
                initUI();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no further AccountEvent reaches this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}

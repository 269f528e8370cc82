package com.zallalia.bluecollar.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.HomeEvent;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.chat.ChatConversationFragment;
import com.zallalia.bluecollar.ui.home.HomeFragment;
import com.zallalia.bluecollar.ui.home.MedicalServiceActivity;
import com.zallalia.bluecollar.ui.labour.LabourFragment;
import com.zallalia.bluecollar.ui.manager.ManagerFragment;
import com.zallalia.bluecollar.ui.personal.LegalRightActivity;
import com.zallalia.bluecollar.ui.personal.PersonalFragment;
import com.zallalia.bluecollar.ui.personal.edu.EducationActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.LocationUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import java.util.List;

/**
 * 主页面：底部五个标签，分别承载首页、劳务、管理、消息、我的
 */
public class MainActivity extends BaseActivity {

    @BindViews({R.id.tv_tab_home, R.id.tv_tab_labour, R.id.tv_tab_manager, R.id.tv_tab_chat, R.id.tv_tab_personal})
    List<TextView> tabs;
    @BindView(R.id.tv_unread_msg)
    TextView tvUnreadMsg;

    private final Fragment[] fragments = new Fragment[5];
    private int currentTab = -1;
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // 监听可能在其他线程回调，在主线程刷新未读数和会话列表
            runOnUiThread(() -> {
                updateUnreadLabel();
                if (fragments[3] != null && fragments[3].getView() != null) {
                    ((ChatConversationFragment) fragments[3]).refresh();
                }
            });
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }
    };

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initUI() {
        selectTab(0);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // 定位所在城市，首页随之显示该城市
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, PermissionConstant.PERMISSIONS_OF_LOCATION, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                LocationUtil.startLocation();
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnreadLabel();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onPause() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onPause();
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_labour, R.id.tv_tab_manager, R.id.tv_tab_chat, R.id.tv_tab_personal})
    public void onTabClicked(View view) {
        selectTab(tabs.indexOf(view));
    }

    private void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.fl_main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(ContextCompat.getColor(this, i == index ? R.color.color_main : R.color.color_grey_999999));
        }
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new LabourFragment();
            case 2:
                return new ManagerFragment();
            case 3:
                return new ChatConversationFragment();
            default:
                return new PersonalFragment();
        }
    }

    /**
     * 刷新“消息”标签上的未读数
     */
    public void updateUnreadLabel() {
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        if (count > 0) {
            tvUnreadMsg.setText(count > 99 ? "99+" : String.valueOf(count));
            tvUnreadMsg.setVisibility(View.VISIBLE);
        } else {
            tvUnreadMsg.setVisibility(View.GONE);
        }
    }

    /**
     * 首页导航：切到劳务、管理标签，或打开社保商保、教育培训、法律援助、医疗服务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(HomeEvent event) {
        switch (event.getEventFlag()) {
            case Contract.HomeEventFlag.TO_LABOUR_MARKET:
                selectTab(1);
                break;
            case Contract.HomeEventFlag.TO_LABOUR_MANAGER:
                selectTab(2);
                break;
            case Contract.HomeEventFlag.TO_INSURANCE:
                ViewH5DetailUtil.detailOfH5WithHost2(this, ViewH5DetailUtil.INSURANCE_URL, "社保商保");
                break;
            case Contract.HomeEventFlag.TO_EDUCATION_AND_TRAINING:
                startActivity(new Intent(this, EducationActivity.class));
                break;
            case Contract.HomeEventFlag.TO_LEGALRIGHT:
                startActivity(new Intent(this, LegalRightActivity.class));
                break;
            case Contract.HomeEventFlag.TO_MEDICAL_SERVICE:
                startActivity(new Intent(this, MedicalServiceActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

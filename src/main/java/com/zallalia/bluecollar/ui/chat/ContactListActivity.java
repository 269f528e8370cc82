/*
 * Contacts screen with two tabs of ContactListFragment, one for friends and one for colleagues on
 * the same project, sharing one search box. Each search keyword is sent to both tabs, and
 * resetting the search sends null to clear the filter. A local "action_contact_changed" broadcast
 * refreshes the friends tab; the receiver is registered in initData and removed in onDestroy.
 */
package com.zallalia.bluecollar.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.CommonSearchUtil;
import com.zallalia.bluecollar.util.CommonTabUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 通讯录 **/
public class ContactListActivity extends BaseActivity implements CommonSearchUtil.OnSearchListener {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Friends tab, created with true; it is the only tab refreshed when contacts change.
     */
    private ContactListFragment friendListFragment;
    private ContactListFragment colleagueListFragment;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_list);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("通讯录");
        ivRight.setImageResource(R.mipmap.ic_title_add);
    }

    @Override
    protected void initData() {
        CommonSearchUtil searchUtil = new CommonSearchUtil(this, "输入姓名或手机号查找");
        searchUtil.setSearchListener(this);
        List<Fragment> fragmentList = new ArrayList<>();
        // Fragment order must match titleList, because CommonTabUtil pairs the two lists into
        // tabs.
        friendListFragment = ContactListFragment.newInstance(true);
        fragmentList.add(friendListFragment);
        //同一项目下同事
        colleagueListFragment = ContactListFragment.newInstance(false);
        fragmentList.add(colleagueListFragment);
        List<String> titleList = Arrays.asList("我的好友", "同一项目下同事");
        new CommonTabUtil(this, fragmentList, titleList);
        registerBroadcastReceiver();
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // The add icon in the title bar opens the friend-adding screen.
                Intent intent = new Intent(this, AddFriendActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onSearch(String keyword) {
        // The same keyword filters both tabs, so switching tabs keeps the search applied.
        friendListFragment.filter(keyword);
        if (colleagueListFragment != null) {
            colleagueListFragment.filter(keyword);
        }
    }

    @Override
    public void onSearchReset() {
        // Passing null to both tabs removes the keyword filter set by onSearch.
        friendListFragment.filter(null);
        if (colleagueListFragment != null) {
            colleagueListFragment.filter(null);
        }
    }

    private void registerBroadcastReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // Contact changes are announced elsewhere under this action name, for example when the
        // detail screen notifies a contact change.
        intentFilter.addAction("action_contact_changed");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (friendListFragment != null) {
                    friendListFragment.refresh();
                }
            }
        };
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed here to pair with the registration in initData, so no receiver stays attached to
        // a destroyed activity.
        broadcastManager.unregisterReceiver(broadcastReceiver);
    }

}

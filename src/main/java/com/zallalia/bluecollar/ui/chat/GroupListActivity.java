/*
 * Shows the user's chat groups in a list and opens a group chat when a row is tapped. The rows
 * come from the chat client's locally held groups. They load at once when the helper reports
 * groups already synced with the server, or later when the sync listener reports success. A local
 * broadcast with action "action_group_changed" also reloads them. Every load goes through refresh,
 * which rebuilds groupList and hands it to the adapter. The sync listener and the receiver are
 * registered during setup and removed in onDestroy.
 */
package com.zallalia.bluecollar.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.EMGroupInfo;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.im.EMClientHelper;
import com.zallalia.bluecollar.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群列表
 */
public class GroupListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_group_list)
    RecyclerView rvGroupList;

    /**
     * The activity's own list of groups, which refresh clears and refills from the client before
     * passing it to the adapter.
     */
    private List<EMGroup> groupList = new ArrayList<>();
    private GroupListAdapter adapter;
    private BroadcastReceiver broadcastReceiver;
    private GroupSyncListener groupSyncListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("群组");

        rvGroupList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty copy of groupList, so rows appear only after refresh
        // calls replaceData.
        adapter = new GroupListAdapter(R.layout.item_group_list, new ArrayList<>(groupList));
        rvGroupList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's data at the tapped position. A null item
                // shows an error toast instead of opening a chat.
                EMGroup group = (EMGroup) adapter.getItem(position);
                if (group != null) {
                    ChatActivity.startGroup(GroupListActivity.this, group.getGroupId());
                } else {
                    showError("获取群组失败");
                }
            }
        });

        //同步群数据监听
        groupSyncListener = new GroupSyncListener();
        // The listener is added before the sync state is checked, so a sync that finishes after
        // the check still reaches onSyncComplete.
        EMClientHelper.getInstance().addSyncGroupListener(groupSyncListener);
        if (EMClientHelper.getInstance().isGroupsSyncedWithServer()) {
            refresh();
        } else {
            // When groups are neither synced nor syncing, no progress is shown and the list stays
            // empty until a sync completes or a group-change broadcast arrives.
            if (EMClientHelper.getInstance().isSyncingGroupsWithServer()) {
                showProgress("正在加载中...");
            }
        }
    }

    @Override
    protected void initData() {
        //注册本地广播
        registerGroupChangeReceiver();
    }

    /**
     * 刷新群数据
     */
    private void refresh() {
        groupList.clear();
        // Reads the groups the client already holds locally; no request to the server is made
        // here.
        List<EMGroup> allGroups = EMClient.getInstance().groupManager().getAllGroups();
        groupList.addAll(allGroups);
        // refresh can also be reached from the receiver or the sync listener. Without an adapter
        // it only refills groupList.
        if (adapter != null) {
            adapter.replaceData(groupList);
        }
    }

    /**
     * 注册本地广播
     */
    void registerGroupChangeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_group_changed");
        // Only one action is registered, and onReceive checks it again before reloading.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.equals("action_group_changed", action)) {
                    refresh();
                }
            }
        };
        // A LocalBroadcastManager receiver only gets broadcasts sent inside this app's process.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
            // The field is cleared so the receiver is not unregistered a second time.
            broadcastReceiver = null;
        }
        // Stops the helper from calling back into this activity after it is destroyed.
        EMClientHelper.getInstance().removeSyncGroupListener(groupSyncListener);
        super.onDestroy();
    }

    /**
     * 群列表适配器
     */
    class GroupListAdapter extends BaseQuickAdapter<EMGroup, BaseViewHolder> {

        public GroupListAdapter(int layoutResId, @Nullable List<EMGroup> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EMGroup item) {
            ImageView ivAvatar = (ImageView) helper.getView(R.id.iv_group_avatar);
            // The avatar path comes from the helper's group map, keyed by group id. Groups with no
            // entry there get the default avatar and no network load.
            EMGroupInfo groupInfo = EMClientHelper.getInstance().getGroupList().get(item.getGroupId());
            if (groupInfo != null) {
                GlideShowImageUtils.displayNetImage(
                        mContext,
                        HostConfig.getPicUrl() + groupInfo.getHeaderImg(),
                        ivAvatar,
                        R.mipmap.ic_default_group_avatar, 8);
            } else {
                ivAvatar.setImageResource(R.mipmap.ic_default_group_avatar);
            }
            // The size label adds one to the member list size. For example, a group whose
            // getMembers() holds 4 entries shows 5.
            helper.setText(R.id.tv_group_name, item.getGroupName())
                    .setText(R.id.tv_group_size, (item.getMembers().size() + 1) + "人");
        }
    }

    /**
     * 同步群数据监听
     */
    class GroupSyncListener implements EMClientHelper.DataSyncListener {
        @Override
        public void onSyncComplete(final boolean success) {
            // The UI work is posted to the main thread because it shows or hides progress and
            // refreshes the list.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On success the progress is hidden and the list reloads. On failure an error
                    // is shown and the current rows stay as they were.
                    if (success) {
                        hideProgress();
                        refresh();
                    } else {
                        showError("获取群组失败,请检查网络或稍后再试");
                        hideProgress();
                    }
                }
            });
        }
    }
}

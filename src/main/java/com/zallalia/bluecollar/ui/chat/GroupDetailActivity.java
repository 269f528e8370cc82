/*
 * Shows one chat group's details: its avatar and name, a preview grid of up to ten members with
 * the owner first, and controls that differ for the owner and for other members. initUI registers
 * a group change listener and calls updateGroup. updateGroup fetches the group from the Hyphenate
 * server on a new thread; back on the main thread it fills the views, rebuilds the member lists
 * through getGroupMember and builds the entity used for editing. Join and exit events from the
 * listener keep allMember, allMemberWithoutAdmin and groupSize in step without a reload. Owner
 * changes, and results from the edit and transfer screens, reload the group from the server.
 * deleteGroup either destroys or leaves the group and then finishes with RESULT_CODE_DELETE_GROUP;
 * onDestroy unregisters the listener.
 */
package com.zallalia.bluecollar.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.util.ToastUtils;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMucSharedFile;
import com.hyphenate.easeui.ui.EaseGroupListener;
import com.hyphenate.exceptions.HyphenateException;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.ChatGroupEntity;
import com.zallalia.bluecollar.data.info.EMGroupInfo;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.im.EMClientHelper;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.chat.adapter.GroupMemberAdapter;
import com.zallalia.bluecollar.ui.manager.project.project_manager_personnel.ShowImgActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群组详情
 */
public class GroupDetailActivity extends BaseActivity {
    private static final int REQUEST_FOR_EDIT_GROUP = 1;
    private static final int REQUEST_FOR_VIEW_MEMBER = 2;
    private static final int REQUEST_CODE_ASSIGN_GROUP = 3;
    /**
     * Result code set after the group is destroyed or left, so the calling screen can tell this
     * case apart from an ordinary close.
     */
    public static final int RESULT_CODE_DELETE_GROUP = 11;

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.iv_group_avatar)
    ImageView ivGroupAvatar;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_edit_group)
    TextView tvEditGroup;
    @BindView(R.id.tv_delete_group)
    TextView tvDeleteGroup;
    @BindView(R.id.rv_group_member)
    RecyclerView rvGroupMember;
    @BindView(R.id.tv_group_member_label)
    TextView tvGroupMemberLabel;
    @BindView(R.id.tv_view_group_member)
    TextView tvViewGroupMember;
    @BindView(R.id.layout_view_notices)
    RelativeLayout layoutViewNotices;
    @BindView(R.id.layout_invite_member)
    RelativeLayout layoutInviteMember;
    @BindView(R.id.layout_assign_group)
    RelativeLayout layoutAssignGroup;
    private GroupMemberAdapter mAdapter;
    private List<String> memberList = new ArrayList<>();
    /**
     * Plain members without the owner; sent to the member list and transfer screens together with
     * groupOwner.
     */
    private ArrayList<String> allMemberWithoutAdmin = new ArrayList<>();
    /**
     * The owner at index 0 followed by the members; the source of the preview grid and of the
     * invite picker's list.
     */
    private ArrayList<String> allMember = new ArrayList<>();
    /**
     * Member count including the owner, kept in step by join and exit events.
     */
    private int groupSize;
    private String groupId;
    private String groupOwner;
    private String groupAvatar;
    /**
     * Built only after a group load succeeds; it is handed to the edit screen and receives the
     * full avatar URL.
     */
    private ChatGroupEntity entity;
    private GroupChangeListener groupChangeListener;

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_group_detail);
    }

    @Override
    protected void initUI() {
        groupId = getIntent().getStringExtra("groupId");
        groupChangeListener = new GroupChangeListener();
        // Registered before the first load, and removed again in onDestroy.
        EMClient.getInstance().groupManager().addGroupChangeListener(groupChangeListener);

        // A five-column grid; with the ten-entry cap the preview fills at most two rows.
        rvGroupMember.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new GroupMemberAdapter(R.layout.item_group_member, new ArrayList<>(memberList));
        rvGroupMember.setAdapter(mAdapter);
        updateGroup();
    }

    private void updateGroup() {
        Observable.create(new ObservableOnSubscribe<EMGroup>() {
            @Override
            public void subscribe(ObservableEmitter<EMGroup> e) {
                try {
                    // This server fetch blocks, which is why the work runs on a new thread; a
                    // HyphenateException is passed on as onError.
                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupId, true);
                    e.onNext(group);
                    e.onComplete();
                } catch (HyphenateException e1) {
                    e.onError(e1);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EMGroup>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The progress dialog opened here is closed in onError or onComplete.
                        showProgress("正在加载中...");
                    }

                    @Override
                    public void onNext(EMGroup value) {
                        if (value != null) {
                            List<String> groupList = Collections.singletonList(value.getGroupId());
                            // Avatar metadata comes from a separate asynchronous call with a
                            // one-element id list, so value.get(0) is the entry for this group.
                            EMClientHelper.getInstance().getUserProfileManager().asyncFetchGroupInfosFromServer(groupList, new EMValueCallBack<List<EMGroupInfo>>() {
                                @Override
                                public void onSuccess(List<EMGroupInfo> value) {
                                    EMGroupInfo groupInfo = value.get(0);
                                    groupAvatar = groupInfo.getHeaderImg();
                                    GlideShowImageUtils.displayNetImage(GroupDetailActivity.this, HostConfig.getPicUrl() + groupInfo.getHeaderImg(), ivGroupAvatar, R.mipmap.iv_error, 8);
                                    // The entity stores the full URL, while groupAvatar and
                                    // updateGroupInfo receive the bare path.
                                    entity.setHeaderImg(HostConfig.getPicUrl() + groupInfo.getHeaderImg());
                                    EMClientHelper.getInstance().updateGroupInfo(groupId, groupInfo.getHeaderImg());
                                }

                                @Override
                                public void onError(int error, String errorMsg) {
                                    // On failure only the default avatar is shown and groupAvatar
                                    // keeps its previous value, so after a failed first load an
                                    // avatar click shows the no-avatar error.
                                    ivGroupAvatar.setImageResource(R.mipmap.ic_default_group_avatar);
                                }
                            });

                            tvGroupName.setText(value.getGroupName());
                            // Only the owner sees the transfer and edit controls, and the delete
                            // button's label switches between dissolving the group and deleting
                            // and leaving it.
                            if (isCurrentUser(value.getOwner())) {
                                layoutAssignGroup.setVisibility(View.VISIBLE);
                                tvEditGroup.setVisibility(View.VISIBLE);
                                tvDeleteGroup.setText("解散群组");
                            } else {
                                layoutAssignGroup.setVisibility(View.GONE);
                                tvEditGroup.setVisibility(View.GONE);
                                tvDeleteGroup.setText("删除并退出");
                            }
                            // The member lists are rebuilt from scratch on every load, not merged.
                            getGroupMember(value);

                            // A fresh entity is built on each load, carrying the id, name and
                            // description for the edit screen.
                            entity = new ChatGroupEntity();
                            entity.setGroupId(groupId);
                            entity.setGroupName(value.getGroupName());
                            entity.setGroupDesc(value.getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // Any server error clears the progress dialog and reports the SDK message;
                        // the views keep their previous content.
                        showError("获取群组成员信息失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    /**
     * Used by listener events so that changes to other groups do not trigger a reload.
     */
    private void updateGroup(String groupId) {
        if (TextUtils.equals(groupId, this.groupId)) {
            updateGroup();
        }
    }

    private boolean isCurrentUser(String username) {
        return TextUtils.equals(EMClient.getInstance().getCurrentUser(), username);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_title_back, R.id.tv_edit_group, R.id.tv_view_group_member, R.id.layout_invite_member,
            R.id.layout_view_notices, R.id.layout_assign_group, R.id.tv_delete_group, R.id.iv_group_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_group_avatar:
                // The viewer is only opened once an avatar path has been loaded.
                if (TextUtils.isEmpty(groupAvatar)) {
                    showError("当前群组尚未设置头像");
                    return;
                }
                Intent intent = new Intent(this, ShowImgActivity.class);
                intent.putExtra("path", "https://images.example/" + groupAvatar);
                startActivity(intent);
                break;
            case R.id.tv_edit_group:
                Intent editGroupIntent = new Intent(this, EditGroupActivity.class);
                editGroupIntent.putExtra("groupInfo", entity);
                startActivityForResult(editGroupIntent, REQUEST_FOR_EDIT_GROUP);
                break;
            case R.id.tv_view_group_member:
                Intent viewMemberIntent = new Intent(this, GroupMemberActivity.class);
                viewMemberIntent.putExtra("groupId", groupId);
                viewMemberIntent.putExtra("groupOwner", groupOwner);
                // The member list and transfer screens get the owner separately from the member
                // list, which excludes the owner.
                viewMemberIntent.putExtra("groupMembers", allMemberWithoutAdmin);
                startActivityForResult(viewMemberIntent, REQUEST_FOR_VIEW_MEMBER);
                break;
            case R.id.layout_invite_member:
                // The invite picker gets the full list including the owner; no result is awaited
                // here.
                GroupPickContactActivity.start(this, groupId, allMember);
                break;
            case R.id.layout_view_notices:
                // The announcement screen uses the owner for its admin check when deciding whether
                // to show the add button.
                GroupAnnouncementActivity.start(this, groupId, groupOwner);
                break;
            case R.id.layout_assign_group:
                Intent assignGroupIntent = new Intent(this, GroupPickMemberActivity.class);
                assignGroupIntent.putExtra("groupId", groupId);
                assignGroupIntent.putExtra("groupOwner", groupOwner);
                assignGroupIntent.putExtra("groupMembers", allMemberWithoutAdmin);
                startActivityForResult(assignGroupIntent, REQUEST_CODE_ASSIGN_GROUP);
                break;
            case R.id.tv_delete_group:
                deleteGroup();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful edit and transfer results reload from the server; the member-list
        // request code is not handled here.
        if (resultCode == RESULT_OK
                && (requestCode == REQUEST_FOR_EDIT_GROUP || requestCode == REQUEST_CODE_ASSIGN_GROUP)) {
            updateGroup();
        }
    }

    /**
     * 添加群成员
     */
    public void addGroupMember(String groupId, String newMember) {
        // Events for any other group are ignored.
        if (TextUtils.equals(groupId, this.groupId)) {
            allMember.add(newMember);
            allMemberWithoutAdmin.add(newMember);
            // The grid only grows while it shows fewer than ten entries. With groupSize 9 the new
            // member is added and the count becomes 10; with groupSize 10 the grid is left alone
            // and the count becomes 11.
            if (groupSize < 10) {
                mAdapter.addData(newMember);
            }
            // Pre-increment, so the label shows the count after the join.
            tvViewGroupMember.setText(++groupSize + "人");
        }
    }

    /**
     * 删除群成员
     */
    public void removeGroupMember(String groupId, String newMember) {
        if (TextUtils.equals(groupId, this.groupId)) {
            // remove(Object) drops the first matching name from each list.
            allMember.remove(newMember);
            allMemberWithoutAdmin.remove(newMember);
            // Decremented before the check below, so the count compared is the one after the exit.
            tvViewGroupMember.setText(--groupSize + "人");
            // At 10 members or fewer the whole list fits the preview, so the grid is rebuilt from
            // allMember, with the owner first.
            if (groupSize <= 10) {
                mAdapter.replaceData(allMember);
            }
        }
    }

    /**
     * Example: an owner and 12 members give allMember 13 entries and groupSize 13, and the preview
     * is the first ten entries, owner included, taken as a subList view of allMember. With 4
     * members, all 5 entries are copied into a new list.
     */
    public void getGroupMember(EMGroup value) {
        allMember.clear();
        allMemberWithoutAdmin.clear();
        List<String> newMemberList = value.getMembers();
        allMemberWithoutAdmin.addAll(newMemberList);
        allMember.addAll(newMemberList);
        allMember.add(0, value.getOwner());
        groupSize = newMemberList.size() + 1;
        tvViewGroupMember.setText(groupSize + "人");
        // The owner is stored for the delete decision and is also passed to the adapter.
        groupOwner = value.getOwner();
        mAdapter.setGroupOwner(value.getOwner());
        List<String> memberList = allMember.size() > 10 ? allMember.subList(0, 10) : new
                ArrayList<>(allMember);
        mAdapter.replaceData(memberList);
    }


    public void deleteGroup() {
        Observable.create(new ObservableOnSubscribe<EMGroup>() {
            @Override
            public void subscribe(ObservableEmitter<EMGroup> e) {
                try {
                    // The owner destroys the group for everyone; any other user only leaves it.
                    // Both calls block, which is why this runs on a new thread.
                    if (EMClientHelper.getInstance().isCurrentUser(groupOwner)) {
                        EMClient.getInstance().groupManager().destroyGroup(groupId);
                    } else {
                        EMClient.getInstance().groupManager().leaveGroup(groupId);
                    }
                    e.onComplete();
                } catch (HyphenateException e1) {
                    e.onError(e1);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EMGroup>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress("正在删除中...");
                    }

                    // Nothing is emitted, so success is handled entirely in onComplete.
                    @Override
                    public void onNext(EMGroup value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        showError("删除群组失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                        // The helper's cleanup runs only after the server call has succeeded.
                        EMClientHelper.getInstance().deleteGroup(groupId);
                        ToastUtils.showShort("删除群组成功");
                        setResult(RESULT_CODE_DELETE_GROUP);
                        finish();
                    }
                });
    }

    /**
     * Reacts to group events pushed by the IM SDK. Membership and owner events are handed to the
     * main thread before they touch views or lists, and events for other groups are filtered out
     * by id.
     */
    private class GroupChangeListener extends EaseGroupListener {

        @Override
        public void onInvitationAccepted(String groupId, String inviter, String reason) {

        }

        /**
         * This screen is closed when the current user is removed from the group shown here or
         * that group is destroyed.
         */
        @Override
        public void onUserRemoved(String groupId, String groupName) {
            if (TextUtils.equals(groupId, GroupDetailActivity.this.groupId)) {
                finish();
            }
        }

        @Override
        public void onGroupDestroyed(String groupId, String groupName) {
            if (TextUtils.equals(groupId, GroupDetailActivity.this.groupId)) {
                finish();
            }
        }

        @Override
        public void onMuteListAdded(String groupId, List<String> mutes, long muteExpire) {

        }

        @Override
        public void onMuteListRemoved(String groupId, List<String> mutes) {

        }

        @Override
        public void onAdminAdded(String groupId, String administrator) {

        }

        @Override
        public void onAdminRemoved(String groupId, String administrator) {

        }

        @Override
        public void onOwnerChanged(String groupId, String newOwner, String oldOwner) {
            // Owner changes alter which controls are shown, so the whole group is reloaded rather
            // than patched.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateGroup(groupId);
                }
            });
        }

        @Override
        public void onMemberJoined(final String groupId, final String member) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addGroupMember(groupId, member);
                }
            });
        }

        @Override
        public void onMemberExited(final String groupId, final String member) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    removeGroupMember(groupId, member);
                }
            });
        }

        @Override
        public void onAnnouncementChanged(String groupId, String announcement) {

        }

        @Override
        public void onSharedFileAdded(String groupId, EMMucSharedFile sharedFile) {

        }

        @Override
        public void onSharedFileDeleted(String groupId, String fileId) {

        }
    }

    @Override
    protected void onDestroy() {
        if (groupChangeListener != null) {
            // Unregistering stops further callbacks into this finished screen.
            EMClient.getInstance().groupManager().removeGroupChangeListener(groupChangeListener);
        }
        super.onDestroy();
    }
}

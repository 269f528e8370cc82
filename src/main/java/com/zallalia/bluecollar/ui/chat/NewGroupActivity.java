/*
 * Collects a group name, an optional description, an optional avatar and member ids, then creates
 * a chat group through ChatGroupPresenter. When an avatar was picked, it runs compress, upload and
 * save steps before finishing. Member ids come back from GroupPickContactActivity into memberList,
 * which drives the count label, the show-more entry and the member grid. The picked image path
 * sits in filePaths. Each presenter callback starts the next step, and groupId, set when the group
 * is created, is shared by every later step.
 */
package com.zallalia.bluecollar.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.util.ToastUtils;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.sollalor.photopicker.PhotoPickerManager;
import com.sollalor.photopicker.SelectModel;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.http.contract.chat.ChatGroupContract;
import com.zallalia.bluecollar.http.model.ChatModel;
import com.zallalia.bluecollar.http.presenter.chat.ChatGroupPresenter;
import com.zallalia.bluecollar.im.EMClientHelper;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.chat.adapter.GroupMemberAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewGroupActivity extends BaseActivity implements ChatGroupContract.View {
    /**
     * The request codes tell onActivityResult whether a result belongs to the member pick or the
     * avatar pick.
     */
    private static final int REQUEST_ADD_MEMBER = 1;
    private static final int REQUEST_SELECT_AVATAR = 2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_group_avatar)
    ImageView ivGroupAvatar;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.et_group_desc)
    EditText etGroupDesc;
    @BindView(R.id.rv_group_member)
    RecyclerView rvGroupMember;
    @BindView(R.id.bt_create_group)
    Button btCreateGroup;
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.tv_add_member)
    TextView tvAddMember;
    @BindView(R.id.tv_show_more_member)
    TextView tvShowMoreMember;

    private ChatGroupPresenter groupPresenter;
    /**
     * Holds the chosen member ids; the adapter keeps its own list and is refreshed with
     * replaceData after each pick.
     */
    private ArrayList<String> memberList = new ArrayList<>();
    private GroupMemberAdapter adapter;
    /**
     * Stays null until the photo picker returns; only its first entry is used, both for the
     * preview and for the upload after creation.
     */
    private ArrayList<String> filePaths;
    /**
     * Set in handelCreateSuccess and read by the save-avatar step and by the final message and
     * group-info updates.
     */
    private String groupId;
    private String groupHeaderImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_group);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("创建群组");
        rvGroupMember.setLayoutManager(new GridLayoutManager(this, 5));
        // The adapter gets a copy, so later changes to memberList reach the grid only through
        // replaceData.
        adapter = new GroupMemberAdapter(R.layout.item_group_member, new ArrayList<>(memberList));
        rvGroupMember.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        groupPresenter = new ChatGroupPresenter(this, ChatModel.newInstance());
        addPresenter(groupPresenter);
    }

    @OnClick({R.id.iv_back, R.id.tv_add_member, R.id.tv_show_more_member, R.id.bt_create_group, R.id.layout_group_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_group_avatar:
                selectPic();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_member:

                Intent intent = new Intent(this, GroupPickContactActivity.class);
                // The current selection is sent only when non-empty, under the same key the result
                // is read back from.
                if (memberList.size() > 0) {
                    intent.putExtra("checkMembers", memberList);
                }
                startActivityForResult(intent, REQUEST_ADD_MEMBER);

                break;
            case R.id.tv_show_more_member:

                Intent viewMemberIntent = new Intent(this, GroupMemberActivity.class);
                // The flag marks the list as belonging to a group still being created, and the
                // current user is passed as owner alongside the selected members.
                viewMemberIntent.putExtra("isCreateGroup", true);
                viewMemberIntent.putExtra("groupOwner", EMClient.getInstance().getCurrentUser());
                viewMemberIntent.putExtra("groupMembers", memberList);
                startActivity(viewMemberIntent);

                break;
            case R.id.bt_create_group:
                createGroup();
                break;
            default:
                break;
        }
    }

    private void createGroup() {
        String groupName = etGroupName.getText().toString();
        // An empty name stops here; the description may be empty and is then sent as an empty
        // string.
        if (TextUtils.isEmpty(groupName)) {
            showError("请填写群组名称");
        } else {
            String groupDesc = etGroupDesc.getText().toString();
            if (TextUtils.isEmpty(groupDesc)) {
                groupDesc = "";
            }

            // toArray fills this exactly sized array; with no members picked, the array has zero
            // length.
            String[] members = new String[memberList.size()];
            groupPresenter.createGroup(groupName, groupDesc, memberList.toArray(members));
        }
    }

    protected void selectPic() {
        // The picker opens only after image permissions are granted; a denial shows an error and
        // leaves the current avatar in place.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, PermissionConstant.PERMISSIONS_OF_IMAGE, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // Opens the picker in single-select mode with a limit of one, and hands it the
                // current filePaths.
                Intent intent = PhotoPickerManager.newInstance().craeteSelectImgsIntent(NewGroupActivity.this,
                        SelectModel.SINGLE, 1, filePaths, true);
                startActivityForResult(intent, REQUEST_SELECT_AVATAR);
            }

            @Override
            public void onDenied(String permission) {
                showError("用户已禁止访问图片权限");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current members and avatar unchanged.
        if (RESULT_OK == resultCode) {
            if (REQUEST_ADD_MEMBER == requestCode) {
                // The picker returns the whole selection, so the list is replaced rather than
                // appended to.
                memberList.clear();
                List<String> memberIdList = data.getStringArrayListExtra("checkMembers");
                memberList.addAll(memberIdList);
                if (memberList.size() > 0) {
                    tvMemberNum.setVisibility(View.VISIBLE);
                    // With 3 members, for example, the label reads 已有成员3人.
                    String memberNum = "已有成员" + memberList.size() + "人";
                    tvMemberNum.setText(memberNum);

                    // The show-more entry appears only above ten members: 11 shows it, 10 hides
                    // it.
                    if (memberList.size() > 10) {
                        tvShowMoreMember.setVisibility(View.VISIBLE);
                    } else {
                        tvShowMoreMember.setVisibility(View.GONE);
                    }
                } else {
                    tvMemberNum.setVisibility(View.GONE);
                }
                adapter.replaceData(memberIdList);
            } else if (requestCode == REQUEST_SELECT_AVATAR) {
                filePaths = data.getStringArrayListExtra("select_result");
                // Only the first path is previewed; a null or empty result leaves the preview
                // untouched.
                if (filePaths != null && !filePaths.isEmpty()) {
                    GlideShowImageUtils.displayNativeImage(this, filePaths.get(0), ivGroupAvatar, R.mipmap.ic_default_group_avatar);
                }
            }
        }
    }

    @Override
    public void handelCreateSuccess(EMGroup group) {
        groupId = group.getGroupId();
        // Without a picked image the flow ends here; otherwise compression starts the chain of
        // compress, upload and save.
        if (filePaths != null && !filePaths.isEmpty()) {
            groupPresenter.compressPic(this, filePaths.get(0));
        } else {
            hideProgress();
            finish();
        }
    }

    @Override
    public void handleEditSuccess() {

    }

    @Override
    public void handleCompressFail() {
        // Finishes without an avatar, though by this point the group has already been created.
        finish();
    }

    @Override
    public void handleCompressSuccess(File file) {
        groupPresenter.uploadGroupAvatar(file, "MEMBER", false);
    }

    @Override
    public void handleUploadFail() {
        finish();
    }

    @Override
    public void handleUploadSuccess(String headerImg) {
        // Kept for the local group-info update, which runs once the server has saved the avatar.
        groupHeaderImg = headerImg;
        groupPresenter.saveGroupAvatar(groupId, headerImg);
    }

    @Override
    public void handleSaveAvatarSuccess() {
        ToastUtils.showShort("群组创建成功！");
        // Runs only after the avatar is saved, so the local group info is updated with the
        // uploaded image path.
        EMClientHelper.getInstance().createNewGroupMsg(groupId);
        EMClientHelper.getInstance().updateGroupInfo(groupId, groupHeaderImg);
        finish();
    }

}

/*
 * Edits a chat group's name, description and avatar; initUI fills the form from the serialized
 * "groupInfo" extra. Saving calls ChatGroupPresenter.editGroup with the old and new values, and
 * the view callbacks then chain. On edit success with a picked image, the image is compressed,
 * uploaded, and its URL saved to the group, each step started by the previous step's callback;
 * without an image the screen finishes at once. Compress failure, upload failure and avatar-save
 * success each refresh EMClientHelper's group info, set RESULT_OK and finish.
 */
package com.zallalia.bluecollar.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.sollalor.photopicker.PhotoPickerManager;
import com.sollalor.photopicker.SelectModel;
import com.hyphenate.chat.EMGroup;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.entity.ChatGroupEntity;
import com.zallalia.bluecollar.http.contract.chat.ChatGroupContract;
import com.zallalia.bluecollar.http.model.ChatModel;
import com.zallalia.bluecollar.http.presenter.chat.ChatGroupPresenter;
import com.zallalia.bluecollar.im.EMClientHelper;
import com.zallalia.bluecollar.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

public class EditGroupActivity extends BaseActivity implements ChatGroupContract.View {
    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    private static final int REQUEST_SELECT_AVATAR = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_group_avatar)
    ImageView ivGroupAvatar;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.et_group_desc)
    EditText etGroupDesc;
    @BindView(R.id.bt_save_group_info)
    Button btSaveGroupInfo;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private String groupId;
    /**
     * oldName and oldDesc are sent to editGroup with the new values; without the extra they stay
     * null.
     */
    private String oldName;
    private String oldDesc;
    /**
     * Paths returned by the picker and passed back into it on the next open; only the first is
     * used as the new avatar, and null means none was picked.
     */
    private ArrayList<String> filePaths;
    private ChatGroupPresenter groupPresenter;
    /**
     * Kept from the upload so handleSaveAvatarSuccess can pass the URL to EMClientHelper once the
     * server has saved it.
     */
    private String updateAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("编辑群资料");

        ChatGroupEntity entity = (ChatGroupEntity) getIntent().getSerializableExtra("groupInfo");
        // Without the extra, groupId stays null, and saveGroupInfo stops with an error.
        if (entity != null) {
            GlideShowImageUtils.displayNetImage(this, entity.getHeaderImg(), ivGroupAvatar, R.mipmap.iv_error, 8);
            etGroupName.setText(entity.getGroupName());
            oldName = entity.getGroupName();
            etGroupDesc.setText(entity.getGroupDesc());
            oldDesc = entity.getGroupDesc();
            groupId = entity.getGroupId();
        }
    }

    @Override
    protected void initData() {
        groupPresenter = new ChatGroupPresenter(this, ChatModel.newInstance());
        addPresenter(groupPresenter);
    }

    @OnClick({R.id.layout_group_avatar, R.id.bt_save_group_info, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_group_avatar:
                selectPic();
                break;
            case R.id.bt_save_group_info:
                saveGroupInfo();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void saveGroupInfo() {
        if (TextUtils.isEmpty(groupId)) {
            showError("获取信息错误，请稍后重试");
            return;
        }
        String groupName = etGroupName.getText().toString();
        if (TextUtils.isEmpty(groupName)) {
            showError("请填写群组名称");
            return;
        }
        String groupDesc = etGroupDesc.getText().toString();
        if (TextUtils.isEmpty(groupDesc)) {
            groupDesc = "";
        }
        // The name must be non-empty; the description may be empty.
        groupPresenter.editGroup(groupId, oldName, oldDesc, groupName, groupDesc);
    }


    protected void selectPic() {
        // The picker opens only after the image permissions are granted; a denial shows a message
        // instead.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, PermissionConstant.PERMISSIONS_OF_IMAGE, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // 打开图片选择器，单选
                Intent intent = PhotoPickerManager.newInstance().craeteSelectImgsIntent(EditGroupActivity.this, SelectModel.SINGLE, 1, filePaths, true);
                startActivityForResult(intent, REQUEST_SELECT_AVATAR);
            }

            @Override
            public void onDenied(String permission) {
                showError("用户已禁止访问图片权限");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves filePaths unchanged, so an earlier choice still counts.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_AVATAR:
                    // An empty result replaces filePaths too, and handleEditSuccess then skips the
                    // avatar steps.
                    filePaths = data.getStringArrayListExtra("select_result");
                    if (filePaths != null && !filePaths.isEmpty()) {
                        GlideShowImageUtils.displayNativeImage(this, filePaths.get(0), ivGroupAvatar, R.mipmap.ic_default_group_avatar);
                    }
                    break;
            }
        }
    }

    @Override
    public void handelCreateSuccess(EMGroup group) {

    }

    @Override
    public void handleEditSuccess() {
        // The avatar chain runs only when an image was picked; otherwise the edit alone completes
        // the screen.
        if (filePaths != null && !filePaths.isEmpty()) {
            groupPresenter.compressPic(EditGroupActivity.this, filePaths.get(0));
        } else {
            hideProgress();
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void handleCompressFail() {
        // The name and description are already saved, so the screen still finishes with RESULT_OK,
        // passing null instead of an avatar URL.
        EMClientHelper.getInstance().updateGroupInfo(groupId, null);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void handleCompressSuccess(File file) {
        // Starts the upload; its result arrives through handleUploadSuccess or handleUploadFail.
        groupPresenter.uploadGroupAvatar(file, "MEMBER", false);
    }

    @Override
    public void handleUploadFail() {
        // As with a compress failure, the edited text stays saved and null is passed instead of an
        // avatar.
        EMClientHelper.getInstance().updateGroupInfo(groupId, null);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void handleUploadSuccess(String headerImg) {
        updateAvatar = headerImg;
        // The URL is stored before saveGroupAvatar runs, because handleSaveAvatarSuccess does not
        // receive it.
        groupPresenter.saveGroupAvatar(groupId, headerImg);
    }

    @Override
    public void handleSaveAvatarSuccess() {
        // Passes the stored URL so the helper's copy of the group gets the new avatar.
        EMClientHelper.getInstance().updateGroupInfo(groupId, updateAvatar);
        setResult(RESULT_OK);
        finish();
    }
}

/*
 * Binds group member usernames to grid or list rows. Each member's display name and avatar come
 * from EaseUserUtils, and the owner label shows on the row whose username equals groupOwner.
 */
package com.zallalia.bluecollar.ui.chat.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cdsp.android.glide.GlideShowImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.http.HostConfig;

import java.util.List;

/**
 * 群聊成员适配器
 */
public class GroupMemberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * While this is null, TextUtils.equals hides the owner label on every row with a non-null
     * username.
     */
    private String groupOwner;

    public GroupMemberAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public void setGroupOwner(String groupOwner) {
        this.groupOwner = groupOwner;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // If no user info is found, nothing is set, so the row keeps whatever its views already
        // show.
        EaseUser user = EaseUserUtils.getUserInfo(item);

        ImageView ivAvatar = helper.getView(R.id.iv_avatar);

        if (user != null) {
            helper.setText(R.id.tv_name, user.getName());

            GlideShowImageUtils.displayNetImage(mContext,
                    HostConfig.getPicUrl() + user.getHeaderImg(), ivAvatar, R.mipmap.iv_error, 8);

            // 群主标识
            helper.setVisible(R.id.tv_group_owner_label,
                    TextUtils.equals(groupOwner, item));
        }
    }
}

/*
 * Shows friend-invitation messages in a list. Each row holds the other user's avatar and name, a
 * line with the request direction and, for received requests, the reason. A status view takes its
 * text and background from the message status and reports clicks through BaseQuickAdapter's child
 * click listener. updateMessage, called with a row position, turns a BEINVITEED message into
 * AGREED, stores the status through InviteMessageDao and redraws that row.
 */
package com.zallalia.bluecollar.ui.chat.adapter;

import android.content.ContentValues;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cdsp.android.glide.GlideShowImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.message.InviteMessage;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.im.db.InviteMessageDao;

import java.util.List;

public class InviteMsgListAdapter extends BaseQuickAdapter<InviteMessage, BaseViewHolder> {

    private InviteMessageDao messageDao = new InviteMessageDao(mContext);


    public InviteMsgListAdapter(int layoutResId, @Nullable List<InviteMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteMessage item) {
        TextView tvInviteReason = helper.getView(R.id.tv_invite_reason);
        TextView tvInviteStatus = helper.getView(R.id.tv_invite_status);
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);

        GlideShowImageUtils.displayNetImage(mContext, HostConfig.getPicUrl() + item.getHeaderImg(), ivAvatar, R.mipmap.iv_error, 8);

        helper.setText(R.id.tv_user_name, item.getInviterName());

        // APPLYED and BEAGREED share the "添加为好友" text and hide the reason. BEINVITEED and AGREED
        // share "请求加您为好友" and show the reason. Any other status sets neither, so a recycled row
        // keeps its old values in those views.
        final InviteMessage.InviteMessageStatus status = item.getStatus();
        if (status == InviteMessage.InviteMessageStatus.APPLYED
                || status == InviteMessage.InviteMessageStatus.BEAGREED) {
            String inviteType = "添加为好友";
            helper.setText(R.id.tv_invite_type, inviteType);
            tvInviteReason.setVisibility(View.GONE);
        } else if (status == InviteMessage.InviteMessageStatus.BEINVITEED
                || status == InviteMessage.InviteMessageStatus.AGREED) {
            String inviteType = "请求加您为好友";
            helper.setText(R.id.tv_invite_type, inviteType);

            String inviteReason = "备注：" + item.getReason();
            tvInviteReason.setVisibility(View.VISIBLE);
            tvInviteReason.setText(inviteReason);
        }

        // Only BEINVITEED gets the yellow background and the "同意" text, marking the one state that
        // can still be acted on.
        switch (status) {
            case AGREED:
                tvInviteStatus.setBackgroundResource(R.drawable.bg_rectangle_grey_cccccc_20dp);
                tvInviteStatus.setText("已同意");
                break;
            case BEAGREED:
                tvInviteStatus.setBackgroundResource(R.drawable.bg_rectangle_grey_cccccc_20dp);
                tvInviteStatus.setText("已添加");
                break;
            case BEINVITEED:
                tvInviteStatus.setBackgroundResource(R.drawable.bg_rectangle_yellow_20dp);
                tvInviteStatus.setText("同意");
                break;
            case APPLYED:
                tvInviteStatus.setBackgroundResource(R.drawable.bg_rectangle_grey_cccccc_20dp);
                tvInviteStatus.setText("等待验证");
                break;
        }

        // The click on the status view reaches the host through BaseQuickAdapter's child click
        // listener.
        helper.addOnClickListener(R.id.tv_invite_status);
    }

    public void updateMessage(int position) {
        InviteMessage message = getItem(position);
        if (message != null) {
            // Only BEINVITEED moves to AGREED; any other status is written back unchanged.
            if (message.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED) {
                message.setStatus(InviteMessage.InviteMessageStatus.AGREED);
            }
            ContentValues values = new ContentValues();
            // The status is stored as its enum ordinal, so reordering the enum constants changes
            // the meaning of rows already saved.
            values.put("status", message.getStatus().ordinal());
            messageDao.updateMessage(message.getId(), values);
            notifyItemChanged(position);
        }
    }
}

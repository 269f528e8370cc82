/*
 * Lists the stored invitation messages from InviteMessageDao in reverse of their stored order and
 * clears the unread count. It lets the user accept a pending invitation by tapping its status
 * view. The presenter performs the acceptance, then calls handelAcceptSuccess with the row
 * position, which tells the adapter to refresh that row.
 */
package com.zallalia.bluecollar.ui.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.message.InviteMessage;
import com.zallalia.bluecollar.http.contract.chat.AcceptInviteContract;
import com.zallalia.bluecollar.http.model.ChatModel;
import com.zallalia.bluecollar.http.presenter.chat.AcceptInvitePresenter;
import com.zallalia.bluecollar.im.db.InviteMessageDao;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.chat.adapter.InviteMsgListAdapter;

import java.util.Collections;
import java.util.List;

public class NewInviteMsgActivity extends BaseActivity implements AcceptInviteContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_invite_msg)
    RecyclerView rvInviteMsg;

    private AcceptInvitePresenter presenter;
    private InviteMsgListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_invite_message);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("新的申请");
        rvInviteMsg.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        presenter = new AcceptInvitePresenter(this, ChatModel.newInstance());
        addPresenter(presenter);
        InviteMessageDao dao = new InviteMessageDao(this);
        // Loaded once, when initData runs; the adapter is built directly on this list.
        List<InviteMessage> msgList = dao.getMessagesList();
        //设置倒序
        Collections.reverse(msgList);
        // Opening the list counts as reading it, so the stored unread count is reset to zero.
        dao.saveUnreadMessageCount(0);
        adapter = new InviteMsgListAdapter(R.layout.item_invite_message, msgList);
        rvInviteMsg.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_invite_status:
                        // The position indexes the reversed list the adapter was built with.
                        InviteMessage message = (InviteMessage) adapter.getItem(position);
                        if (message != null) {
                            InviteMessage.InviteMessageStatus status = message.getStatus();
                            // Only invitations in the BEINVITEED state are accepted; taps on any
                            // other status do nothing.
                            if (status == InviteMessage.InviteMessageStatus.BEINVITEED) {
                                //接受邀请
                                presenter.acceptInvitation(message, position);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void handelAcceptSuccess(int position) {
        // The position is the one passed to acceptInvitation, so the tapped row is the one
        // refreshed.
        adapter.updateMessage(position);
    }
}

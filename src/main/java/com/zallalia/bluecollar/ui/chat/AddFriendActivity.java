/*
 * Lets the user send a friend request by phone number, memo name and reason, and then records it
 * locally as an invite message. The add-button handler stores the phone number in friendPhone and
 * passes the three inputs to the presenter set up in initData. When handelAddSuccess is called
 * back, it looks up that same friendPhone's profile and creates an invite message with APPLYED
 * status from the returned name and avatar. The activity then closes. Any failure leaves the
 * screen open with an error.
 */
package com.zallalia.bluecollar.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.data.info.ContactDetailInfo;
import com.zallalia.bluecollar.data.info.ContactInfo;
import com.zallalia.bluecollar.data.message.InviteMessage;
import com.zallalia.bluecollar.http.contract.chat.AddFriendContract;
import com.zallalia.bluecollar.http.model.ChatModel;
import com.zallalia.bluecollar.http.presenter.chat.AddFriendPresenter;
import com.zallalia.bluecollar.im.EMClientHelper;
import com.zallalia.bluecollar.ui.base.BaseActivity;

/**
 * 添加好友
 */

public class AddFriendActivity extends BaseActivity implements AddFriendContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_friend_phone)
    EditText etFriendPhone;
    @BindView(R.id.et_friend_nick)
    EditText etFriendNick;
    @BindView(R.id.et_add_reason)
    EditText etAddReason;
    @BindView(R.id.btn_add_friend)
    Button btnAddFriend;

    /**
     * Assigned only in initData and registered through addPresenter; onViewClicked calls it
     * directly, so initData must have run before the add button can be used.
     */
    private AddFriendPresenter presenter;

    /**
     * Written on every add-button tap, including empty input. handelAddSuccess reads it later, so
     * the profile lookup always uses the number from the most recent tap.
     */
    private String friendPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("添加好友");
        String userName = UserInfoCache.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            String reasonStr = "我是" + userName;
            etAddReason.setText(reasonStr);
        }
    }

    @Override
    protected void initData() {
        presenter = new AddFriendPresenter(this, ChatModel.newInstance());
        addPresenter(presenter);
    }

    @OnClick({R.id.btn_add_friend, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_friend:
                friendPhone = etFriendPhone.getText().toString();
                // Only the phone number is required; an empty memo name or reason is passed on
                // unchanged.
                if (TextUtils.isEmpty(friendPhone)) {
                    showError("请输入手机号！");
                    return;
                }
                String memoName = etFriendNick.getText().toString();
                String reason = etAddReason.getText().toString();
                presenter.addFriend(friendPhone, memoName, reason);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The username argument is the IM account used for the invite message, while the profile is
     * fetched by the stored phone number, so the two come from different sources.
     */
    @Override
    public void handelAddSuccess(final String username) {
        // 获取好友昵称和头像，并添加到消息列表
        ChatModel.newInstance().getContactInfo(friendPhone,
                new JsonCallback<ResponseData<ContactDetailInfo>>(new TypeToken<ResponseData<ContactDetailInfo>>() {
                }) {
                    @Override
                    public void onSuccess(ResponseData<ContactDetailInfo> data) {
                        if (data.isSuccess()) {
                            ContactInfo info = data.getResult().getInfo();
                            // An empty profile name falls back to the mobile number, e.g. name ""
                            // with a mobile set shows the mobile as the invite's display name.
                            String name = TextUtils.isEmpty(info.getName()) ? info.getMobile() : info.getName();
                            String headerImg = info.getHeaderImg();
                            EMClientHelper.getInstance().createInviteMessage(username, name, headerImg, InviteMessage.InviteMessageStatus.APPLYED);
                            // The activity closes only after the invite message is created; a
                            // failed request keeps it open so the user can retry.
                            finish();
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    protected void onError(int errcode, String errmsg) {
                        showError(errmsg);
                    }

                    @Override
                    public void onStart() {
                        // The progress dialog opened here is closed in onFinish, whether the
                        // request succeeded or failed.
                        showProgress("加载中...");
                    }

                    @Override
                    public void onFinish() {
                        hideProgress();
                    }
                });
    }
}

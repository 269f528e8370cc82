/*
 * Shows one chat user's profile and lets the viewer add or delete that user as a friend, edit a
 * remark name, call the number, view the avatar or open a chat. initUI reads the username and
 * optional mobile extras, looks up the locally cached user and picks which action rows appear.
 * initData then loads the profile from the server by mobile, and setupView fills the screen and
 * syncs a changed avatar into the local contact table. Adding goes through AddFriendPresenter,
 * which answers through handelAddSuccess; deleting runs the chat SDK call off the main thread; the
 * remark name comes back through onActivityResult.
 */
package com.zallalia.bluecollar.ui.chat;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;
import cdsp.android.util.ToastUtils;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.data.info.ContactDetailInfo;
import com.zallalia.bluecollar.data.info.ContactInfo;
import com.zallalia.bluecollar.data.message.InviteMessage;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.http.contract.chat.AddFriendContract;
import com.zallalia.bluecollar.http.model.ChatModel;
import com.zallalia.bluecollar.http.presenter.chat.AddFriendPresenter;
import com.zallalia.bluecollar.im.EMClientHelper;
import com.zallalia.bluecollar.im.db.UserDao;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.manager.project.project_manager_personnel.ShowImgActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ContactDetailActivity extends BaseActivity implements AddFriendContract.View {

    /**
     * Result codes tell the launching screen whether the contact was removed or a chat was opened
     * from here.
     */
    public static final int RESULT_CODE_DELETE_CONTACT = 10;//删除好友
    public static final int RESULT_CODE_SEND_MESSAGE = 12;//跳转至聊天界面
    /**
     * Matched in onActivityResult to recognise the reply from the remark-name editor.
     */
    private static final int REQUEST_FOR_REMARK_NAME = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_is_certification)
    TextView tvIsCertification;
    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.layout_set_name)
    LinearLayout layoutSetName;
    @BindView(R.id.layout_operation)
    LinearLayout layoutOperation;
    @BindView(R.id.tv_friend_operation)
    TextView tvFriendOperation;
    @BindView(R.id.tv_send_message)
    TextView tvSendMessage;
    /**
     * Chat username from the intent; it is the key for the SDK contact map, the local UserDao rows
     * and every delete or chat call.
     */
    private String username;
    /**
     * Server profile lookups are made by this mobile number.
     */
    private String mobile;
    /**
     * Cached local record for username; it can be null, and then the avatar sync in setupView is
     * skipped.
     */
    private EaseUser user;
    private boolean isFriend;
    private AddFriendPresenter addFriendPresenter;
    /**
     * Relative avatar path from the server profile; it stays null until the profile has loaded.
     */
    private String headerImg;
    private String name;//服务器返回的姓名，为空时取手机号
    private boolean isCurernetUser;//是否是当前用户

    /**
     * Only the username is passed, so initUI takes the mobile from the cached user record if one
     * exists.
     */
    public static void start(Context mContext, String username) {
        Intent intent = new Intent(mContext, ContactDetailActivity.class);
        intent.putExtra("username", username);
        mContext.startActivity(intent);
    }

    public static void start(Context mContext, String username, String mobile) {
        Intent intent = new Intent(mContext, ContactDetailActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("mobile", mobile);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("个人信息");
        username = getIntent().getStringExtra("username");
        mobile = getIntent().getStringExtra("mobile");
        user = EaseUserUtils.getUserInfo(username);
        // A passed-in mobile wins, and the cached record's mobile is only a fallback, so profile
        // loading depends on one of them being present.
        if (TextUtils.isEmpty(mobile) && user != null) {
            mobile = user.getMobile();
        }
        //自己信息没有操作按钮
        if (!isCurrentUser(username)) {
            layoutOperation.setVisibility(View.VISIBLE);
            // The button label set here is compared again in onViewClicked to choose between
            // adding and deleting, so both strings must stay identical. The remark row is shown
            // only for friends, and setupView checks its visibility before filling the memo name.
            if (isFriend(username)) {
                layoutSetName.setVisibility(View.VISIBLE);
                tvFriendOperation.setText("删除好友");
            } else {
                tvFriendOperation.setText("添加好友");
            }
        }
    }

    private boolean isCurrentUser(String username) {
        return TextUtils.equals(EMClient.getInstance().getCurrentUser(), username);
    }

    /**
     * 判断是否为好友
     */
    private boolean isFriend(String username) {
        // An empty username never counts as a friend; otherwise membership is a key lookup in the
        // helper's contact map.
        return TextUtils.isEmpty(username) ? false : EMClientHelper.getInstance().getContactList().containsKey(username);
    }

    @Override
    protected void initData() {
        ChatModel.newInstance().getContactInfo(mobile,
                new JsonCallback<ResponseData<ContactDetailInfo>>(new TypeToken<ResponseData<ContactDetailInfo>>() {
                }) {
                    @Override
                    public void onSuccess(ResponseData<ContactDetailInfo> data) {
                        // A reply that arrives but is flagged unsuccessful shows the server's
                        // errmsg, while request failures reach onError; onStart and onFinish
                        // bracket both cases with the progress dialog.
                        if (data.isSuccess()) {
                            setupView(data.getResult().getInfo());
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
                        showProgress("加载中...");
                    }

                    @Override
                    public void onFinish() {
                        hideProgress();
                    }
                });
        // The presenter is registered with the base activity through addPresenter and must exist
        // before the add-friend button is tapped.
        addFriendPresenter = new AddFriendPresenter(this, ChatModel.newInstance());
        addPresenter(addFriendPresenter);
    }

    private void setupView(ContactInfo info) {
        //如果与服务器的头像不一样，就更新数据库
        headerImg = info.getHeaderImg();
        // The full image URL is the configured picture host followed by the relative headerImg
        // path, with an error placeholder if loading fails.
        GlideShowImageUtils.displayNetImage(this,
                new StringBuilder().append(HostConfig.getPicUrl()).append(headerImg).toString(),
                ivAvatar, R.mipmap.iv_error, 8);
        // When a cached record exists and its avatar differs from the server's, the new path is
        // written to the contact table and the in-memory user, and a change notice lets other
        // contact screens pick it up.
        if (user != null && !TextUtils.equals(headerImg, user.getHeaderImg())) {
            UserDao userDao = new UserDao(this);
            ContentValues values = new ContentValues();
            values.put("headerImg", headerImg);
            userDao.updateContact(username, values);
            user.setHeaderImg(headerImg);
            EMClientHelper.getInstance().notifyContactChange();
        }
        // The title shows the raw name, but this fallback value is what handelAddSuccess puts in
        // the invite; for example, an empty name with mobile M gives name M.
        name = TextUtils.isEmpty(info.getName()) ? info.getMobile() : info.getName();
        tvUserName.setText(info.getName());
        tvEnterpriseName.setText(info.getCompanyName());
        tvAddress.setText(info.getAddress());
        tvMobile.setText(info.getMobile());
        // Visibility was set in initUI, so the memo name only appears for friends.
        if (layoutSetName.getVisibility() == View.VISIBLE) {
            tvNickName.setText(info.getMemoName());
        }
        // Only 0 means uncertified; any other value is shown as certified.
        if (info.getIsCert() == 0) {
            tvIsCertification.setText("未认证");
            tvIsCertification.setTextColor(ContextCompat.getColor(this, R.color.color_yellow));
            tvIsCertification.setBackgroundResource(R.drawable.bg_rectangle_fff2e6_yellow_stroke);
        } else {
            tvIsCertification.setText("已认证");
            tvIsCertification.setTextColor(ContextCompat.getColor(this, R.color.color_main));
            tvIsCertification.setBackgroundResource(R.drawable.bg_frame_colore_9f3ff_main);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_send_message, R.id.tv_friend_operation, R.id.layout_set_name, R.id.tv_mobile, R.id.iv_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // With no avatar path, an error message is shown instead of opening the viewer.
                if (TextUtils.isEmpty(headerImg)) {
                    showError("当前用户尚未设置头像");
                    return;
                }
                Intent intent = new Intent(this, ShowImgActivity.class);
                intent.putExtra("path", new StringBuilder().append("https://images.example/")
                        .append(headerImg).toString());
                startActivity(intent);
                break;
            case R.id.tv_mobile:
                // Dialling is only offered when a mobile is known, and it goes through the
                // call-permission check in linkContact.
                if (!TextUtils.isEmpty(mobile)) {
                    linkContact(new StringBuilder().append("tel:").append(mobile).toString());
                }
                break;
            case R.id.layout_set_name:
                Intent intent1 = new Intent(this, UpdateRemarkNameActivity.class);
                // The current remark is passed so the editor can prefill it, and an empty one is
                // left out.
                String oldRemarkName = tvNickName.getText().toString();
                if (!TextUtils.isEmpty(oldRemarkName)) {
                    intent1.putExtra("oldRemarkName", oldRemarkName);
                }
                intent1.putExtra("mobile", mobile);
                intent1.putExtra("username", username);
                startActivityForResult(intent1, REQUEST_FOR_REMARK_NAME);
                break;
            case R.id.tv_friend_operation:
                if (TextUtils.equals(tvFriendOperation.getText().toString(), "添加好友")) {
                    String userName = UserInfoCache.getUserName();
                    String reasonStr = new StringBuilder()
                            .append("我是")
                            .append(userName)
                            .toString();
                    // The request targets the mobile shown on screen, which is the server
                    // profile's number, and uses a reason of "我是" followed by the viewer's cached
                    // username.
                    String colleagueMobile = tvMobile.getText().toString();
                    addFriendPresenter.addFriend(colleagueMobile, null, reasonStr);
                } else {
                    deleteContact(username);
                }
                break;
            case R.id.tv_send_message:
                // The result is set before the chat opens, so the caller receives
                // RESULT_CODE_SEND_MESSAGE once this screen finishes; starting the chat does not
                // close it.
                setResult(RESULT_CODE_SEND_MESSAGE);
                ChatActivity.startSingle(this, username);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void deleteContact(String username) {
        // The SDK deletion is a blocking call, so it runs on a new thread and its outcome is
        // delivered on the main thread; success emits 1, and a HyphenateException is passed on as
        // an error.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                try {
                    EMClient.getInstance().contactManager().deleteContact(username);
                    e.onNext(1);
                } catch (HyphenateException exception) {
                    e.onError(exception);
                } finally {
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress("正在删除中...");
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // After the server-side delete, the contact is also removed from the local
                        // table and the in-memory contact map, so isFriend and the contact lists
                        // stop showing it before the screen closes with the delete result.
                        if (1 == integer) {
                            UserDao dao = new UserDao(ContactDetailActivity.this);
                            dao.deleteContact(username);
                            EMClientHelper.getInstance().getContactList().remove(username);
                            ToastUtils.showShort("删除成功");
                            setResult(RESULT_CODE_DELETE_CONTACT);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress dialog is hidden here and in onComplete, because either one
                        // can end the sequence.
                        hideProgress();
                        showError("删除好友失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    @Override
    public void handelAddSuccess(String username) {
        // The invite record is marked APPLYED using the name and headerImg set in setupView, so
        // these hold values only after the profile has loaded.
        EMClientHelper.getInstance().createInviteMessage(username, name, headerImg, InviteMessage.InviteMessageStatus.APPLYED);
        ToastUtils.showShort("添加成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the editor's OK reply is handled; the remark replaces the cached user's name in
        // memory and in the "name" column, and the on-screen label is updated after the change
        // notice.
        if (resultCode == RESULT_OK && requestCode == REQUEST_FOR_REMARK_NAME) {
            String remarkName = data.getStringExtra("remarkName");
            user.setName(remarkName);
            UserDao userDao = new UserDao(this);
            ContentValues values = new ContentValues();
            values.put("name", remarkName);
            userDao.updateContact(username, values);
            EMClientHelper.getInstance().notifyContactChange();
            tvNickName.setText(remarkName);
        }
    }

    /**
     * 拨打电话
     **/
    private void linkContact(final String url) {
        // The call permission is requested first, and when it is granted the tel: URI is opened
        // with ACTION_VIEW.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, PermissionConstant.PERMISSIONS_OF_CALL,
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(String permission) {
                        ToastUtils.showShort("未开启拨打电话权限");
                    }
                });
    }

}

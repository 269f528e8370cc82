/*
 * Publishes a group announcement in two stages. First the chat SDK's group manager updates it on a
 * background thread; on success, the text is then saved to the app server. After the server save,
 * a tagged group text message carrying the text is sent and the screen returns RESULT_OK. The
 * final message uses the announcement field set in announce(). The progress dialog opened when the
 * Rx chain is subscribed is closed either by the Rx error path or by the HTTP callback's onFinish.
 */
package com.zallalia.bluecollar.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.http.HttpUtils;
import cdsp.android.http.JsonCallback;
import cdsp.android.http.RequestParams;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.ui.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NewGroupNoticeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edit_notice)
    EditText editNotice;

    /**
     * This relative path is appended to the second host and also serves as the request tag.
     */
    private static final String SAVE_GROUP_NOTICE_URL = "easemob/addGroupNotice.do";
    private String groupId;
    private String announcement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group_notice);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("发布群公告");
    }

    @Override
    protected void initData() {
        // Names the target group for both the SDK call and the server request; it is null if the
        // launching intent omits it.
        groupId = getIntent().getStringExtra("groupId");
    }

    @OnClick({R.id.iv_back, R.id.tv_announce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_announce:
                announce();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void announce() {
        // Stored in a field because the HTTP callback reads it when building the group message.
        announcement = editNotice.getText().toString();
        if (TextUtils.isEmpty(announcement)) {
            showError("请填写群公告内容！");
        } else {
            announceByEM(announcement);
        }
    }

    public void announceByEM(final String notice) {
        // The SDK update blocks and can throw HyphenateException, so it runs on a new thread and
        // its result is delivered on the main thread.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                try {
                    //调用sdk发送公告方法
                    EMClient.getInstance().groupManager().updateGroupAnnouncement(groupId, notice);
                    // 1 is the only value ever emitted, and it signals that the SDK accepted the
                    // announcement.
                    e.onNext(1);
                    e.onComplete();
                } catch (HyphenateException exception) {
                    e.onError(exception);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The progress dialog opens on subscribe and stays open through the server
                        // request; it is closed in onError here or in the callback's onFinish.
                        showProgress("正在发布中...");
                    }

                    @Override
                    public void onNext(Integer code) {
                        // The server save starts only after the SDK update succeeds, so a failed
                        // SDK call never reaches the server.
                        if (code == 1) {
                            saveNoticeByServer(notice);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any other exception thrown inside subscribe also arrives here, because
                        // RxJava routes it to onError.
                        showError("发布群公告失败：" + e.getMessage());
                        hideProgress();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void saveNoticeByServer(String content) {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        params.put("content", content);
        HttpUtils.post(HostConfig.getHost2() + SAVE_GROUP_NOTICE_URL,
                params, SAVE_GROUP_NOTICE_URL, callback);
    }

    /**
     * Created along with the activity; the TypeToken makes it parse the response body as
     * ResponseData.
     */
    JsonCallback callback = new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
    }) {
        @Override
        public void onSuccess(ResponseData result) {
            // A response that arrives but reports failure shows the server's message and keeps the
            // screen open.
            if (result.isSuccess()) {
                // The body is a fixed label; the text itself travels in the announcement
                // attribute, with announce and announcementExtType set alongside it.
                EMMessage message = EMMessage.createTxtSendMessage("[群公告]", groupId);
                message.setAttribute("announce", true);
                message.setAttribute("announcementExtType", "announcementExtType");
                message.setAttribute("announcement", announcement);
                message.setChatType(EMMessage.ChatType.GroupChat);
                EMClient.getInstance().chatManager().sendMessage(message);

                // RESULT_OK tells the caller that a new announcement was published.
                setResult(RESULT_OK);
                finish();
            } else {
                showError(result.getErrmsg());
            }
        }

        @Override
        protected void onError(int errcode, String errmsg) {
            showError(errmsg);
        }

        @Override
        public void onFinish() {
            // Runs after success or error, closing the progress dialog opened in onSubscribe.
            hideProgress();
        }
    };
}

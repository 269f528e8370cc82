/*
 * Lets the user set a remark name for a contact. The old remark, mobile and username come from the
 * launching Intent, and saving sends the new name to the server through ChatModel. Only when the
 * reply reports success does the screen write the name into the local contact table and the
 * in-memory contact list, hand it back as the "remarkName" extra with RESULT_OK, and close. initUI
 * and initData override BaseActivity hooks, so their call order is set there.
 */
package com.zallalia.bluecollar.ui.chat;

import android.content.ContentValues;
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

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;
import cdsp.android.util.ToastUtils;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.domain.EaseUser;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.http.model.ChatModel;
import com.zallalia.bluecollar.im.EMClientHelper;
import com.zallalia.bluecollar.im.db.UserDao;
import com.zallalia.bluecollar.ui.base.BaseActivity;

/**
 * 修改备注名页面
 */
public class UpdateRemarkNameActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edit_remark_name)
    EditText editRemarkName;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * mobile is the key sent to the server; username is the key for the local table and the
     * contact map. getStringExtra gives null for either if the Intent lacks it.
     */
    private String mobile;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upadate_remark_name);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("设置备注名");
        // Only a non-empty old remark is prefilled, so a new remark starts from an empty field.
        String oldRemarkName = getIntent().getStringExtra("oldRemarkName");
        if (!TextUtils.isEmpty(oldRemarkName)) {
            editRemarkName.setText(oldRemarkName);
        }
    }

    @Override
    protected void initData() {
        mobile = getIntent().getStringExtra("mobile");
        username = getIntent().getStringExtra("username");
    }

    @OnClick({R.id.btn_save, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                saveRemarkName();
                break;
        }
    }

    private void saveRemarkName() {
        // The text is not trimmed, so input made only of spaces passes the empty check below and
        // is saved as is.
        final String remarkName = editRemarkName.getText().toString();
        if (TextUtils.isEmpty(remarkName)) {
            showError("请输入备注名");
            return;
        }

        // The server call identifies the friend by mobile, not by username.
        ChatModel.newInstance().saveFriendMemo(mobile, remarkName,
                new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
                }) {
                    @Override
                    public void onSuccess(ResponseData data) {
                        // When the reply reports no success, this branch does nothing and the
                        // screen stays open.
                        if (data.isSuccess()) {
                            UserDao userDao = new UserDao(UpdateRemarkNameActivity.this);
                            ContentValues cv = new ContentValues();
                            // The remark overwrites the "name" column, so the local contact's
                            // displayed name becomes the remark.
                            cv.put("name", remarkName);
                            userDao.updateContact(username, cv);

                            // The cached EaseUser is updated too, so lists drawn from the contact
                            // map show the new name without reloading from the database.
                            EaseUser user = EMClientHelper.getInstance().getContactList().get(username);
                            user.setName(remarkName);

                            // The caller reads the new name from the "remarkName" extra of this
                            // result.
                            Intent intent = new Intent();
                            intent.putExtra("remarkName", remarkName);
                            setResult(RESULT_OK, intent);

                            ToastUtils.showShort("修改成功");
                            finish();
                        }
                    }

                    @Override
                    protected void onError(int errcode, String errmsg) {
                        showError(errmsg);
                    }

                    // The progress dialog opened here is closed in onFinish.
                    @Override
                    public void onStart() {
                        showProgress("正在修改中...");
                    }

                    @Override
                    public void onFinish() {
                        hideProgress();
                    }
                });
    }

}

/*
 * Shows a group's QR code card. The group name and the circular avatar come from launch arguments,
 * and the QR image is fetched by MyQRCodePresenter. That presenter is given ivQrCode directly, and
 * the request starts as soon as initData runs.
 */
package com.zallalia.bluecollar.ui.personal;

import activitystarter.Arg;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.http.contract.common.MyQRCodeContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.presenter.common.MyQRCodePresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;

public class GroupQRCodeActivity extends BaseActivity implements MyQRCodeContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_group_avatar)
    ImageView ivGroupAvatar;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    @Arg
    String mGroupAvatar;
    @Arg
    String mGroupName;

    private MyQRCodePresenter mCodePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_qr_code);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("二维码名片");
        tvGroupName.setText(mGroupName);
        // mGroupAvatar is loaded as a circular network image into ivGroupAvatar, with the local
        // head icon resource passed alongside.
        GlideShowImageUtils.displayCircleNetImage(this, mGroupAvatar, ivGroupAvatar, R.mipmap.ic_personal_head);
    }

    @Override
    protected void initData() {
        // The presenter gets the QR ImageView itself. It is registered with addPresenter before
        // the QR code request is made at once.
        mCodePresenter = new MyQRCodePresenter(this, CommonModel.newInstance(), ivQrCode);
        addPresenter(mCodePresenter);
        mCodePresenter.getMyQRCode();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showImageBitmap(Bitmap data) {

    }

}

/*
 * Screen that shows a QR code for the app's share URL. initData builds a QRCodePresenter with
 * ShareUtil.getShareUrl() and the target ImageView, registers it, then calls getQRCode. The back
 * button only finishes the activity.
 */
package com.zallalia.bluecollar.ui.personal;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.http.contract.common.QRCodeContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.presenter.common.QRCodePresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.ShareUtil;

/**
 * 蓝领圈二维码：扫码打开邀请下载 APP 的页面（与"推荐给朋友"分享的是同一个地址）
 */
public class ShareDownloadQrcodeActivity extends BaseActivity implements QRCodeContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_download_qrcode);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("蓝领圈二维码");
    }

    @Override
    protected void initData() {
        // 二维码图片由 presenter 直接设到 ivQrCode 上
        QRCodePresenter codePresenter = new QRCodePresenter(this, CommonModel.newInstance(), ivQrCode, ShareUtil.getShareUrl());
        // addPresenter runs before getQRCode, so the presenter is registered with the base
        // activity before any request starts.
        addPresenter(codePresenter);
        codePresenter.getQRCode();
    }

    @Override
    public void showImageBitmap(Bitmap bitmap) {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

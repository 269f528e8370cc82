/*
 * Shows a card for a method with its name, creation date and project, plus a QR code fetched for a
 * URL, and lets the user share that card as an image. The four @Arg strings come from the launch
 * Intent and feed the title and labels in initUI. initData creates a QRCodePresenter with the QR
 * image view and the URL and asks it for the code. Tapping share requests file permissions and,
 * once they are granted, renders the card layout to a bitmap, writes it to a file and hands it to
 * a share chooser.
 */
package com.zallalia.bluecollar.ui.common;

import activitystarter.Arg;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.BitmapUtils;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.http.contract.common.QRCodeContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.presenter.common.QRCodePresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.FileUtil;

import java.io.File;

public class MethodQRCodeActivity extends BaseActivity implements
        QRCodeContract.View {

    @Arg
    String mMethodName;
    @Arg
    String mProjectName;
    @Arg
    String mCreateDate;
    @Arg
    String mUrl;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_method_name)
    TextView tvMethodName;
    @BindView(R.id.tv_method_create_date)
    TextView tvMethodCreateDate;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    /**
     * Name of the file the shared card image is written to; it is set in initData, so sharing
     * relies on initData having already run.
     */
    private String mFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_method_qr_code);
    }

    @Override
    protected void initUI() {
        tvTitle.setText(mMethodName);
        tvMethodName.setText(mMethodName);
        tvMethodCreateDate.setText(mCreateDate);
        tvProjectName.setText(mProjectName);
    }

    @Override
    protected void initData() {
        // The presenter receives ivQrCode and mUrl directly and is registered through addPresenter
        // before the request is made.
        QRCodePresenter mCodePresenter = new QRCodePresenter(this,
                CommonModel.newInstance(), ivQrCode, mUrl);
        addPresenter(mCodePresenter);
        mCodePresenter.getQRCode();
        mFileName = "qrcode_method.jpg";

    }

    /**
     * Left empty: this screen takes no action when it is handed a bitmap through this callback.
     */
    @Override
    public void showImageBitmap(Bitmap bitmap) {
    }

    @OnClick({R.id.iv_back, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                shareImage();
                break;
        }
    }

    private void shareImage(){
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, PermissionConstant.PERMISSIONS_OF_FILE, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // If the cache root folder is missing, nothing is written or shared and the user
                // gets no message.
                if (FileUtil.isFolderExists(Consts.Cache.SDCardRoot)) {
                    // Renders the whole rlContent layout, so the shared image holds the method,
                    // date and project labels as well as the QR code.
                    Bitmap bitmap = BitmapUtils.convertViewToBitmap(rlContent);
                    File file = FileUtil.bitMapToFileWithoutRecycle(bitmap, mFileName);
                    FileUtil.shareImage(MethodQRCodeActivity.this, file, "分享下载二维码");
                }
            }

            @Override
            public void onDenied(String permission) {
                showError("请在设置中打开文件读取权限");
            }
        });
    }
}

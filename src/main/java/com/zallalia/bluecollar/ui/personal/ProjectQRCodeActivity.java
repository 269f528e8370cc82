/*
 * Shows a QR code card with the project name passed in by ProjectQRCodeActivityStarter, and shares
 * the card as an image. The presenter is given ivQrCode itself and asked for the code in initData,
 * while showImageBitmap is left empty. Sharing first asks for file permissions. On grant it
 * renders the card layout to a bitmap, writes it to a fixed file name and hands it to a share
 * chooser.
 */
package com.zallalia.bluecollar.ui.personal;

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
import com.zallalia.bluecollar.http.contract.common.MyQRCodeContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.presenter.common.MyQRCodePresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.FileUtil;

import java.io.File;

public class ProjectQRCodeActivity extends BaseActivity implements MyQRCodeContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.rl_qr_code_content)
    RelativeLayout rlQrCodeContent;

    /**
     * Filled from the launching intent through ProjectQRCodeActivityStarter; null if the extra was
     * absent.
     */
    @Arg
    String mProjectName;

    @BindView(R.id.tv_project_name)
    TextView tvProjectName;

    private MyQRCodePresenter mCodePresenter;

    /**
     * Fixed name, so every share writes to the same file name.
     */
    private String mFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_qr_code);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("二维码名片");
        tvProjectName.setText(mProjectName);
    }

    @Override
    protected void initData() {
        // The presenter receives the image view directly, not through showImageBitmap.
        mCodePresenter = new MyQRCodePresenter(this, CommonModel.newInstance(), ivQrCode);
        addPresenter(mCodePresenter);
        mCodePresenter.getMyQRCode();
        mFileName = "qr_code_project.jpg"; //文件名
    }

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

    /**
     * 分享图片
     */
    private void shareImage() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, PermissionConstant.PERMISSIONS_OF_FILE, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // If the cache root folder is missing, the grant path does nothing and shows no
                // message.
                if (FileUtil.isFolderExists(Consts.Cache.SDCardRoot)) {
                    // Renders the whole rlQrCodeContent layout as it is drawn on screen, not just
                    // the QR image.
                    Bitmap bitmap = BitmapUtils.convertViewToBitmap(rlQrCodeContent);
                    File file = FileUtil.bitMapToFileWithoutRecycle(bitmap, mFileName);
                    FileUtil.shareImage(ProjectQRCodeActivity.this, file, "分享下载二维码");
                }
            }

            @Override
            public void onDenied(String permission) {
                // Any denied permission ends the share with this prompt.
                showError("请在设置中打开文件读取权限");
            }
        });
    }
}

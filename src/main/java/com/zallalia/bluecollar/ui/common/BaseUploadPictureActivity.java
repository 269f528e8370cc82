/*
 * Base screen for picking, compressing and uploading photos. selectSinglePic or selectMultiplePic
 * asks for image permission and opens the photo picker, or previews the current picks when
 * isShowImage is true. onActivityResult replaces filePaths with the returned list and calls
 * showPic. uploadSinglePic and uploadMultiplePic compress filePaths with Luban into the SD-card
 * cache folder and pass the output to the UploadPresenter built in initData. The presenter's
 * results come back through the two empty show...Result callbacks.
 */
package com.zallalia.bluecollar.ui.common;

import android.content.Intent;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.sollalor.photopicker.PhotoPickerManager;
import com.sollalor.photopicker.SelectModel;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.info.UploadInfo;
import com.zallalia.bluecollar.data.info.UploadSingleInfo;
import com.zallalia.bluecollar.http.contract.common.UploadContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.presenter.common.UploadPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public abstract class BaseUploadPictureActivity extends BaseActivity implements UploadContract.View {

    /**
     * The currently picked paths; each picker or preview result replaces the whole list, and both
     * upload methods read it.
     */
    protected ArrayList<String> filePaths = new ArrayList<>();
    protected UploadPresenter uploadPresenter;
    /**
     * Chooses between picking new images (false) and previewing the current ones (true) in both
     * select methods.
     */
    protected boolean isShowImage;
    /**
     * Collects the compressed files of one multi-image batch; its size is compared with filePaths
     * to tell when the batch is done.
     */
    private List<File> compressFile = new ArrayList<>();


    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {
        uploadPresenter = new UploadPresenter(this, CommonModel.newInstance());
        // uploadPresenter stays null until initData runs, so uploads have to come after it.
        addPresenter(uploadPresenter);
    }

    /**
     * 上传单张图片
     */
    protected void uploadSinglePic() {
        // Compression starts only if the cache folder exists; otherwise an error is shown and
        // nothing is uploaded.
        if (FileUtil.isFolderExists(Consts.Cache.SDCardRoot)){
            // Only the first path is used, so filePaths must hold at least one entry.
            Luban.with(this)
                    .load(new File(filePaths.get(0))) //传人要压缩的图片
                    .ignoreBy(200) 					// 忽略不压缩图片的大小
                    .setTargetDir(Consts.Cache.SDCardRoot)    // 设置压缩后文件存储位置
                    .setCompressListener(new OnCompressListener() { //设置回调

                        @Override
                        public void onStart() {
                            // 压缩开始前调用，启动 loading UI
                            showProgress("图片处理中");
                        }

                        // The compressed file is uploaded as public, and the progress shown in
                        // onStart is not hidden here.
                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            uploadPresenter.uploadSinglePublic(file,"MEMBER",false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            showError("图片处理失败");
                            hideProgress();
                        }
                    }).launch();
        }else {
            showError("文件打开失败");
        }

    }

    /**
     * 上传多张图片
     */
    protected void uploadMultiplePic() {
        if (FileUtil.isFolderExists(Consts.Cache.SDCardRoot)){
            // Clearing first keeps files from an earlier batch out of the count below.
            compressFile.clear();
            Luban.with(this)
                    .load(filePaths) //传人要压缩的图片
                    .ignoreBy(200) 					// 忽略不压缩图片的大小
                    .setTargetDir(Consts.Cache.SDCardRoot)    // 设置压缩后文件存储位置
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                            // 压缩开始前调用，启动 loading UI
                            showProgress("图片处理中");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，全部压缩完成后上传
                            compressFile.add(file);
                            // Luban calls onSuccess once for each file, so with three paths the
                            // upload starts only after the third one, when both sizes are 3.
                            if (filePaths.size() == compressFile.size()) {
                                hideProgress();
                                uploadPresenter.uploadPrivate(compressFile, "MEMBER", false);
                            }
                        }

                        // If any one file fails, compressFile can never reach the size of
                        // filePaths, so the batch is not uploaded.
                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            showError("图片处理失败");
                            hideProgress();
                        }
                    }).launch();
        }else {
            showError("文件打开失败");
        }

    }

    /**
     * 选择单张图片
     */
    protected void selectSinglePic() {
        if (!isShowImage) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, PermissionConstant.PERMISSIONS_OF_IMAGE,
                    new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            // Request code 0 marks a picking result; the current filePaths go to
                            // the picker along with a limit of 1.
                            Intent intent = PhotoPickerManager.newInstance().craeteSelectImgsIntent(BaseUploadPictureActivity.this, SelectModel.SINGLE, 1, filePaths, true);
                            startActivityForResult(intent, 0);
                        }

                        @Override
                        public void onDenied(String permission) {
                            showError("用户已禁止访问图片权限");
                        }
                    });
        } else {
            // Preview uses request code 99 and opens on the first image.
            Intent intent = PhotoPickerManager.newInstance().createPreviewImagesIntent(this, filePaths, 0);
            startActivityForResult(intent, 99);
        }
    }

    /**
     * 选择多张图片
     */
    protected void selectMultiplePic(int maxSelect) {
        if (!isShowImage) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, PermissionConstant.PERMISSIONS_OF_IMAGE,
                    new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            // maxSelect caps how many images the multi-select picker allows.
                            Intent intent = PhotoPickerManager.newInstance().craeteSelectImgsIntent(BaseUploadPictureActivity.this, SelectModel.MULTI, maxSelect, filePaths, true);
                            startActivityForResult(intent, 0);
                        }

                        @Override
                        public void onDenied(String permission) {
                            showError("用户已禁止访问图片权限");
                        }
                    });
        } else {
            Intent intent = PhotoPickerManager.newInstance().createPreviewImagesIntent(this, filePaths, 0);
            startActivityForResult(intent, 99);
        }

    }

    /**
     * 如果选择了图片，填充图片视图
     */
    protected abstract void showPic();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Each request code reads its own extra key, and the list it returns replaces
                    // filePaths rather than adding to it.
                    filePaths = data.getStringArrayListExtra("select_result");
                    break;
                case 99:
                    filePaths = data.getStringArrayListExtra("preview_result");
                    break;
            }
            // Runs for every OK result, including request codes other than 0 and 99, which leave
            // filePaths unchanged.
            showPic();
        }
    }

    /**
     * Empty hooks for subclasses to override to handle the reply to the public single upload and
     * to the private multi upload.
     */
    @Override
    public void showUploadSingleResult(UploadSingleInfo data) {

    }

    @Override
    public void showUploadResult(UploadInfo data) {

    }

}

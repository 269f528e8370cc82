/*
 * Lazily created singleton that builds the two intents the photo picker uses. The first opens the
 * selection screen, configured by select mode, maximum count, already-selected paths for restoring
 * check state, and a camera-entry switch. The second opens PhotoPreviewActivity on a list of
 * paths, starting at a given index.
 */
package com.sollalor.photopicker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sollalor.photopicker.intent.PhotoPickerIntent;

import java.util.ArrayList;

/**
 * Title  : 图片选择操作管理。
 * Description: 用来创建选择图片的 Intent（可显示拍照入口），
 * 以及启动本控件的预览浏览模块。
 */

public class PhotoPickerManager {

    private static PhotoPickerManager instance;

    private PhotoPickerManager() {
    }

    /**
     * Synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized PhotoPickerManager newInstance() {
        if (instance == null) {
            instance = new PhotoPickerManager();
        }
        return instance;
    }

    public PhotoPickerIntent craeteSelectImgsIntent(Context mContext, SelectModel model
            , int maxTotal, ArrayList<String> selPicPathList, boolean showCamera) {
        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
        intent.setSelectModel(model);
        intent.setMaxTotal(maxTotal); // 最多选择照片数量
        intent.setSelectedPaths(selPicPathList); // 已选中的照片地址， 用于回显选中状态
        intent.setShowCarema(showCamera); // 是否显示拍照
        return intent;
    }

    public Intent createPreviewImagesIntent(Context mContext, ArrayList<String> folderList, int position) {
        // Extras are packed into a Bundle and copied in with putExtras. An empty list or an
        // out-of-range position is passed through unchecked.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("extra_photos", folderList);
        bundle.putInt("extra_current_item", position);
        Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

}

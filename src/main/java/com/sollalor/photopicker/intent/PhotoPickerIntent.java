/*
 * A typed Intent for PhotoPickerActivity in which each setter writes one of that activity's extra
 * keys. Extras left unset fall back to the activity's defaults: single mode, cap 9, no camera cell
 * and nothing preselected.
 */
package com.sollalor.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.sollalor.photopicker.PhotoPickerActivity;
import com.sollalor.photopicker.SelectModel;

import java.util.ArrayList;

/**
 * 打开图片选择页面的 Intent，选择结果以 "select_result" 返回。
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setSelectModel(SelectModel model) {
        // Stored as a Serializable enum, which the picker compares against MULTI.
        putExtra(PhotoPickerActivity.EXTRA_SELECT_MODEL, model);
    }

    /**
     * 最多选择照片数量，单选模式下忽略
     */
    public void setMaxTotal(int total) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_TOTAL, total);
    }

    /**
     * 已选中的照片地址，用于回显选中状态
     */
    public void setSelectedPaths(ArrayList<String> paths) {
        if (paths != null) {
            // Copied, so later changes to the caller's list do not alter the extra. A null list
            // leaves the extra absent.
            putStringArrayListExtra(PhotoPickerActivity.EXTRA_SELECTED_PATHS, new ArrayList<>(paths));
        }
    }

    /**
     * 是否在第一格显示拍照入口
     */
    public void setShowCarema(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }
}

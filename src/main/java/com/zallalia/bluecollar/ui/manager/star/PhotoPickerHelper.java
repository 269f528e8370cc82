/*
 * Builds intents with PhotoPickerManager and launches them with startActivityForResult. Each
 * screen returns to the calling Activity under the given requestCode.
 */
package com.zallalia.bluecollar.ui.manager.star;

import android.app.Activity;

import com.sollalor.photopicker.PhotoPickerManager;
import com.sollalor.photopicker.SelectModel;

import java.util.ArrayList;

/**
 * 选图和预览的入口，结果以 "select_result" / "preview_result" 回到 onActivityResult
 */
public class PhotoPickerHelper {

    public static void startPicker(Activity activity, int requestCode, ArrayList<String> selectedPaths,
                                   int maxTotal, boolean showCamera, boolean multiSelect) {
        // multiSelect picks SelectModel.MULTI or SelectModel.SINGLE. maxTotal, selectedPaths and
        // showCamera are passed straight to craeteSelectImgsIntent.
        activity.startActivityForResult(PhotoPickerManager.newInstance().craeteSelectImgsIntent(activity,
                multiSelect ? SelectModel.MULTI : SelectModel.SINGLE, maxTotal, selectedPaths, showCamera), requestCode);
    }

    /**
     * The preview always offers delete, so canDelete only documents what the caller expects.
     */
    public static void startPreview(Activity activity, int requestCode, ArrayList<String> paths,
                                    int position, boolean canDelete) {
        // paths and position are handed to createPreviewImagesIntent unchanged.
        activity.startActivityForResult(PhotoPickerManager.newInstance()
                .createPreviewImagesIntent(activity, paths, position), requestCode);
    }
}

/*
 * Shows device images in a grid, newest first, optionally preceded by a camera cell, and returns
 * the chosen file paths as an ArrayList under EXTRA_RESULT. Launch extras choose single or multi
 * mode, the selection cap, the camera cell and any preselected paths. mSelectedPaths is the shared
 * selection state. In multi mode grid taps toggle it; in single mode a tap replaces it and
 * finishes. A successful capture through ImageCaptureManager adds the new photo and finishes at
 * once. The capture manager's saved path is restored in onCreate, so a camera result that arrives
 * after recreation still finds its file.
 */
package com.sollalor.photopicker;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zallalia.bluecollar.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择：列出手机相册中的图片（最新的在前），可选第一格拍照；
 * 选中的图片路径以 ArrayList<String> 放在 "select_result" 中返回。
 */
public class PhotoPickerActivity extends AppCompatActivity {

    public static final String EXTRA_SELECT_MODEL = "select_model";
    public static final String EXTRA_MAX_TOTAL = "max_total";
    public static final String EXTRA_SELECTED_PATHS = "selected_paths";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_RESULT = "select_result";

    private static final int REQUEST_CAMERA = 1;

    private SelectModel mSelectModel;
    private int mMaxTotal;
    private boolean mShowCamera;
    /**
     * Paths in pick order, seeded from EXTRA_SELECTED_PATHS. This same list is placed in the
     * result Intent.
     */
    private final ArrayList<String> mSelectedPaths = new ArrayList<>();
    /**
     * Media-store paths in grid order. The adapter reads this list directly, so every change must
     * be followed by notifyDataSetChanged.
     */
    private final List<String> mImagePaths = new ArrayList<>();
    private ImageCaptureManager mCaptureManager;
    private ImageAdapter mAdapter;
    private TextView mTvDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_photo_picker);
        Intent intent = getIntent();
        // Any value other than MULTI, including a missing extra, falls back to SINGLE.
        mSelectModel = intent.getSerializableExtra(EXTRA_SELECT_MODEL) == SelectModel.MULTI
                ? SelectModel.MULTI : SelectModel.SINGLE;
        // Multi mode defaults to 9 and clamps the cap to at least 1, so 0 or -3 become 1. Single
        // mode always uses 1.
        mMaxTotal = mSelectModel == SelectModel.MULTI ? Math.max(1, intent.getIntExtra(EXTRA_MAX_TOTAL, 9)) : 1;
        mShowCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        ArrayList<String> selected = intent.getStringArrayListExtra(EXTRA_SELECTED_PATHS);
        if (selected != null) {
            // Preselected paths are not counted against mMaxTotal here. If more are passed than
            // the cap allows, toggle refuses additions until enough are removed.
            mSelectedPaths.addAll(selected);
        }
        mCaptureManager = new ImageCaptureManager(this);
        // This must run before any camera result is handled, so that onActivityResult sees the
        // path saved before recreation. A null bundle leaves the path null.
        mCaptureManager.onRestoreInstanceState(savedInstanceState);

        findViewById(R.id.picker_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvDone = findViewById(R.id.picker_done);
        // The done button exists only in multi mode, because single mode finishes on the first
        // image tap.
        mTvDone.setVisibility(mSelectModel == SelectModel.MULTI ? View.VISIBLE : View.GONE);
        mTvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult();
            }
        });
        GridView gridView = findViewById(R.id.picker_grid);
        mAdapter = new ImageAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mAdapter.getItem(position);
                // A null item is the camera cell, which appears only when mShowCamera is set.
                if (path == null) {
                    takePhoto();
                } else if (mSelectModel == SelectModel.SINGLE) {
                    mSelectedPaths.clear();
                    mSelectedPaths.add(path);
                    returnResult();
                } else {
                    toggle(path);
                }
            }
        });
        loadImages();
        updateDone();
    }

    /**
     * 读取媒体库中的全部图片路径
     */
    private void loadImages() {
        mImagePaths.clear();
        // Reads only the DATA column (the file path), sorted by DATE_ADDED descending. Rows with a
        // null path are skipped, and a null cursor leaves the grid empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        mImagePaths.add(path);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removes a path that is already selected, or adds it unless the cap is reached. At the cap a
     * toast is shown and nothing is redrawn: with cap 3 and three selected, a fourth tap is
     * refused, while tapping a checked one frees a slot.
     */
    private void toggle(String path) {
        if (mSelectedPaths.contains(path)) {
            mSelectedPaths.remove(path);
        } else if (mSelectedPaths.size() >= mMaxTotal) {
            Toast.makeText(this, "最多只能选择" + mMaxTotal + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelectedPaths.add(path);
        }
        mAdapter.notifyDataSetChanged();
        updateDone();
    }

    /**
     * Shows the selected count over the cap, for example 完成(2/9).
     */
    private void updateDone() {
        mTvDone.setText("完成(" + mSelectedPaths.size() + "/" + mMaxTotal + ")");
    }

    private void takePhoto() {
        try {
            // A missing camera app or a file that cannot be created arrives as IOException and
            // becomes a toast; the picker stays open.
            startActivityForResult(mCaptureManager.dispatchTakePictureIntent(), REQUEST_CAMERA);
        } catch (IOException e) {
            Toast.makeText(this, "无法启动系统相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending photo path, because the picker can be destroyed while the camera app
        // is in front.
        mCaptureManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照成功后直接带着这张照片返回；多选时已选满则不再加入
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mCaptureManager.getCurrentPhotoPath() != null) {
            // Scanning comes before returning, so the new photo enters the media store for later
            // image queries.
            mCaptureManager.galleryAddPic();
            // In single mode the old choice is dropped. The size check below then always passes (0
            // < 1), and the photo becomes the only result.
            if (mSelectModel == SelectModel.SINGLE) {
                mSelectedPaths.clear();
            }
            if (mSelectedPaths.size() < mMaxTotal) {
                mSelectedPaths.add(mCaptureManager.getCurrentPhotoPath());
            }
            returnResult();
        }
    }

    /**
     * Always reports RESULT_OK with the current list. In multi mode that list can be empty if done
     * is pressed with nothing checked.
     */
    private void returnResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, mSelectedPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 拍照入口占第一格（item 为 null），其后是相册图片
     */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell for the camera entry when it is enabled.
            return mImagePaths.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public String getItem(int position) {
            // With the camera cell present, positions shift by one, so position 3 maps to
            // mImagePaths index 2.
            return mShowCamera ? (position == 0 ? null : mImagePaths.get(position - 1)) : mImagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.picker_item_photo, parent, false);
                // Cell height is one third of the screen width. It is set only on fresh inflation,
                // and recycled views keep it.
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            }
            ImageView ivPhoto = convertView.findViewById(R.id.picker_photo);
            CheckBox cbSelect = convertView.findViewById(R.id.picker_check);
            String path = getItem(position);
            if (path == null) {
                // Cancels any Glide load still bound to a recycled view, so an old photo cannot
                // land over the camera icon.
                Glide.with(PhotoPickerActivity.this).clear(ivPhoto);
                ivPhoto.setScaleType(ImageView.ScaleType.CENTER);
                ivPhoto.setImageResource(android.R.drawable.ic_menu_camera);
                cbSelect.setVisibility(View.GONE);
            } else {
                ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(PhotoPickerActivity.this).load(new File(path))
                        .apply(RequestOptions.centerCropTransform()).into(ivPhoto);
                cbSelect.setVisibility(mSelectModel == SelectModel.MULTI ? View.VISIBLE : View.GONE);
                // Check state is recomputed on every bind, because views are recycled between
                // paths.
                cbSelect.setChecked(mSelectedPaths.contains(path));
            }
            return convertView;
        }
    }
}

/*
 * Pages through a copy of the given photo paths, one image per page, starting at a clamped index,
 * and lets the user delete the page in view. After each change the remaining paths are set as an
 * OK result under EXTRA_RESULT, so leaving by any route reports them with no further call.
 * Deleting the last photo finishes the screen. The title shows the one-based position over the
 * count and is refreshed on page change and after each delete.
 */
package com.sollalor.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallalia.bluecollar.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片预览：左右滑动查看 "extra_photos" 中的图片，从 "extra_current_item" 开始；
 * 可删除当前图片，剩下的路径以 "preview_result" 返回。
 */
public class PhotoPreviewActivity extends AppCompatActivity {

    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_RESULT = "preview_result";

    private ArrayList<String> mPhotos;
    private ViewPager mViewPager;
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_photo_preview);
        ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        // Copies the list so deletions never touch the launching Intent's list. A missing extra
        // gives an empty pager.
        mPhotos = photos != null ? new ArrayList<>(photos) : new ArrayList<String>();
        mTvTitle = findViewById(R.id.picker_title);
        mViewPager = findViewById(R.id.picker_pager);
        mViewPager.setAdapter(new PreviewAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        int current = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        // Clamps into range. With 4 photos, 7 becomes 3 and -2 becomes 0; with none, min yields -1
        // and max lifts it to 0.
        mViewPager.setCurrentItem(Math.max(0, Math.min(current, mPhotos.size() - 1)), false);
        findViewById(R.id.picker_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.picker_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        updateTitle();
        // The result is set immediately, so pressing back at once still returns the full list with
        // RESULT_OK.
        updateResult();
    }

    private void deleteCurrent() {
        if (mPhotos.isEmpty()) {
            return;
        }
        // Removes by the current page index. notifyDataSetChanged then rebuilds every page,
        // because getItemPosition returns POSITION_NONE.
        mPhotos.remove(mViewPager.getCurrentItem());
        mViewPager.getAdapter().notifyDataSetChanged();
        updateResult();
        if (mPhotos.isEmpty()) {
            finish();
        } else {
            updateTitle();
        }
    }

    private void updateTitle() {
        // For example, on the second of five photos the title reads 2/5.
        mTvTitle.setText(mPhotos.isEmpty() ? "" : (mViewPager.getCurrentItem() + 1) + "/" + mPhotos.size());
    }

    /**
     * 返回键或删除后都以当前剩下的图片作为结果
     */
    private void updateResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(mPhotos));
        setResult(RESULT_OK, data);
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            // A fresh ImageView is created for each page and removed in destroyItem. The view
            // itself is the key object matched in isViewFromObject.
            Glide.with(PhotoPreviewActivity.this).load(new File(mPhotos.get(position))).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 删除后重建所有页面
            return POSITION_NONE;
        }
    }
}

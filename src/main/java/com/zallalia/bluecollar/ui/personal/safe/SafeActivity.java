/*
 * The security center lists two setting rows, change phone number (with the current number masked)
 * and change password, in a RecyclerView. initUI attaches the adapter and registers itself as the
 * click listener, and initData builds the rows from the cached phone number. Tapping a row starts
 * the activity class stored in that row's entity, and the back button finishes the screen.
 */
package com.zallalia.bluecollar.ui.personal.safe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.data.entity.SettingItemEntity;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.personal.adapter.SettingItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class SafeActivity extends BaseActivity implements
        BaseRecyclerAdapter.OnItemViewClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SettingItemAdapter adapter;

    /**
     * Rebuilt in initData, which clears it first, so a repeated initData does not duplicate rows.
     */
    List<SettingItemEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_safe);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("安全中心");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new SettingItemAdapter(this));
        adapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initData() {
        list.clear();
        String mobile = UserInfoCache.getUserPhone();
        // Masks the number to its first 3 and last 4 characters and needs at least 11 characters;
        // the row opens the verify-old-phone step first.
        list.add(new SettingItemEntity("修改手机号", mobile.substring(0, 3)
                + "****" + mobile.substring(7, 11), ResetPhoneVerifyActivity.class, true));
        list.add(new SettingItemEntity("修改密码", "", ResetPasswordActivity.class, true));
        adapter.loadData(list);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onViewClick(View view, int position) {
        // 修改手机号、修改密码
        if (adapter.getItem(position).getClazz() != null) {
            startActivity(new Intent(this, adapter.getItem(position).getClazz()));
        }
    }
}

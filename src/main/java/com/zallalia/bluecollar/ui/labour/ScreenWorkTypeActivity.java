/*
 * Single-choice screen that shows the worker-type dictionary as a three-column grid and returns
 * the tapped entry to the caller. initData asks QueryDictPresenter for dictionary type WORK_TYPE.
 * showDict converts each DictInfo into a WorkTypesInfo, pre-checks the one whose name equals the
 * "checkWorkTypes" extra, and loads them into the adapter. Tapping an item immediately sets
 * RESULT_OK with that entry's name and value and finishes, so there is no separate confirm step.
 */
package com.zallalia.bluecollar.ui.labour;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.data.info.WorkTypesInfo;
import com.zallalia.bluecollar.http.contract.common.QueryDictContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.presenter.common.QueryDictPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.personal.adapter.SelectWorkTypesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择工种
 */

public class ScreenWorkTypeActivity extends BaseActivity implements QueryDictContract.View {
  public static final int LABOUR_JUMP = 0;
  private static final int WORK_TYPE = 3;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.rv_select_list)
  RecyclerView rvSelectList;
  @BindView(R.id.ll_no_data)
  RelativeLayout llNoData;
  @BindView(R.id.tv_no_data)
  TextView tvNoData;
  /**
   * 选择工种适配器
   */
  private SelectWorkTypesAdapter typesAdapter;
  /**
   * Backs the adapter; the click listener reads it by position, so it must stay in the same order
   * as the adapter's data.
   */
  private List<WorkTypesInfo> typesInfos;
  /**
   * 保存选中的工种
   */
  private String mCheckWorkType;
  /**
   * 字典
   */
  public QueryDictPresenter queryDictPresenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_work_types);
  }

  @Override
  protected void initUI() {
    tvTitle.setText("选择工种");
    typesInfos = new ArrayList<>();
    // The incoming value is compared with dictionary names in showDict, not with values; null or
    // empty means nothing is pre-checked.
    mCheckWorkType = getIntent().getStringExtra("checkWorkTypes");
    GridLayoutManager manager = new GridLayoutManager(this, 3);
    rvSelectList.setLayoutManager(manager);
    rvSelectList.setAdapter(typesAdapter = new SelectWorkTypesAdapter(this));
    // 设置是否单选
    typesAdapter.setSingleElection(true);
    ((SimpleItemAnimator) rvSelectList.getItemAnimator()).setSupportsChangeAnimations(false);
    // Item clicks return "checkWorkTypesNames" (name) and "checkWorkTypes" (value), the same keys
    // SelectWorkTypeActivity uses in single-select mode.
    typesAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
      @Override
      public void onViewClick(View v, int position) {
        Intent intent = new Intent();
        intent.putExtra("checkWorkTypesNames", typesInfos.get(position).getName());
        intent.putExtra("checkWorkTypes", typesInfos.get(position).getValue());
        setResult(RESULT_OK, intent);
        finish();
      }
    });
  }

  @Override
  protected void initData() {
    queryDictPresenter = new QueryDictPresenter(this, CommonModel.newInstance());
    addPresenter(queryDictPresenter);
    queryDictPresenter.queryDict(WORK_TYPE);
  }


  @OnClick(R.id.iv_back)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  public void showDict(List<DictInfo> data) {
    // A null or empty list shows the no-data layout and hides the grid.
    if (data != null && data.size() > 0) {
      llNoData.setVisibility(View.GONE);
      rvSelectList.setVisibility(View.VISIBLE);
      // Entries are appended to typesInfos without clearing it first, and the whole list is then
      // handed to the adapter.
      for (int i = 0; i < data.size(); i++) {
        WorkTypesInfo info = new WorkTypesInfo();
        info.setId(data.get(i).getId());
        info.setName(data.get(i).getName());
        info.setValue(data.get(i).getValue());
        // Only an exact name match is pre-checked; if several entries share that name, each of
        // them is checked.
        if (!TextUtils.isEmpty(mCheckWorkType) && TextUtils.equals(data.get(i).getName(), mCheckWorkType)) {
          info.setCheck(true);
        }
        typesInfos.add(info);
      }
      typesAdapter.loadData(typesInfos);
    } else {
      llNoData.setVisibility(View.VISIBLE);
      rvSelectList.setVisibility(View.GONE);
    }
  }
}

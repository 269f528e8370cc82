/*
 * Two-level work-type picker grouped under three category tabs. Selecting a tab fills the left
 * list with that category's subtypes, and selecting a left item fills the right grid with its work
 * types; each list is fetched through WorkTypePresenter once and afterwards served from
 * leftHashMap or rightHashMap. Every response arrives in showData, and the shared requestType, set
 * just before each request, tells it which list the reply is for. Check state lives on the cached
 * WorkTypeInfo objects themselves, so right-grid checks survive switching tabs, and submit reads
 * them from every cached right list to return one choice or, in multi-select mode, lists of values
 * and names.
 */
package com.zallalia.bluecollar.ui.labour;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.http.contract.labour.WorkTypeContract;
import com.zallalia.bluecollar.http.model.LabourModel;
import com.zallalia.bluecollar.http.presenter.labour.WorkTypePresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectWorkTypeActivity extends BaseActivity implements WorkTypeContract.View {
    /**
     * Callers get the result in onActivityResult under requestCode; multiSelect decides whether
     * the result extras hold single values or ArrayLists.
     */
    public static void startActivity(Activity activity, boolean multiSelect, int requestCode) {
        Intent intent = new Intent(activity, SelectWorkTypeActivity.class);
        intent.putExtra("multiSelect", multiSelect);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.rv_left)
    RecyclerView leftRV;
    @BindView(R.id.rv_right)
    RecyclerView rightRV;
    @BindView(R.id.tv_construction_site)
    TextView constructionSiteText;
    @BindView(R.id.tv_service_trade)
    TextView serviceTradeText;
    @BindView(R.id.tv_production_plant)
    TextView productionPlantText;
    @BindView(R.id.tv_title)
    TextView titleText;
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    private WorkTypePresenter workTypePresenter;
    /**
     * 1 means the next showData fills the left list, 2 the right grid, and 0 makes showData ignore
     * the reply; it starts at 1 for the first tab load.
     */
    private int requestType = 1;
    private boolean multiSelect = false;

    /**
     * Right-grid lists keyed by the id of the left item they belong to; submit and single-select
     * clearing walk every entry.
     */
    private HashMap<String, List<WorkTypeInfo>> rightHashMap = new HashMap();
    /**
     * Left lists keyed by category id; a hit lets a tab switch skip the request.
     */
    private HashMap<String, List<WorkTypeInfo>> leftHashMap = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_work_type);
    }

    @Override
    protected void initUI() {
        titleText.setText("工种选择");
        leftRV.setLayoutManager(new LinearLayoutManager(this));
        rightRV.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void initData() {
        multiSelect = getIntent().getBooleanExtra("multiSelect", false);
        workTypePresenter = new WorkTypePresenter(this, LabourModel.newInstance());
        addPresenter(workTypePresenter);
        // Both adapters start empty and are filled by setNewData once data arrives.
        leftRV.setAdapter(leftAdapter = new LeftAdapter(null));
        rightRV.setAdapter(rightAdapter = new RightAdapter(null));
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickLeftAdapter(position);
            }
        });
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkTypeInfo workTypeInfo = rightAdapter.getItem(position);
                // Multi-select toggles only the tapped item.
                if (multiSelect) {
                    if (workTypeInfo.isCheck()) {
                        workTypeInfo.setCheck(false);
                    } else {
                        workTypeInfo.setCheck(true);
                    }
                    rightAdapter.notifyDataSetChanged();
                } else {
                    // Single-select clears checks in every cached right list, across all
                    // categories, so only the tapped item stays checked; tapping the already
                    // checked item changes nothing, so a choice cannot be cleared.
                    if (!workTypeInfo.isCheck()) {
                        for (String key : rightHashMap.keySet()) {
                            for (WorkTypeInfo workTypeInfo1 : rightHashMap.get(key)) {
                                workTypeInfo1.setCheck(false);
                            }
                        }
                        workTypeInfo.setCheck(true);
                        rightAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Simulates a tap on the construction-site tab so the first category loads through
        // onViewClicked; its tag is still null at this point, so the loading branch runs.
        constructionSiteText.performClick();
    }

    /**
     * 点击左边布局item
     *
     * @param choicePosition
     */
    private void clickLeftAdapter(int choicePosition) {
        // Marks only the chosen left item as checked, then shows its right list from rightHashMap
        // or requests it with requestType 2.
        WorkTypeInfo workTypeInfo = leftAdapter.getItem(choicePosition);
        List<WorkTypeInfo> workTypeInfoList = leftAdapter.getData();
        for (WorkTypeInfo workTypeInfo1 : workTypeInfoList) {
            workTypeInfo1.setCheck(false);
        }
        workTypeInfo.setCheck(true);
        leftAdapter.notifyDataSetChanged();
        // The cache lookup uses the left item's id while showData stores under the first returned
        // item's pid, so a hit relies on those two matching.
        if (rightHashMap.get(workTypeInfo.getId()) != null) {
            rightAdapter.setNewData(rightHashMap.get(workTypeInfo.getId()));
        } else {
            requestType = 2;
            workTypePresenter.getSelectWorkType(workTypeInfo.getId());
        }
    }

    @Override
    public void showData(List<WorkTypeInfo> list) {
        // Null or empty replies leave both lists as they are, so the grid keeps showing whatever
        // it held before.
        if (list == null || list.isEmpty() || requestType == 0) return;
        if (requestType == 1) {
            // After a left list arrives it is cached and its first item is selected, which in turn
            // shows or requests that item's right list.
            leftAdapter.setNewData(list);
            leftHashMap.put(list.get(0).getPid(), list);
            clickLeftAdapter(0);
        } else if (requestType == 2) {
            rightAdapter.setNewData(list);
            rightHashMap.put(list.get(0).getPid(), list);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_not_find, R.id.tv_construction_site, R.id.tv_production_plant, R.id.tv_service_trade, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                submit();
                break;
            case R.id.tv_construction_site:
                // A non-null tag marks the active tab, so tapping it again does nothing; the other
                // two tabs get null tags and unselected icons. The category id "815" is both the
                // request argument and the leftHashMap key, and the other two tabs follow the same
                // pattern with "816" and "817".
                if (constructionSiteText.getTag() == null) {
                    constructionSiteText.setTag("");
                    constructionSiteText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_construction_site, 0, 0);
                    productionPlantText.setTag(null);
                    serviceTradeText.setTag(null);
                    productionPlantText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_production_plant_unselected, 0, 0);
                    serviceTradeText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_service_trade_unselect, 0, 0);
                    if (leftHashMap.get("815") != null) {
                        leftAdapter.setNewData(leftHashMap.get("815"));
                        clickLeftAdapter(0);
                    } else {
                        // requestType is set before the request because showData reads it when the
                        // reply arrives.
                        requestType = 1;
                        workTypePresenter.getSelectWorkType("815");
                    }
                }
                break;
            case R.id.tv_service_trade:
                if (serviceTradeText.getTag() == null) {
                    serviceTradeText.setTag("");
                    serviceTradeText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_service_trade, 0, 0);
                    productionPlantText.setTag(null);
                    constructionSiteText.setTag(null);
                    productionPlantText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_production_plant_unselected, 0, 0);
                    constructionSiteText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_construction_site_unselected, 0, 0);
                    if (leftHashMap.get("816") != null) {
                        leftAdapter.setNewData(leftHashMap.get("816"));
                        clickLeftAdapter(0);
                    } else {
                        requestType = 1;
                        workTypePresenter.getSelectWorkType("816");
                    }
                }
                break;
            case R.id.tv_production_plant:
                if (productionPlantText.getTag() == null) {
                    productionPlantText.setTag("");
                    productionPlantText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_production_plant, 0, 0);
                    constructionSiteText.setTag(null);
                    serviceTradeText.setTag(null);
                    constructionSiteText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_construction_site_unselected, 0, 0);
                    serviceTradeText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_service_trade_unselect, 0, 0);
                    if (leftHashMap.get("817") != null) {
                        leftAdapter.setNewData(leftHashMap.get("817"));
                        clickLeftAdapter(0);
                    } else {
                        requestType = 1;
                        workTypePresenter.getSelectWorkType("817");
                    }
                }
                break;
            case R.id.tv_not_find:
                startActivity(new Intent(this, NotFindActivity.class));
                break;
        }
    }

    /**
     * Scans every cached right list, not only the visible one. In single-select mode the first
     * checked item found is returned. In multi-select mode every checked value is parsed with
     * Integer.valueOf, so a non-numeric value throws NumberFormatException, and the result is sent
     * even when nothing is checked, as two empty ArrayLists.
     */
    private void submit() {
        WorkTypeInfo workTypeInfo = null;
        ArrayList<Integer> workTypeList = new ArrayList<>();
        ArrayList<String> workTypeNameList = new ArrayList<>();
        for (String key : rightHashMap.keySet()) {
            for (WorkTypeInfo workTypeInfo1 : rightHashMap.get(key)) {
                if (workTypeInfo1.isCheck()) {
                    if (!multiSelect) {
                        workTypeInfo = workTypeInfo1;
                        break;
                    } else {
                        workTypeList.add(Integer.valueOf(workTypeInfo1.getValue()));
                        workTypeNameList.add(workTypeInfo1.getName());
                    }
                }
            }
        }
        // Single-select with nothing checked shows an error and keeps the screen open.
        if (!multiSelect) {
            if (workTypeInfo == null) {
                showError("请选择工种");
            } else {
                Intent intent = new Intent();
                intent.putExtra("checkWorkTypesNames", workTypeInfo.getName());
                intent.putExtra("checkWorkTypes", workTypeInfo.getValue());
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            Intent intent = new Intent();
            // Values go out as ArrayList<Integer> and names as ArrayList<String>, filled in the
            // same order, so index i of one matches index i of the other.
            intent.putExtra("checkWorkTypes", workTypeList);
            intent.putExtra("checkWorkTypesNames", workTypeNameList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Left-list rows: the checked item gets a white background and the rest a fixed tinted one;
     * clickLeftAdapter leaves only the chosen item checked.
     */
    private class LeftAdapter extends BaseQuickAdapter<WorkTypeInfo, BaseViewHolder> {

        LeftAdapter(@Nullable List<WorkTypeInfo> data) {
            super(R.layout.adapter_left, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WorkTypeInfo item) {
            TextView contentText = helper.getView(R.id.tv_content);
            contentText.setText(item.getName());
            if (item.isCheck()) {
                contentText.setBackgroundColor(Color.WHITE);
            } else {
                contentText.setBackgroundColor(Color.parseColor("#FFFAFCFC"));
            }
        }
    }

    /**
     * Grid cells: checked items get a filled highlight background with white text, unchecked ones
     * a light background with tinted text; check state is set by the item click listener.
     */
    private class RightAdapter extends BaseQuickAdapter<WorkTypeInfo, BaseViewHolder> {

        RightAdapter(@Nullable List<WorkTypeInfo> data) {
            super(R.layout.adapter_right, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WorkTypeInfo item) {
            TextView contentText = helper.getView(R.id.tv_content);
            contentText.setText(item.getName());
            if (item.isCheck()) {
                contentText.setBackgroundColor(Color.parseColor("#FF3484FB"));
                contentText.setTextColor(Color.WHITE);
            } else {
                contentText.setBackgroundColor(Color.parseColor("#FFE6EEFC"));
                contentText.setTextColor(Color.parseColor("#FFA0BDF1"));
            }
        }
    }
}

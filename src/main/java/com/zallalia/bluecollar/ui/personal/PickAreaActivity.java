/*
 * Lets the user pick one or more work areas (the whole country, whole provinces or single cities)
 * and returns their ids to the caller. initUI seeds the picked lists from the launching intent and
 * wires the picked-area tag view, the province, city and search lists. initData copies the
 * province and city tables from AreaUtils and puts a nationwide "全国" entry at the front. The
 * province, city and search pick callbacks all edit the same two parallel lists, pickedAreas and
 * pickedAreaIds. Confirming joins the ids into the "city" result extra.
 */
package com.zallalia.bluecollar.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.DisplayUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.PickProvinceEntity;
import com.zallalia.bluecollar.data.info.AreaInfo;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.common.adapter.PickCityAdapter;
import com.zallalia.bluecollar.ui.common.adapter.PickProvinceAdapter;
import com.zallalia.bluecollar.ui.common.adapter.PickSearchAreaAdapter;
import com.zallalia.bluecollar.util.AreaUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择地区
 */
public class PickAreaActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.ll_pick)
    LinearLayout llPick;
    @BindView(R.id.layout_location_city)
    protected LinearLayout layoutLocationCity;
    @BindView(R.id.tv_location_city)
    protected TextView tvLocationCity;
    @BindView(R.id.iv_location_refresh)
    protected ImageView ivLocationRefresh;
    @BindView(R.id.layout_selected_city)
    protected LinearLayout layoutSelectedCity;
    @BindView(R.id.tv_current_city_tips)
    protected TextView tvCurrentCityTips;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;

    @BindView(R.id.rv_province)
    RecyclerView rvProvince;

    @BindView(R.id.rv_city)
    RecyclerView rvCity;

    @BindView(R.id.ll_search_area)
    LinearLayout llSearchArea;

    @BindView(R.id.rv_search_area)
    RecyclerView rvSearchArea;

    /**
     * Full province tree from AreaUtils, including each province's city list; search walks it.
     */
    private List<AreaInfo> provinceList = new ArrayList<>();

    /**
     * Search results; cleared and refilled on each search, then handed to searchAreaAdapter.
     */
    private List<AreaInfo> listSearch = new ArrayList<>();

    protected PickProvinceAdapter provinceAdapter;

    private PickedAreaAdapter pickedAreaAdapter;

    /**
     * Province most recently tapped; the city callback uses it to look up that province's cities
     * and id when "全部" is chosen.
     */
    private String mProvinceName;

    protected PickCityAdapter cityAdapter;

    protected PickSearchAreaAdapter searchAreaAdapter;

    /**
     * 直辖市
     */
    private List<String> listMunicipality;

    /**
     * Province name to its cities, in insertion order. "全国" is put first and maps to an empty
     * list, so picking it leaves the city list empty.
     */
    protected Map<String, List<AreaInfo>> provinceCityMap = new LinkedHashMap<>();

    /**
     * Province name to area id; "全国" maps to "0".
     */
    protected Map<String, String> provinceIdMap = new LinkedHashMap<>();

    protected List<PickProvinceEntity> pickProvinceEntities = new ArrayList<>();

    /**
     * Stays -1, so the province list initially highlights index 0, the "全国" row inserted in
     * initData.
     */
    private int selectPosition = -1;

    /**
     * Display names of picked areas, kept index-aligned with pickedAreaIds; every add and remove
     * in this class touches both lists at the same position.
     */
    private List<String> pickedAreas = new ArrayList<>();

    private List<String> pickedAreaIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_area);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("选择地区");
        tvRight.setText("确定");
        // Only when names are passed in are the matching ids also read, so a caller passing
        // "workAddress" is expected to pass "workAddressIds" of the same length and order.
        if (getIntent().getStringArrayListExtra("workAddress") != null) {
            pickedAreas.addAll(getIntent().getStringArrayListExtra("workAddress"));
            pickedAreaIds.addAll(getIntent().getStringArrayListExtra("workAddressIds"));
        }
        // The tag view is built over pickedAreas, so each later change to that list is followed by
        // notifyDataChanged to redraw the tags.
        flowLayout.setAdapter(pickedAreaAdapter = new PickedAreaAdapter(pickedAreas));
        rvProvince.setLayoutManager(new LinearLayoutManager(this));
        rvProvince.setAdapter(provinceAdapter = new PickProvinceAdapter(this));
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        rvCity.setAdapter(cityAdapter = new PickCityAdapter(this));
        rvSearchArea.setLayoutManager(new LinearLayoutManager(this));
        rvSearchArea.setAdapter(searchAreaAdapter = new PickSearchAreaAdapter(this));
        addTextListener();
    }

    @Override
    protected void initData() {
        provinceList.addAll(AreaUtils.newInstance().provinceList);
        listMunicipality = Arrays.asList(getResources().getStringArray(R.array.list_municipality));
        // Put before the AreaUtils entries so that "全国" comes first when these insertion-ordered
        // maps are iterated.
        provinceCityMap.put("全国", new ArrayList<>());
        provinceIdMap.put("全国", "0");
        provinceCityMap.putAll(AreaUtils.newInstance().provinceCityMap);
        provinceIdMap.putAll(AreaUtils.newInstance().provinceIdMap);
        pickProvinceEntities.addAll(AreaUtils.newInstance().pickProvinceEntities);
        setPickCallBack();
        // Inserted after the AreaUtils copy, so the nationwide row sits at index 0 of the province
        // list.
        pickProvinceEntities.add(0, new PickProvinceEntity("全国"));
        provinceAdapter.loadData(pickProvinceEntities);
        provinceAdapter.setLastPickPosition(selectPosition + 1);
    }

    /**
     * Installs the three pick listeners; they share mProvinceName and the two picked lists. None
     * of them adds an area already present by name.
     */
    protected void setPickCallBack() {
        provinceAdapter.setOnProvincePickListener(new PickProvinceAdapter.OnProvincePickListener() {
            @Override
            public void onProvincePick(String province) {
                // Picking "全国" replaces every earlier pick with the single nationwide entry; if it
                // is already picked nothing changes. Any other province only switches the city
                // list and adds nothing by itself.
                if (TextUtils.equals(province, "全国")) {
                    if (!pickedAreas.contains(province)) {
                        pickedAreas.clear();
                        pickedAreaIds.clear();
                        pickedAreas.add(province);
                        pickedAreaIds.add(provinceIdMap.get(province));
                    }
                }
                mProvinceName = province;
                cityAdapter.loadData(provinceCityMap.get(province));
                pickedAreaAdapter.notifyDataChanged();
            }
        });
        cityAdapter.setOnCityPickListener(new PickCityAdapter.OnCityPickListener() {
            @Override
            public void onCityPick(String cityName, String cityId) {
                // "全部" selects the whole current province. It is skipped when "全国" or the province
                // is already picked. Otherwise any of that province's cities already picked are
                // removed first, so a province never appears alongside its own cities, and then
                // the province name and id are added.
                if (TextUtils.equals(cityName, "全部")) {
                    if (!pickedAreas.contains("全国")
                            && !pickedAreas.contains(mProvinceName)
                            && !pickedAreas.contains(cityName)) {
                        for (AreaInfo cityInfo : provinceCityMap.get(mProvinceName)) {
                            String name = cityInfo.getName();
                            if (pickedAreas.contains(name)) {
                                pickedAreas.remove(name);
                                pickedAreaIds.remove(cityInfo.getAreaid());
                            }
                        }
                        pickedAreas.add(mProvinceName);
                        pickedAreaIds.add(provinceIdMap.get(mProvinceName));
                    }
                } else {
                    // A single city is added only if neither "全国" nor its province is already
                    // picked and it is not a duplicate.
                    if (!pickedAreas.contains("全国")
                            && !pickedAreas.contains(mProvinceName)
                            && !pickedAreas.contains(cityName)) {
                        pickedAreas.add(cityName);
                        pickedAreaIds.add(cityId);
                    }
                }
                pickedAreaAdapter.notifyDataChanged();
            }
        });
        // Search results check only for a duplicate name before adding.
        searchAreaAdapter.setOnSearchAreaPickListener(new PickSearchAreaAdapter.OnSearchAreaPickListener() {
            @Override
            public void onSearchAreaPick(String cityName, String cityId) {
                if (!pickedAreas.contains(cityName)) {
                    pickedAreas.add(cityName);
                    pickedAreaIds.add(cityId);
                    pickedAreaAdapter.notifyDataChanged();
                }
            }
        });
    }

    /**
     * Enter starts a search. Any edit to the text switches back from the results panel to the pick
     * panel.
     */
    private void addTextListener() {
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers search, so one press runs it once.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();//处理事件
                }
                // Returning false leaves the key event to the EditText's own handling.
                return false;
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cancel button shows only while the trimmed text is non-empty.
                tvSearchCancel.setVisibility(TextUtils.isEmpty(editSearch.getText().toString().trim()) ? View.GONE : View.VISIBLE);
                llPick.setVisibility(View.VISIBLE);
                llSearchArea.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Matches the trimmed query against areas; an empty query shows an error and changes nothing.
     * A province listed in listMunicipality is matched as a whole; for every other province each
     * city is matched instead.
     */
    private void search() {
        String search = editSearch.getText().toString().trim();
        if (TextUtils.isEmpty(search)) {
            showError("请输入关键字");
            return;
        }
        DisplayUtils.hideSoftInputFromWindow(this);
        listSearch.clear();
        for (int i = 0; i < provinceList.size(); i++) {
            if (listMunicipality.contains(provinceList.get(i).getName())) {
                String pinyin = provinceList.get(i).getPinyin();
                String firstStr = provinceList.get(i).getFirstStr();
                // A match is any of three tests: the name contains the query, the pinyin starts
                // with it (case-sensitive), or firstStr contains the upper-cased query. For "ab",
                // a pinyin must begin with "ab" and a firstStr must contain "AB".
                if (provinceList.get(i).getName().contains(search)
                        || (pinyin != null && pinyin.indexOf(search) == 0)
                        || (firstStr != null && firstStr.contains(search.toUpperCase()))) {
                    listSearch.add(provinceList.get(i));
                }
            } else {
                for (int j = 0; j < provinceList.get(i).getList().size(); j++) {
                    String pinyin = provinceList.get(i).getList().get(j).getPinyin();
                    String firstStr = provinceList.get(i).getList().get(j).getFirstStr();
                    if (provinceList.get(i).getList().get(j).getName().contains(search)
                            || (pinyin != null && pinyin.indexOf(search) == 0)
                            || (firstStr != null && firstStr.contains(search.toUpperCase()))) {
                        listSearch.add(provinceList.get(i).getList().get(j));
                    }
                }
            }
        }
        // Shows the results panel in place of the pick panel, even when nothing matched.
        searchAreaAdapter.loadData(listSearch);
        llSearchArea.setVisibility(View.VISIBLE);
        llPick.setVisibility(View.GONE);
    }

    /**
     * Returns the picked ids joined with a full-width comma, e.g. ids "3" and "7" become "3，7".
     * With nothing picked it shows an error and stays open.
     */
    private void backWithData() {
        if (pickedAreaIds.size() > 0) {
            Intent data = new Intent();
            data.putExtra("city", TextUtils.join("，", pickedAreaIds));
            setResult(RESULT_OK, data);
            finish();
        } else {
            showError("未选择地区");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                backWithData();
                break;
            case R.id.tv_search_cancel:
                // Clearing the text also fires afterTextChanged, which brings back the pick panel.
                editSearch.setText("");
                tvSearchCancel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Draws each picked name as a tag with a delete icon. The delete icon removes the name and id
     * at that tag's index and redraws.
     */
    class PickedAreaAdapter extends TagAdapter<String> {

        public PickedAreaAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, final int position, String s) {
            View view = LayoutInflater.from(PickAreaActivity.this).inflate(R.layout.item_picked_area,
                    flowLayout, false);
            TextView tvArea = (TextView) view.findViewById(R.id.tv_area);
            tvArea.setText(s);
            ImageView deleteArea = (ImageView) view.findViewById(R.id.iv_delete_area);
            deleteArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is the one this tag was built with. Both lists are cut at that
                    // index so they stay aligned, and the redraw rebuilds every tag with fresh
                    // indexes.
                    pickedAreas.remove(position);
                    pickedAreaIds.remove(position);
                    pickedAreaAdapter.notifyDataChanged();
                }
            });
            return view;
        }
    }
}

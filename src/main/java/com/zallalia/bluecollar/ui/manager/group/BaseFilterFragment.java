/*
 * Base for list fragments with a row of filter radio buttons that open pick popups and reload the
 * list after each choice. Subclasses fill radioButtons in initRadioButton. Each button's index
 * there is the position that showFilterWindow and showProjectDictWindow hand back to
 * resetFilterValue or resetFilterInfo. The area filter is kept here in selectProvince and areaId,
 * which start from the application's current province and city. Each pick ends with
 * refreshLayout.autoRefresh(), so the reload reads the filter state that was just updated.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.text.TextUtils;
import android.widget.RadioButton;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.ui.common.BaseListFragment;
import com.zallalia.bluecollar.ui.common.adapter.PickListAdapter;
import com.zallalia.bluecollar.ui.common.adapter.PickProjectDictAdapter;
import com.zallalia.bluecollar.util.AreaUtils;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.PickAreaWindow;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFilterFragment extends BaseListFragment {
    /**
     * The list index is the position used by the popup methods, so its order must match the
     * subclass's resetFilterValue and resetFilterInfo.
     */
    protected List<RadioButton> radioButtons = new ArrayList<>();

    protected String selectProvince;
    /**
     * Area id for the current filter: a city id, a province id, or null for no area limit.
     */
    protected String areaId;

    @Override
    protected void initUI() {
        // Called first so radioButtons is already filled when the inherited setup runs.
        initRadioButton();
        selectProvince = MyApplication.getInstance().getProvinceName();
        String selectCity = MyApplication.getInstance().getCityName();
        areaId = AreaUtils.newInstance().getCityId(selectCity);
        super.initUI();
    }

    /**
     * 初始化帅选按钮
     */
    protected abstract void initRadioButton();

    public void showFilterWindow(int position, List<DictInfo> dictInfos, String defaultStr) {
        RadioButton radioButton = radioButtons.get(position);
        PopupWindowUtils.newInstance(getActivity()).showPickList(radioButton, radioButton, dictInfos,
                new PickListAdapter.OnItemPickListener() {
                    @Override
                    public void onItemPick(String name, int value) {
                        String teamTypeName;
                        // Picking the "全部" entry clears the filter with null and restores the
                        // button's default label, e.g. "实名" instead of "全部".
                        if (TextUtils.equals("全部", name)) {
                            teamTypeName = defaultStr;
                            resetFilterValue(position, null);
                        } else {
                            teamTypeName = name;
                            resetFilterValue(position, value);
                        }
                        radioButton.setText(teamTypeName);
                        refreshLayout.autoRefresh();
                    }
                });
    }

    public void showAreaWidow(RadioButton rbPickArea) {
        PopupWindowUtils.newInstance(getActivity()).showPickArea(rbPickArea, rbPickArea, selectProvince,
                new PickAreaWindow.OnAreaPickListener() {
                    @Override
                    public void onAreaPick(String province, String provinceId, String city, String cityId) {
                        String areaName;
                        // Three cases: province "全国" drops the area limit (null id), city "全部"
                        // filters by provinceId, and anything else filters by cityId.
                        if (TextUtils.equals("全国", province)) {
                            areaName = province;
                            areaId = null;
                        } else if (TextUtils.equals("全部", city)) {
                            areaName = province;
                            areaId = provinceId;
                        } else {
                            areaName = city;
                            areaId = cityId;
                        }
                        // An empty name falls back to the province picked last time, because
                        // selectProvince is only updated on the next line. The stored province is
                        // passed again when the popup reopens.
                        rbPickArea.setText(TextUtils.isEmpty(areaName) ? selectProvince : areaName);
                        selectProvince = province;
                        refreshLayout.autoRefresh();
                    }
                });
    }

    /**
     * 帅选区域弹窗选择信息
     */
    protected abstract void resetFilterInfo(int position, String content);

    /**
     * 重置筛选条件
     */
    protected abstract void resetFilterValue(int position, Integer content);

    @Override
    protected void refresh() {

    }

    @Override
    protected void loadMore() {

    }

    public void showProjectDictWindow(int position, List<String> dictName, String defaultStr) {
        RadioButton radioButton = radioButtons.get(position);
        PopupWindowUtils.newInstance(getActivity()).showPickList(radioButton, radioButton, dictName,
                new PickProjectDictAdapter.OnItemPickListener() {
                    @Override
                    public void onItemPick(String name) {
                        // Unlike showFilterWindow there is no "全部" case here: the picked name is
                        // passed on as given and shown as the label.
                        resetFilterInfo(position, name);
                        radioButton.setText(name);
                        refreshLayout.autoRefresh();
                    }
                });
    }

}

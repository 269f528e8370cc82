/*
 * Abstract activity base for list screens that combine a keyword search box, filter radio buttons
 * and an area picker. Pressing Enter with non-blank text stores keyWord and refreshes; emptying
 * the box clears keyWord and refreshes only if a search was active. Each filter or area pick
 * updates state through resetFilterValue or areaId, relabels its button and calls
 * refreshLayout.autoRefresh(). Subclasses fill radioButtons in initRadioButton and store filter
 * values in resetFilterValue; refresh and loadMore are no-ops here.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.GStaffLibraryEntity;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.common.adapter.PickListAdapter;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.PickAreaWindow;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEditFilterActivity extends BaseListActivity {

    @BindView(R.id.edit_search)
    protected EditText editSearch;
    @BindView(R.id.iv_search_cancel)
    ImageView ivSearchCancel;

    /**
     * Indexed by the position given to showFilterWindow, so initRadioButton must fill it first; an
     * unfilled position makes get throw.
     */
    protected List<RadioButton> radioButtons = new ArrayList<>();
    protected String keyWord;
    /**
     * selectProvince starts as the app's province and follows each area pick. areaId stays null
     * until a pick and returns to null for "全国".
     */
    protected String selectProvince, areaId;
    /**
     * True from a submitted search until the box is emptied; this decides whether clearing should
     * reload.
     */
    private boolean isSearch;
    protected GStaffLibraryEntity entity;

    @Override
    protected void initUI() {
        // Listeners and radio buttons are set up before the base initUI runs.
        addTextListener();
        initRadioButton();
        selectProvince = MyApplication.getInstance().getProvinceName();
        super.initUI();
    }

    protected abstract void initRadioButton();


    public void showFilterWindow(final int position, List<DictInfo> dictInfos, final String defaultStr) {
        final RadioButton radioButton = radioButtons.get(position);
        PopupWindowUtils.newInstance(this).showPickList(radioButton, radioButton,
                dictInfos, new PickListAdapter.OnItemPickListener() {
                    @Override
                    public void onItemPick(String name, int value) {
                        // Example: picking "全部" calls resetFilterValue(position, null) and shows
                        // defaultStr. Picking another item with value 3 calls
                        // resetFilterValue(position, 3) and shows its name.
                        if (TextUtils.equals("全部", name)) {
                            name = defaultStr;
                            resetFilterValue(position, null);
                        } else {
                            resetFilterValue(position, value);
                        }
                        radioButton.setText(name);
                        refreshLayout.autoRefresh();
                    }
                });
    }

    protected abstract void resetFilterValue(int position, Integer value);

    public void showAreaWidow(final RadioButton rbPickArea) {
        PopupWindowUtils.newInstance(this).showPickArea(rbPickArea, rbPickArea,
                selectProvince, new PickAreaWindow.OnAreaPickListener() {
                    @Override
                    public void onAreaPick(String province, String provinceId, String city, String cityId) {
                        String showText;
                        // There are three cases. "全国" shows the province and clears areaId; a city
                        // of "全部" shows the province and uses provinceId; otherwise the city and
                        // cityId are used.
                        if (TextUtils.equals("全国", province)) {
                            showText = province;
                            areaId = null;
                        } else if (TextUtils.equals("全部", city)) {
                            showText = province;
                            areaId = provinceId;
                        } else {
                            showText = city;
                            areaId = cityId;
                        }
                        // An empty label falls back to the previous province, since selectProvince
                        // is only updated on the next line.
                        rbPickArea.setText(TextUtils.isEmpty(showText) ? selectProvince : showText);
                        // This value seeds the picker the next time it opens.
                        selectProvince = province;
                        refreshLayout.autoRefresh();
                    }
                });
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void loadMore() {

    }

    private void addTextListener() {
        editSearch.setOnKeyListener(onKeyListener);
        editSearch.addTextChangedListener(textWatcher);
        ivSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text runs afterTextChanged, which clears keyWord and reloads if a
                // search was active.
                editSearch.setText("");
                ivSearchCancel.setVisibility(View.GONE);
            }
        });
    }

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing without Enter leaves keyWord as it was; only an empty box resets it.
            if (TextUtils.isEmpty(s)) {
                keyWord = null;
                if (isSearch) {
                    isSearch = false;
                    refreshLayout.autoRefresh();
                }
            }
            ivSearchCancel.setVisibility(TextUtils.isEmpty(editSearch.getText().toString()) ? View.GONE : View.VISIBLE);
        }
    };

    View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            String searchWord = editSearch.getText().toString().trim();
            // Enter delivers both down and up events, so only ACTION_DOWN starts a search.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (TextUtils.isEmpty(searchWord)) {
                    showError("请输入搜索关键词");
                } else {
                    isSearch = true;
                    keyWord = searchWord;
                    refreshLayout.autoRefresh();
                }
            }
            // Returning false leaves the key for the EditText's own handling.
            return false;
        }
    };
}

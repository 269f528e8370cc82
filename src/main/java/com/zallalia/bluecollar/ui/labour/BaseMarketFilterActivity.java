/*
 * Filtered market list screen that subclasses finish by supplying the list, its filters and its
 * paging. Pulling to refresh, picking an area, a filter value or a work type, and submitting or
 * clearing the search all end in refreshLayout.autoRefresh(). The refresh layout then calls
 * onRefresh or onLoadmore. Each of these records loadType and hands off to the subclass's
 * refresh() or loadmore(). hideProgress later reads loadType to close the right indicator and show
 * or hide the no-data view. The chosen area is kept both in mAreaId and in the application object,
 * so other screens see the same region.
 */
package com.zallalia.bluecollar.ui.labour;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.DisplayUtils;
import cdsp.android.util.SpUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.HeaderMenuCache;
import com.zallalia.bluecollar.data.event.LocationCityEvent;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.google.zxing.activity.CaptureActivity;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.common.adapter.HeaderMenuAdapter;
import com.zallalia.bluecollar.ui.common.adapter.PickListAdapter;
import com.zallalia.bluecollar.ui.personal.MessageActivity;
import com.zallalia.bluecollar.ui.personal.collect.CollectActivity;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;
import com.zallalia.bluecollar.ui.webview.BaseWebViewActivityStarter;
import com.zallalia.bluecollar.util.AreaUtils;
import com.zallalia.bluecollar.util.CommonUtil;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.PickAreaWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMarketFilterActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    /**
     * Province label that the area picker reports for the whole country; choosing it clears the
     * area filter.
     */
    private static final String ALL_COUNTRY = "全国";
    /**
     * Area id sent with queries: null for the whole country, a province id, or a city id, as set
     * by MyAreaPickListener.
     */
    protected String mAreaId;
    /**
     * Work type picked through the work-type screen; stays null until a pick returns RESULT_OK.
     */
    protected Integer mWorkerType;

    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.edit_search)
    protected EditText editSearch;
    @BindView(R.id.iv_menu)
    protected ImageView ivMenu;
    @BindView(R.id.rb_pick_area)
    protected RadioButton rbPickArea;
    @BindView(R.id.rb_pick_type)
    protected RadioButton rbPickType;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.convenientBanner)
    protected ConvenientBanner headBanner;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    protected RelativeLayout llNoData;

    protected int pageNum = 1;
    /**
     * REFRESH while a refresh is running and LOAD_MORE during load-more. hideProgress reads it to
     * decide which indicator to finish.
     */
    protected int loadType;
    private PickAreaWindow pickAreaWindow;
    private String selectCity;
    private int REQUEST_CODE = 0x77;
    private String selectProvince;
    protected List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Index into radioButtons of the filter being edited; subclasses read and write it.
     */
    protected int selectPosition;

    @SuppressLint("HandlerLeak")
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (tvErrorMessage.getVisibility() == View.VISIBLE) {
                    tvErrorMessage.setVisibility(View.GONE);
                }
            }

            super.handleMessage(msg);
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the box drops the keyword and reloads, so the list never stays filtered by
            // text that is no longer shown.
            if (TextUtils.isEmpty(s)) {
                resetKeyWord(null);
                refreshLayout.autoRefresh();
            }
        }
    };

    View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of Enter counts, so one press runs one search instead of two.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                String searchContent = editSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchContent)) {
                    showError("请输入搜索关键词");
                } else {
                    resetKeyWord(searchContent);
                    refreshLayout.autoRefresh();
                }
            }
            // Returning false lets the EditText still handle the key itself.
            return false;
        }
    };

    public void showFilterWindow(final int position, List<DictInfo> dictInfos, final String defaultStr) {
        // position must index a button that initRadioButtons already added to radioButtons.
        final RadioButton radioButton = this.radioButtons.get(position);
        PopupWindowUtils.newInstance(this).showPickList(radioButton, radioButton, dictInfos, new PickListAdapter.OnItemPickListener() {
            @Override
            public void onItemPick(String name, int value) {
                String textStr;
                // Picking the "all" entry clears that filter (null value) and puts the button's
                // default label back, e.g. picking a trade sets its name and value, while picking
                // "all" sets defaultStr and null.
                if (TextUtils.equals("全部", name)) {
                    textStr = defaultStr;
                    resetFilterValue(position, null);
                } else {
                    textStr = name;
                    resetFilterValue(position, value);
                }
                radioButton.setText(textStr);
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Subclasses store the picked value for filter slot position; a null index means no filter on
     * that slot.
     */
    public abstract void resetFilterValue(int position, Integer index);

    public void showAreaWidow() {
        // A new window is built each time, seeded with the current province so it opens there.
        pickAreaWindow = new PickAreaWindow(this, new MyAreaPickListener(), selectProvince);

        if (!pickAreaWindow.isPopupWindow()) {
            DisplayUtils.hideSoftInputFromWindow(this);
            pickAreaWindow.show(rbPickArea, 0, 1);
        }

        // Unchecks the area button when the window closes, so it does not stay highlighted after
        // the pick.
        pickAreaWindow.registerDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rbPickArea.setChecked(false);
            }
        });
    }

    public void showHeaderMenu() {
        // Menu rows: 0 opens the QR scanner if the camera is usable, 1 opens favourites and 2
        // opens messages, and both go to login when no user token is stored.
        PopupWindowUtils.newInstance(this).showHeaderMenu(ivMenu, HeaderMenuCache.headerMenuEntities, new HeaderMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    if (CommonUtil.isCameraCanUse()) {
                        Intent intent = new Intent(BaseMarketFilterActivity.this, CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE);
                    } else {
                        showError("请打开此应用的摄像头权限！");
                    }
                } else if (position == 1) {//收藏
                    if (TextUtils.isEmpty(SpUtils.getUserToken())) {
                        startActivity(new Intent(BaseMarketFilterActivity.this, LoginActivity.class));
                    } else {
                        startActivity(new Intent(BaseMarketFilterActivity.this, CollectActivity.class));
                    }
                } else if (position == 2) {//消息
                    if (TextUtils.isEmpty(SpUtils.getUserToken())) {
                        startActivity(new Intent(BaseMarketFilterActivity.this, LoginActivity.class));
                    } else {
                        startActivity(new Intent(BaseMarketFilterActivity.this, MessageActivity.class));
                    }
                }
            }
        });
    }

    protected void addTextListener() {
        editSearch.setOnKeyListener(onKeyListener);
        editSearch.addTextChangedListener(textWatcher);
    }


    @Override
    protected void initUI() {
        // Load-more starts disabled; subclasses turn it on once a page shows that more data
        // exists.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(this);

        selectProvince = MyApplication.getInstance().provinceName;
        selectCity = MyApplication.getInstance().cityName;
        // If only the city is known, the province is derived from it, so the area picker can still
        // open on the right province.
        if (TextUtils.isEmpty(selectProvince)) {
            selectProvince = AreaUtils.newInstance().getProvinceByCity(selectCity);
        }
        mAreaId = MyApplication.getInstance().areaId;

        // The button shows the city when there is one and falls back to the province.
        String areaName = TextUtils.isEmpty(selectCity) ? selectProvince : selectCity;
        rbPickArea.setText(areaName);
        addTextListener();
    }

    @Override
    protected void initData() {
        // Starts the first load at once; the filter buttons are set up just after.
        refreshLayout.autoRefresh();
        initRadioButtons();
    }

    protected abstract void initRadioButtons();

    protected abstract void resetKeyWord(String keyWord);

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadType = Consts.XR_LOAD_TYPE.REFRESH;
        refresh();
    }

    protected abstract void refresh();

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadType = Consts.XR_LOAD_TYPE.LOAD_MORE;
        loadmore();
    }

    protected abstract void loadmore();

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Ending a refresh needs the RecyclerView's adapter to be set, because an empty list hands
        // off to handleLocationNoData and a non-empty one hides the no-data view.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            refreshLayout.finishRefresh();
            if (recyclerView.getAdapter().getItemCount() == 0) {
                handleLocationNoData();
            } else {
                llNoData.setVisibility(View.GONE);
            }
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    protected abstract void handleLocationNoData();

    @OnClick({R.id.iv_back, R.id.rb_pick_area, R.id.rb_pick_type, R.id.iv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_pick_area:
                showAreaWidow();
                break;
            case R.id.rb_pick_type:
                startWorkType();
                break;
            case R.id.iv_menu:
                showHeaderMenu();

                break;
        }
    }

    private void startWorkType() {
        SelectWorkTypeActivity.startActivity(this, false, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the work-type screen. The button is unchecked whatever the outcome, and only
        // RESULT_OK changes the label and the filter.
        if (requestCode == 0) {
            rbPickType.setChecked(false);
            if (resultCode == RESULT_OK) {
                rbPickType.setText(data.getStringExtra("checkWorkTypesNames"));
                // A missing type extra falls back to 0.
                mWorkerType = data.getIntExtra("checkWorkTypes", 0);
                refreshLayout.autoRefresh();

            }

        } else if (requestCode == REQUEST_CODE) {
            // The scanner reports success with its QR-scan result code, and the scanned string is
            // opened in a web view.
            if (resultCode == CaptureActivity.RESULT_CODE_QR_SCAN) {
                Bundle bundle = data.getExtras();
                String url = bundle.getString(CaptureActivity.INTENT_EXTRA_KEY_QR_SCAN);
                BaseWebViewActivityStarter.start(this, url, "扫码页面");
            }
        }
    }

    /**
     * Turns an area pick into the area id, the shared application state and the button label, then
     * reloads and posts LocationCityEvent so other listeners can react.
     */
    private class MyAreaPickListener implements PickAreaWindow.OnAreaPickListener {

        @Override
        public void onAreaPick(String province, String provinceId, String city, String cityId) {
            String areaName;
            // Three cases: whole country → no area id; a province with the "all" city →
            // provinceId; a specific city → cityId, with the province derived from the city.
            if (TextUtils.equals(ALL_COUNTRY, province)) {
                areaName = province;
                MyApplication.getInstance().provinceName = areaName;
                MyApplication.getInstance().cityName = "";
                mAreaId = null;
            } else if (TextUtils.equals("全部", city)) {
                areaName = province;
                MyApplication.getInstance().provinceName = areaName;
                MyApplication.getInstance().cityName = "";
                mAreaId = provinceId;
            } else {
                areaName = city;
                MyApplication.getInstance().provinceName = AreaUtils.newInstance().getProvinceByCity(areaName);
                MyApplication.getInstance().cityName = areaName;
                mAreaId = cityId;
            }
            MyApplication.getInstance().areaId = mAreaId;
            // An empty name falls back to the previously selected province, which is read before
            // selectProvince is updated below.
            rbPickArea.setText(TextUtils.isEmpty(areaName) ? selectProvince : areaName);
            selectProvince = province;
            refreshLayout.autoRefresh();
            EventBus.getDefault().post(new LocationCityEvent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued handler messages so none reach views after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}

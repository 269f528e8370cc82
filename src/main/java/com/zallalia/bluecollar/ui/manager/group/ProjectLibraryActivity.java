/*
 * Shows a searchable, paged list of manager project groups, filtered by a keyword and an optional
 * date range. Search comes from the Enter key, the date range arrives as an AbnormalSlotEvent, and
 * both trigger refreshLayout.autoRefresh(), which runs refresh(). refresh() requests page 1 and
 * loadMore() requests pageNum. showProjectList then replaces or appends rows, sets the next
 * pageNum and switches load-more on or off. The keyword and dates are shared fields, so a later
 * load-more repeats the filter of the last refresh. The activity listens on EventBus from initUI()
 * until onDestroy() so it can react to web edits and date picks.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.DateUtils;
import cdsp.android.util.DisplayUtils;

import com.bigkoo.pickerview.TimePickerView;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.data.event.AbnormalSlotEvent;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.RefreshManagerDataEvent;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.ManagerProjectInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.ManagerHomeListContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.ManagerHomeListPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.common.listener.SearchTextChangeListener;
import com.zallalia.bluecollar.ui.manager.adapter.ManagerProjectGroupAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.PickerDialogHelper;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectLibraryActivity extends BaseListActivity
        implements ManagerHomeListContract.View {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_search_cancel)
    ImageView ivSearchCancel;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Captured only in refresh(), so loadMore() keeps paging with the keyword of the last refresh
     * even if the text box has changed since.
     */
    private String keyWord;
    /**
     * Both dates are either yyyy-MM-dd strings or empty; refresh() and loadMore() blank both when
     * either one is empty.
     */
    private String searchStartDate;
    private String searchEndDate;

    private ManagerHomeListPresenter listPresenter;
    private ManagerProjectGroupAdapter adapter;
    /**
     * Enter with an empty or blank box shows an error instead of searching. The listener returns
     * false so the key event still reaches the EditText.
     */
    View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                    showError("请输入搜索关键词");
                } else {
                    refreshLayout.autoRefresh();
                }
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_library);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("项目库");
        tvRight.setText("添加");
        // Layout manager and adapter are set before super.initUI() runs, and the EventBus
        // registration is guarded so a second initUI() call cannot register twice.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new ManagerProjectGroupAdapter(this));
        addTextListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initUI();
    }

    @Override
    protected void initData() {
        // refresh() and loadMore() dereference listPresenter, so it must exist before any load is
        // triggered.
        listPresenter = new ManagerHomeListPresenter(this, ManagerModel.newInstance());
        addPresenter(listPresenter);
        super.initData();
    }

    @Override
    protected void refresh() {
        DisplayUtils.hideSoftInputFromWindow(this);
        // The trimmed text becomes the keyword stored for later loadMore() calls.
        keyWord = editSearch.getText().toString().trim();
        // A half-set range is dropped, so the request carries either both dates or neither.
        if (TextUtils.isEmpty(searchStartDate) || TextUtils.isEmpty(searchEndDate)) {
            searchStartDate = "";
            searchEndDate = "";
        }
        // The first argument is always an empty string here, and the page index is fixed at 1 for
        // a refresh.
        listPresenter.getManagerHomeGroupList("", searchStartDate, searchEndDate, keyWord, 1);
    }

    @Override
    protected void loadMore() {
        if (TextUtils.isEmpty(searchStartDate) || TextUtils.isEmpty(searchEndDate)) {
            searchStartDate = "";
            searchEndDate = "";
        }
        // pageNum was set by the previous showProjectList, for example to 2 after a refresh.
        listPresenter.getManagerHomeGroupList("", searchStartDate, searchEndDate, keyWord, pageNum);
    }

    private void selectStartDate() {
        Calendar currentDate = Calendar.getInstance();
        PickerDialogHelper.showTimePicker(this, currentDate, false,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Choosing a start date chains straight into the end-date picker, and the
                        // refresh runs only after both dates are set.
                        searchStartDate = DateUtils.date2str(date, "yyyy-MM-dd");
                        selectEndDate();
                    }
                });
    }

    private void selectEndDate() {
        Calendar currentDate = Calendar.getInstance();
        PickerDialogHelper.showTimePicker(this, currentDate, false,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        searchEndDate = DateUtils.date2str(date, "yyyy-MM-dd");
                        tvDate.setText(searchStartDate + "至" + searchEndDate);
                        refreshLayout.autoRefresh();
                    }
                });
    }

    private void addTextListener() {
        editSearch.setOnKeyListener(onKeyListener);
        editSearch.addTextChangedListener(new SearchTextChangeListener(editSearch, ivSearchCancel));
    }

    /**
     * After a refresh the list is replaced and pageNum becomes 2, so the next loadMore asks for
     * page 2. Otherwise the page is appended and pageNum advances.
     */
    @Override
    public void showProjectList(PageInfo<ManagerProjectInfo> data) {
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum += 1;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more stays on while the server total exceeds the rows held. With a total of 25, the
        // first page of 20 leaves it on, and after the next 5 arrive, 25 <= 25 turns it off.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_search_cancel, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                startActivity(new Intent(this, DateSlotActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Only a user whose cached certification flag equals 1 can open the web page for
                // adding a project; anyone else gets an error.
                if (UserInfoCache.getIsCert() == 1)
                    ViewH5DetailUtil.detailOfH5WithHost2(this, "project/edit.do", "添加");
                else
                    showError("当前用户未认证");
                break;
            case R.id.iv_search_cancel:
                // Clearing the text does not reload the list; the old keyword stays in effect
                // until the next refresh.
                editSearch.setText("");
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AbnormalSlotEvent event){
        int msgType = event.getEventFlag();
        switch (msgType) {
            case Contract.AbnormalSlotEventFlag.HAS_SELECT_SLOT:
                searchStartDate = event.getStartDate();
                searchEndDate = event.getEndDate();
                String timeSlot = "";
                // When only one end of the range is set, the label shows "?" for the missing side,
                // as in "S--?". refresh() then sends neither date, because it blanks both when one
                // is empty. With no dates at all the label is cleared.
                if (!TextUtils.isEmpty(searchStartDate) || !TextUtils.isEmpty(searchEndDate)) {
                    timeSlot = (TextUtils.isEmpty(searchStartDate) ? "?" : searchStartDate)
                            + "--" + (TextUtils.isEmpty(searchEndDate) ? "?" : searchEndDate);
                }
                tvDate.setText(timeSlot);
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * eventbus 回调
     *
     * @param event 网页事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebViewEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // A successful web edit reloads this list and posts a RefreshManagerDataEvent of type
            // 1. SectionChiefGroupActivity's handler for that event acts only on type 0.
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                refreshLayout.autoRefresh();
                EventBus.getDefault().post(new RefreshManagerDataEvent(true,1));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy() stops EventBus from delivering to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}

/*
 * Searches education items by keyword and pages the results with its own SmartRefreshLayout. The
 * keyword comes from the @Arg extra or from pressing Enter in the search box. onRefresh and
 * onLoadmore set loadType before each request. showList uses loadType to replace or append rows,
 * and hideProgress uses it to stop the matching animation and show or hide the empty view.
 * Requests pass 0 as the list type, where the tab fragments pass their childrenType.
 */
package com.zallalia.bluecollar.ui.personal.edu;

import activitystarter.Arg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.DisplayUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.search.ProfessionList;
import com.zallalia.bluecollar.http.contract.personal.EducationContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.EducationPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.personal.adapter.EducationAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class EducationSearchActivity extends BaseActivity implements OnRefreshLoadmoreListener, EducationContract.View {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_search_cancel)
    ImageView ivSearchCancel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    /**
     * Optional keyword injected from the launching intent; it is also overwritten by each Enter
     * search.
     */
    @Arg
    String keyWord;
    private EducationAdapter adapter;
    // loadType: Consts.XR_LOAD_TYPE.REFRESH or LOAD_MORE
    protected int loadType, pageNum = 1;
    private EducationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_search);
    }

    @Override
    protected void initUI() {
        addTextListener();
        // Prefills the box with an injected keyword. The first search itself uses keyWord
        // directly, not the box's text.
        if(!TextUtils.isEmpty(keyWord)){
            editSearch.setText(keyWord);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new EducationAdapter(this));
        // Load-more starts off and is only turned on by showList when the total exceeds the rows
        // shown.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void initData() {
        presenter = new EducationPresenter(this, PersonalModel.newInstance());
        addPresenter(presenter);
        // The presenter is created before autoRefresh, because autoRefresh leads to onRefresh,
        // which uses it for the first search.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showList(PageInfo<ProfessionList> data) {
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            // The next load-more asks for page 2, and each appended page then advances it by one.
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }

        // E.g. total 12 with 10 rows shown keeps load-more on; once all 12 are shown it is turned
        // off.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        DisplayUtils.hideSoftInputFromWindow(EducationSearchActivity.this);
        loadType = Consts.XR_LOAD_TYPE.REFRESH;
        // A new search always restarts from page 1 with the current keyword.
        presenter.getEducationList(2, 0, keyWord, 1);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadType = Consts.XR_LOAD_TYPE.LOAD_MORE;
        // Uses the page counter that showList advanced.
        presenter.getEducationList(2, 0, keyWord, pageNum);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // The empty view follows the adapter's row count after every request, so it shows after a
        // search that returns nothing.
        llNoData.setVisibility(recyclerView.getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
        // Stops only the animation that matches the request in flight, as recorded by onRefresh or
        // onLoadmore.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    private void addTextListener() {
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press searches once. Returning false
                // leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                        showError("请输入搜索关键词");
                    } else {
                        // keyWord changes only on Enter; typing alone never starts a search.
                        keyWord = editSearch.getText().toString().trim();
                        refreshLayout.autoRefresh();
                    }
                }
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
                // The clear icon is shown only while the box has text.
                ivSearchCancel.setVisibility(TextUtils.isEmpty(editSearch.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_cancel:
                // Empties the box, which hides the clear icon through the watcher. keyWord and the
                // shown results stay as they were.
                editSearch.setText("");
                break;
        }
    }

}

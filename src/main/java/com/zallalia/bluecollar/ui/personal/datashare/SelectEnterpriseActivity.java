/*
 * Lets the user pick one enterprise from a paged, searchable list and, after confirming in a
 * dialog, saves it through the presenter and closes with RESULT_OK. initUI builds the search bar,
 * the refreshable list and the confirm dialog, and initData depends on the listUtil it creates.
 * Search text stays in searchName and is sent with every page request. The tapped row's id waits
 * in enterpriseId until the dialog is confirmed or dismissed. The presenter reports back through
 * showEnterpriseList, getListFinish and saveEnterpriseSuccess.
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.EnterpriseInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.personal.SelectEnterpriseContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.SelectEnterprisePresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.personal.adapter.SelectEnterpriseAdapter;
import com.zallalia.bluecollar.util.CommonListUtil;
import com.zallalia.bluecollar.util.CommonSearchUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 选择要分享的企业信息 </p>
 */
public class SelectEnterpriseActivity extends BaseActivity implements CommonSearchUtil.OnSearchListener,
        CommonListUtil.OnRefreshLoadListener, SelectEnterpriseContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private SelectEnterprisePresenter presenter;
    private CommonListUtil listUtil;
    private SelectEnterpriseAdapter adapter;
    /**
     * Same list instance handed to the adapter, which then changes it through replaceData and
     * addData.
     */
    private List<EnterpriseInfo> enterpriseList = new ArrayList<>();
    /**
     * Null means no filter; onSearch sets it and onSearchReset clears it.
     */
    private String searchName;
    /**
     * Set when a row is tapped and cleared by either cancel control, so confirming afterwards
     * saves nothing.
     */
    private String enterpriseId;

    private Dialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_enterprise);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("选择企业");
        CommonSearchUtil searchUtil = new CommonSearchUtil(this, "请输入关键字搜索");
        searchUtil.setSearchListener(this);
        listUtil = new CommonListUtil(this);
        listUtil.setListener(this);
        listUtil.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectEnterpriseAdapter(R.layout.item_select_enterprise, enterpriseList);
        listUtil.getRecyclerView().setAdapter(adapter);
        listUtil.initRefreshLayout(true, true);

        confirmDialog = new Dialog(this, R.style.DialogCommonStyle);
        confirmDialog.setContentView(R.layout.dialog_select_enterprise);
        ImageView ivCloseDialog = confirmDialog.findViewById(R.id.iv_close_dialog);
        TextView tvSelectSure = confirmDialog.findViewById(R.id.tv_select_sure);
        TextView tvSelectQuit = confirmDialog.findViewById(R.id.tv_select_quit);

        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterpriseId = null;
                confirmDialog.dismiss();
            }
        });
        tvSelectSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only when a row supplied a non-empty id; either way the dialog closes.
                if (!TextUtils.isEmpty(enterpriseId)) {
                    presenter.saveHistoryEnterprise(enterpriseId);
                }
                confirmDialog.dismiss();
            }
        });
        tvSelectQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterpriseId = null;
                confirmDialog.dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is stored before the dialog opens so the confirm button acts on this row.
                EnterpriseInfo item = (EnterpriseInfo) adapter.getItem(position);
                enterpriseId = item.getId();
                confirmDialog.show();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new SelectEnterprisePresenter(this, PersonalModel.newInstance());
        // The presenter must exist before autoRefresh, because the refresh and loadMore callbacks
        // call it directly.
        addPresenter(presenter);

        listUtil.autoRefresh();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSearch(String search) {
        searchName = search;
        listUtil.autoRefresh();
    }

    @Override
    public void onSearchReset() {
        searchName = null;
        listUtil.autoRefresh();
    }

    @Override
    public void refresh() {
        // A refresh always asks for page 1, whatever page the list has reached.
        presenter.getHistoryEnterpriseList(1, searchName);
    }

    @Override
    public void loadMore() {
        // Uses the page counter kept by showEnterpriseList, which is 2 right after a refresh and
        // grows by one after each appended page.
        presenter.getHistoryEnterpriseList(listUtil.getPageNum(), searchName);
    }

    @Override
    public void showEnterpriseList(PageInfo<EnterpriseInfo> enterpriseInfoPageInfo) {
        // A refresh replaces the rows and points the next request at page 2. A load-more appends
        // its rows and bumps the counter, so loading page 2 leaves it at 3.
        if (listUtil.getLoadType() == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.replaceData(enterpriseInfoPageInfo.getList());
            listUtil.resetRecyclerView();
            listUtil.setPageNum(2);
        } else {
            listUtil.increasePageNum();
            adapter.addData(adapter.getItemCount(), enterpriseInfoPageInfo.getList());
        }

        // Example: total 25 with 20 rows shown keeps load-more on; once 25 rows are shown it is
        // switched off.
        if (enterpriseInfoPageInfo.getTotal() <= adapter.getItemCount()) {
            listUtil.setEnableLoadMore(false);
        } else {
            listUtil.setEnableLoadMore(true);
        }
    }

    @Override
    public void getListFinish() {
        // Runs when a list request ends, so the refresh and load-more indicators stop in both the
        // success and failure cases.
        listUtil.finishRefreshAndLoadMore();
    }

    @Override
    public void saveEnterpriseSuccess() {
        // The caller gets RESULT_OK only after the presenter reports that the save succeeded.
        setResult(RESULT_OK);
        finish();
    }
}

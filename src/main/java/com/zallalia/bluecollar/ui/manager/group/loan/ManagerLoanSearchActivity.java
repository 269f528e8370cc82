/*
 * A search screen for loan records. Each edit to the search box stores the text and asks the
 * presenter for a list filtered by that text. The results come back through showLoanList and
 * failures through showError, the two view callbacks this class implements. Pull-to-refresh
 * repeats the same query only when the box holds text; otherwise it just ends the refresh
 * animation. Load-more is switched off, so one request brings the whole result. The back icon and
 * the right-hand text swap visibility depending on whether the box is empty.
 */
package com.zallalia.bluecollar.ui.manager.group.loan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.LoanListInfo;
import com.zallalia.bluecollar.http.contract.manager.ManagerLoanContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.ManagerLoanListPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.manager.adapter.LoanListAdapter;
import com.zallalia.bluecollar.util.widget.ClearEditTextView;

import java.util.List;

public class ManagerLoanSearchActivity extends BaseListActivity implements ManagerLoanContract.View, TextWatcher {
    @BindView(R.id.edit_search)
    ClearEditTextView editSearch;

    /**
     * Passed unchanged as the first argument of every getLoanList call; nothing in this class
     * reassigns it.
     */
    private int mType = 0;
    /**
     * The current search text of this screen.
     */
    private String mName = "";
    private ManagerLoanListPresenter mPresenter;
    private LoanListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mavnager_loan_search);
    }

    @Override
    protected void initUI() {
        ivBack.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new LoanListAdapter(this));
        refreshLayout.setEnableLoadmore(false);
        editSearch.addTextChangedListener(this);
        super.initUI();
    }

    @Override
    protected void initData() {
        mPresenter = new ManagerLoanListPresenter(this, ManagerModel.newInstance());
        addPresenter(mPresenter);
    }

    @Override
    protected void refresh() {
        // With an empty query there is nothing to fetch, so the refresh is ended at once and the
        // spinner does not stay on screen.
        if (!TextUtils.isEmpty(mName)) {
            mPresenter.getLoanList(mType, mName, "");
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void loadMore() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every keystroke sends a request. For example, typing "ab" sends one for "a" and then one
        // for "ab", and clearing the box only swaps the header views.
        mName = editable.toString();
        if (!TextUtils.isEmpty(mName)) {
            mPresenter.getLoanList(mType, mName, "");
            ivBack.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoanList(List<LoanListInfo> loanInfoList) {
        // The refresh is ended before the rows are loaded. Scrolling to the top makes a new result
        // start at its first row rather than where the old list was left.
        refreshLayout.finishRefresh();
        mAdapter.loadData(loanInfoList);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        refreshLayout.finishRefresh();
        // A failure shows the no-data layout over the list.
        llNoData.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_right)
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            // The right-hand text closes the screen. It is only visible while the search box is
            // empty.
            case R.id.tv_right:
                finish();
                break;
        }
    }
}

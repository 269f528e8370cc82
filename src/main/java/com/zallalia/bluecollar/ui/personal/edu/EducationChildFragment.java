/*
 * One list tab of the education screen, paged through EducationPresenter. childrenType, read from
 * the fragment arguments, is passed as the list type on every request. BaseListFragment calls
 * refresh and loadMore and supplies loadType, pageNum, recyclerView and refreshLayout. showList
 * either replaces or appends the adapter's rows, advances the page counter and turns load-more on
 * or off by comparing the row count with the reported total. setKeyWord changes the filter and
 * starts a fresh refresh.
 */
package com.zallalia.bluecollar.ui.personal.edu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.search.ProfessionList;
import com.zallalia.bluecollar.http.contract.personal.EducationContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.EducationPresenter;
import com.zallalia.bluecollar.ui.common.BaseListFragment;
import com.zallalia.bluecollar.ui.personal.adapter.EducationAdapter;

public class EducationChildFragment extends BaseListFragment implements EducationContract.View {

    public static final String TAG = EducationChildFragment.class.getName();
    private EducationPresenter presenter;
    private EducationAdapter adapter;
    /**
     * Read from the arguments set by newInstance; 0 if the key is missing.
     */
    private int childrenType;
    private String keyWord = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recyclerview_list, container, false);
        return view;
    }

    /**
     * Arguments are used instead of constructor parameters so the type survives the fragment being
     * recreated by the system.
     */
    public static EducationChildFragment newInstance(int childrenType) {
        EducationChildFragment fragment = new EducationChildFragment();
        Bundle args = new Bundle();
        args.putInt("childrenType", childrenType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI() {
        childrenType = getArguments().getInt("childrenType", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new EducationAdapter(getContext()));
        super.initUI();
    }

    @Override
    protected void initData() {
        presenter = new EducationPresenter(this, PersonalModel.newInstance());
        addPresenter(presenter);
        super.initData();
    }

    @Override
    protected void refresh() {
        // A refresh always requests page 1; showList then sets pageNum to 2 for the next
        // load-more.
        presenter.getEducationList(2, childrenType, keyWord, 1);
    }

    @Override
    protected void loadMore() {
        // pageNum is the next page to fetch. E.g. after a refresh it is 2, and each appended page
        // raises it by one.
        presenter.getEducationList(2, childrenType, keyWord, pageNum);
    }

    @Override
    public void showList(PageInfo<ProfessionList> data) {
        // loadType records which request this response answers. A refresh replaces the rows and
        // scrolls to the top; a load-more appends after the current last row.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }

        // Load-more stays on only while fewer rows are shown than the server's total. E.g. total
        // 25 with 20 shown keeps it on; at 25 it turns off.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        // Triggers the base refresh path, which calls refresh with the new keyword and reloads
        // from page 1.
        refreshLayout.autoRefresh();
    }
}

/*
 * Keyword search screen: text typed into the search field goes to a SearchPresenter when Enter is
 * pressed. The presenter answers through showSearchResult, which groups the returned lists into
 * titled sections for one SearchAdapter. initUI wires the listeners and the adapter, and initData
 * creates the presenter, so both must have run before a search can start. The entities list and
 * mKeyWord are shared by the search path, the clear action and the result callback.
 */
package com.zallalia.bluecollar.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.DisplayUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.search.ProjectEntity;
import com.zallalia.bluecollar.data.entity.search.RecruitEntity;
import com.zallalia.bluecollar.data.entity.search.ResumeEntity;
import com.zallalia.bluecollar.data.entity.search.SearchEntity;
import com.zallalia.bluecollar.data.entity.search.TeamEntity;
import com.zallalia.bluecollar.data.entity.search.TrainEntity;
import com.zallalia.bluecollar.data.info.search.SearchListInfo;
import com.zallalia.bluecollar.http.contract.home.SearchContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.presenter.home.SearchPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.common.adapter.SearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SearchContract.View so the presenter can hand results back through showSearchResult.
 */
public class SearchActivity extends BaseActivity implements SearchContract.View {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.rv_search_list)
    RecyclerView rvSearchList;

    private SearchPresenter searchPresenter;
    private SearchAdapter searchAdapter;
    /**
     * Section list reused for every result and for clearing; it is emptied in place rather than
     * replaced, and this same instance is passed to the adapter each time.
     */
    List<SearchEntity> entities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initUI() {

        addTextListener();

        rvSearchList.setLayoutManager(new LinearLayoutManager(this));

        // The adapter exists before any result arrives, so showSearchResult and the clear action
        // can always call loadData on it.
        searchAdapter = new SearchAdapter(this);
        rvSearchList.setAdapter(searchAdapter);
    }

    @Override
    protected void initData() {
        // search() calls this presenter, so a search needs initData to have run first.
        searchPresenter = new SearchPresenter(this, CommonModel.newInstance());

        addPresenter(searchPresenter);
    }

    @OnClick({R.id.tv_search_cancel})
    public void onViewClicked() {
    }

    /**
     * Last keyword actually sent to the presenter; blank input never overwrites it, and
     * showSearchResult passes it to the adapter when there are sections to show.
     */
    String mKeyWord;

    private void addTextListener() {
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN half of an Enter press starts a search, so one key press
                // sends one request instead of two. Returning false leaves the event unconsumed
                // for the field's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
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
                // The cancel control appears only when the trimmed text has content: typing "  "
                // keeps it hidden, typing " ab" shows it. Any edit also hides the no-data view so
                // an old empty-result message does not stay up while the user types.
                tvSearchCancel.setVisibility(TextUtils.isEmpty(editSearch.getText().toString().trim())
                        ? View.GONE : View.VISIBLE);
                llNoData.setVisibility(View.GONE);
            }
        });

        tvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing resets the screen to its starting state: keyboard down, both overlays
                // hidden, field emptied and the adapter given the now-empty section list. setText
                // also fires afterTextChanged, which hides the cancel control again.
                DisplayUtils.hideSoftInputFromWindow(SearchActivity.this);
                tvSearchCancel.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
                editSearch.setText("");
                entities.clear();
                searchAdapter.loadData(entities);
            }
        });
    }

    private void search() {
        // Trimming makes whitespace-only input count as empty, so it shows the prompt message
        // instead of sending a request.
        String keyWord = editSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            showError("请输入关键字");
        } else {
            DisplayUtils.hideSoftInputFromWindow(this);
            searchPresenter.searchByKeyWord(keyWord);
            // The keyword is stored only when a non-empty request has been issued.
            mKeyWord = keyWord;
        }
    }

    @Override
    public void showSearchResult(SearchListInfo info) {
        // Previous sections are dropped first, so each result replaces the last one instead of
        // adding to it.
        entities.clear();

        // Each category becomes a section only when its list is non-null and non-empty, in a fixed
        // order: recruitment, groups, good teams, resumes, professions. For example, a result with
        // only group and resume lists yields two sections, ProjectEntity then ResumeEntity.
        if (info.getRecruitList() != null && info.getRecruitList().size() > 0) {
            entities.add(new RecruitEntity().setRecruitInfos(info.getRecruitList()).setSearchTitle("招聘"));
        }
        if (info.getGroupList() != null && info.getGroupList().size() > 0) {
            entities.add(new ProjectEntity().setGroupLists(info.getGroupList()).setSearchTitle("项目分包"));
        }
        if (info.getGoodTeamsList() != null && info.getGoodTeamsList().size() > 0) {
            entities.add(new TeamEntity().setTeamDatabaseInfos(info.getGoodTeamsList()).setSearchTitle("班组"));
        }
        if (info.getResumeInfoList() != null && info.getResumeInfoList().size() > 0) {
            entities.add(new ResumeEntity().setResumeInfoLists(info.getResumeInfoList()).setSearchTitle("简历"));
        }
        if (info.getProfessionList() != null && info.getProfessionList().size() > 0) {
            entities.add(new TrainEntity().setProfessionLists(info.getProfessionList()).setSearchTitle("教育培训"));
        }

        // The sections always go to the adapter. If no category has entries, the no-data view is
        // shown; otherwise the keyword goes to the adapter too.
        searchAdapter.loadData(entities);
        if (entities.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
            searchAdapter.setKeyWord(mKeyWord);
        }
    }
}

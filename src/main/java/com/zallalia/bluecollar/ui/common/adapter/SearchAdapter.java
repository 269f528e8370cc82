/*
 * Search results list with one row per result category. Each row shows the category title and an
 * inner list whose adapter is chosen by the entity's type, then given the current keyword and that
 * category's items. setKeyWord stores the keyword and rebinds every row, which builds new inner
 * adapters carrying it.
 */
package com.zallalia.bluecollar.ui.common.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.search.ProjectEntity;
import com.zallalia.bluecollar.data.entity.search.RecruitEntity;
import com.zallalia.bluecollar.data.entity.search.ResumeEntity;
import com.zallalia.bluecollar.data.entity.search.SearchEntity;
import com.zallalia.bluecollar.data.entity.search.TeamEntity;
import com.zallalia.bluecollar.data.entity.search.TrainEntity;
import com.zallalia.bluecollar.data.info.ResumeInfo;
import com.zallalia.bluecollar.ui.home.adapter.HomeRecruitAdapter;
import com.zallalia.bluecollar.ui.home.adapter.HomeTrainAdapter;
import com.zallalia.bluecollar.ui.home.adapter.SearchProjectAdapter;
import com.zallalia.bluecollar.ui.labour.adapter.ResumeDatabaseAdapter;
import com.zallalia.bluecollar.ui.labour.adapter.TeamDataBaseAdapter;

import java.util.ArrayList;

/**
 * 搜索结果：每个分类一段，标题下为该分类的列表，关键字高亮
 */
public class SearchAdapter extends BaseRecyclerAdapter<SearchEntity, SearchAdapter.SearchViewHolder> {

    /**
     * Keyword handed to each inner adapter; it stays null until setKeyWord is called.
     */
    private String mKeyWord;

    public SearchAdapter(Context mContext) {
        super(mContext);
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
        notifyDataSetChanged();
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchEntity item = getItem(position);
        holder.tvSearchTitle.setText(item.getSearchTitle());
        // A fresh layout manager and inner adapter are created on every bind, so a recycled row is
        // rebuilt for whatever category it now shows.
        holder.rvSearchContent.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off so that the inner list moves with the outer list instead of
        // scrolling on its own.
        holder.rvSearchContent.setNestedScrollingEnabled(false);
        // The instanceof chain picks one adapter per category. An entity of any other type gets
        // only its title and a layout manager.
        if (item instanceof RecruitEntity) {
            HomeRecruitAdapter adapter = new HomeRecruitAdapter(mContext);
            adapter.setmKeyWord(mKeyWord);
            adapter.loadData(((RecruitEntity) item).getRecruitInfos());
            holder.rvSearchContent.setAdapter(adapter);
        } else if (item instanceof ProjectEntity) {
            SearchProjectAdapter adapter = new SearchProjectAdapter(mContext);
            adapter.setKeyWord(mKeyWord);
            adapter.loadData(((ProjectEntity) item).getGroupLists());
            holder.rvSearchContent.setAdapter(adapter);
        } else if (item instanceof TeamEntity) {
            TeamDataBaseAdapter adapter = new TeamDataBaseAdapter(mContext);
            adapter.setKeyWord(mKeyWord);
            // Only the team adapter is told that it is showing search results.
            adapter.setSearch(true);
            adapter.loadData(((TeamEntity) item).getTeamDatabaseInfos());
            holder.rvSearchContent.setAdapter(adapter);
        } else if (item instanceof ResumeEntity) {
            ResumeDatabaseAdapter adapter = new ResumeDatabaseAdapter(mContext);
            adapter.setKeyWord(mKeyWord);
            // Copied into a new ArrayList typed as ResumeInfo before loading.
            adapter.loadData(new ArrayList<ResumeInfo>(((ResumeEntity) item).getResumeInfoLists()));
            holder.rvSearchContent.setAdapter(adapter);
        } else if (item instanceof TrainEntity) {
            HomeTrainAdapter adapter = new HomeTrainAdapter(mContext);
            adapter.setKeyWord(mKeyWord);
            adapter.loadData(((TrainEntity) item).getProfessionLists());
            holder.rvSearchContent.setAdapter(adapter);
        }
    }

    static class SearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_search_title)
        TextView tvSearchTitle;
        @BindView(R.id.rv_search_content)
        RecyclerView rvSearchContent;

        public SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

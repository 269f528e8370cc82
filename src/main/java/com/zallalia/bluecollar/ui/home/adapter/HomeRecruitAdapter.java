/*
 * Adapter for recruitment rows, used both with and without a search keyword. With no keyword the
 * title is plain and the city label hidden. With a keyword the title has it highlighted in the
 * main color, and the city label shows the address. Each row also shows the wage type, an
 * address-and-name line, welfare tags and a formatted date, and a tap opens the recruitment detail
 * page for the item's id.
 */
package com.zallalia.bluecollar.ui.home.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.DateUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.search.RecruitList;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.HighLightKeyWordUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeRecruitAdapter extends BaseRecyclerAdapter<RecruitList, HomeRecruitAdapter.RecruitViewHolder> {

    /**
     * Changing the keyword does not redraw rows already bound; it takes effect on the next bind,
     * so set it before loading or refreshing data.
     */
    public void setmKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    String mKeyWord;

    public HomeRecruitAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public RecruitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recruit, parent, false);
        return new RecruitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecruitViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final RecruitList item = getItem(position);

        // A null or empty keyword gives the raw title with no city label; any keyword switches on
        // title highlighting and the city label together.
        if (TextUtils.isEmpty(mKeyWord)) {
            holder.tvRecruitTitle.setText(item.getTitle());
            holder.tvRecruitCity.setVisibility(View.GONE);
        } else {
            // The color resource is resolved to a color int first, then passed with the title and
            // keyword to build the styled text.
            SpannableString spannableString = HighLightKeyWordUtil.getHighLightKeyWord(ContextCompat.getColor(mContext, R.color.color_main), item.getTitle(), mKeyWord);
            holder.tvRecruitTitle.setText(spannableString);
            holder.tvRecruitCity.setVisibility(View.VISIBLE);
            holder.tvRecruitCity.setText(item.getAddress());
        }
        holder.tvRecruitPrice.setText(item.getWagesTypeName());
        // Address and name are joined by four spaces; a null part shows as the text "null".
        holder.tvRecruitDetail.setText(item.getAddress() + "    " + item.getName());
        // A new tag adapter is built on every bind, so a recycled row never keeps the previous
        // item's welfare tags.
        holder.flRecruitWelfare.setAdapter(new CommonTagAdapter(mContext, item.getWelfareTypeNames()));
        // The item time goes through DateUtils with the yyyy-MM-dd pattern, so only the day is
        // shown.
        holder.tvRecruitDate.setText(DateUtils.timeStampToDate(item.getTime(), "yyyy-MM-dd"));
        // item is captured as final, so the tap opens the item this row was bound with even if
        // positions shift later.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewH5DetailUtil.detailOfH5RecruitDetailInfo(mContext, item.getId());
            }
        });
    }

    static class RecruitViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_recruit_city)
        TextView tvRecruitCity;
        @BindView(R.id.tv_recruit_title)
        TextView tvRecruitTitle;
        @BindView(R.id.tv_recruit_date)
        TextView tvRecruitDate;
        @BindView(R.id.tv_recruit_price)
        TextView tvRecruitPrice;
        @BindView(R.id.tv_recruit_detail)
        TextView tvRecruitDetail;
        @BindView(R.id.fl_recruit_welfare)
        TagFlowLayout flRecruitWelfare;

        public RecruitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

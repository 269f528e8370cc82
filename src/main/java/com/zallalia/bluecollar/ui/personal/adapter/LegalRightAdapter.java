/*
 * Lists organisations by name and address, and opens a detail page for the tapped organisation by
 * passing its id to ViewH5DetailUtil.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.LegalRightInfo;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

/**
 * 法律援助机构列表，点击查看详情
 */
public class LegalRightAdapter extends BaseRecyclerAdapter<LegalRightInfo, LegalRightAdapter.LegalRightViewHolder> {

    public LegalRightAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public LegalRightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_legal_right, parent, false);
        return new LegalRightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LegalRightViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Held final so the click listener can capture it. Each bind replaces the listener, so a
        // recycled row opens the item it now shows.
        final LegalRightInfo item = getItem(position);
        holder.tvName.setText(item.getName());
        holder.tvAddress.setText(item.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bound item's id rather than the position, so the page opened does not
                // depend on later changes in list order.
                ViewH5DetailUtil.detailOfLegalRight(mContext, item.getId());
            }
        });
    }

    static class LegalRightViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        public LegalRightViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills tvName and tvAddress from the inflated row before any bind uses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}

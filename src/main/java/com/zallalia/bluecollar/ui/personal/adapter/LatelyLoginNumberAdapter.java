/*
 * Shows a list of phone-number strings, one per row, with each item set directly as the row's
 * text.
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

/**
 * 最近登录过的手机号
 */
public class LatelyLoginNumberAdapter extends BaseRecyclerAdapter<String, LatelyLoginNumberAdapter.NumberViewHolder> {

    public LatelyLoginNumberAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public NumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lately_login_number, parent, false);
        return new NumberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NumberViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // No formatting is applied; the string appears exactly as loaded.
        holder.tvNumber.setText(getItem(position));
    }

    static class NumberViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_number)
        TextView tvNumber;

        public NumberViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills tvNumber from R.id.tv_number in the inflated row; this must happen
            // before any bind touches the field.
            ButterKnife.bind(this, itemView);
        }
    }
}

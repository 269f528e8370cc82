/*
 * Shows a list of LoanListInfo records, one row per worker, with the name and three amounts:
 * total, cleared and not cleared. onBindViewHolder reads each value from getItem(position) and
 * hands it straight to setText. Tapping a row opens ManagerLoanDetailsActivity, passing the
 * worker's account, name and the same three amounts as intent extras.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.LoanListInfo;
import com.zallalia.bluecollar.ui.manager.group.loan.ManagerLoanDetailsActivity;

public class LoanListAdapter extends BaseRecyclerAdapter<LoanListInfo,LoanListAdapter.ViewHodler>  {
    public LoanListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from mContext rather than parent.getContext(). The parent is still passed so
        // the row gets RecyclerView layout params, and attachToRoot set to false leaves attaching
        // the row to the RecyclerView.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_loan_list,parent,false);
        ViewHodler hodler= new ViewHodler(view);
        return hodler;
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, final int position) {
        super.onBindViewHolder(holder, position);
        // getItem(position) is called once for each field, and each value goes to setText
        // unchanged. Any number or currency formatting therefore has to come from LoanListInfo.
        holder.tvName.setText(getItem(position).getWorkerName());
        holder.tvLoanTotal.setText(getItem(position).getAmountAll());
        holder.tvLoanAlreadyClear.setText(getItem(position).getClearedAmount());
        holder.tvLoanUnalready.setText(getItem(position).getNoClearedAmount());

        // The handler calls getItem(position) at tap time. It reads whatever record sits at the
        // index captured during this bind, not the object that was displayed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ManagerLoanDetailsActivity.class);
                intent.putExtra("workerAccount", getItem(position).getWorkerAccount());
                intent.putExtra("workerName", getItem(position).getWorkerName());
                intent.putExtra("amountAll", getItem(position).getAmountAll());
                intent.putExtra("clearedAmount", getItem(position).getClearedAmount());
                intent.putExtra("noClearedAmount", getItem(position).getNoClearedAmount());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter. Its
     * fields are package-private so the binding class in the same package can assign them.
     */
    public class ViewHodler extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_loan_total)
        TextView tvLoanTotal;
        @BindView(R.id.tv_loan_already_clear)
        TextView tvLoanAlreadyClear;
        @BindView(R.id.tv_loan_unalready)
        TextView tvLoanUnalready;

        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Fills income rows for a RecyclerView from a list of IncomeModel. Each row uses the assetsrow
 * layout, so a change to that layout also changes the asset and expenditure lists.
 */
package com.alterio.myneta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alterio.myneta.R;
import com.alterio.myneta.models.IncomeModel;

import java.util.List;

/**
 * Shows income rows in a RecyclerView, each with a description and an amount from one IncomeModel.
 * onCreateViewHolder inflates the shared assetsrow layout and caches its assetDesc and assetAmnt
 * views in an IncomeHolder, and onBindViewHolder fills them for each position.
 */
public class IncomeAdapter extends RecyclerView.Adapter<IncomeAdapter.IncomeHolder> {
    List<IncomeModel> incomeModels;
    Context context;

    public IncomeAdapter(List<IncomeModel> incomeModels, Context context) {
        this.incomeModels = incomeModels;
        this.context = context;
    }

    @NonNull
    @Override
    public IncomeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since the RecyclerView adds the row itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.assetsrow,parent,false);
        return new IncomeAdapter.IncomeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IncomeHolder holder, int position) {
        holder.tvdesc.setText(incomeModels.get(position).getIncomeDescription());
        // getIncomeaAmount supplies the amount text as is, without trimming.
        holder.tvamount.setText(incomeModels.get(position).getIncomeaAmount());
    }

    @Override
    public int getItemCount() {
        return incomeModels.size();
    }

    public class IncomeHolder extends RecyclerView.ViewHolder {
        TextView tvdesc;
        TextView tvamount;

        public IncomeHolder(@NonNull View itemView) {
            super(itemView);
            tvdesc= itemView.findViewById(R.id.assetDesc);
            tvamount = itemView.findViewById(R.id.assetAmnt);
        }
    }
}

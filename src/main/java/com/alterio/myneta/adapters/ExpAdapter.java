/*
 * Shows expenditure rows in a RecyclerView, each with a description and an amount from one
 * ExpModel. It reuses the assetsrow layout and its assetDesc and assetAmnt views, so a change to
 * that layout affects this list and every other adapter here that inflates assetsrow.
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
import com.alterio.myneta.models.ExpModel;

import java.util.List;

public class ExpAdapter extends RecyclerView.Adapter<ExpAdapter.ExpHolder> {
    List<ExpModel> expModels;
    Context context;

    public ExpAdapter(List<ExpModel> expModels, Context context) {
        this.expModels = expModels;
        this.context = context;
    }

    @NonNull
    @Override
    public ExpHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since the RecyclerView adds the row itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.assetsrow,parent,false);
        return new ExpAdapter.ExpHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpHolder holder, int position) {
        // Both texts come straight from the model without trimming, unlike in the ListView
        // adapters.
        holder.tvdesc.setText(expModels.get(position).getExpDescription());
        holder.tvamount.setText(expModels.get(position).getExpAmount());
    }

    @Override
    public int getItemCount() {
        return expModels.size();
    }

    public class ExpHolder extends RecyclerView.ViewHolder {
        TextView tvdesc;
        TextView tvamount;

        public ExpHolder(@NonNull View itemView) {
            super(itemView);
            tvdesc= itemView.findViewById(R.id.assetDesc);
            tvamount = itemView.findViewById(R.id.assetAmnt);
        }
    }
}

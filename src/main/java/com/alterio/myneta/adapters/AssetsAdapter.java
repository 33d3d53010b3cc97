/*
 * Shows asset rows in a RecyclerView, each with a description and an amount taken from one
 * AssetsModel. The RecyclerView calls onCreateViewHolder to inflate assetsrow and cache its two
 * TextViews in an AssetsHolder, then onBindViewHolder to fill them for a position. getItemCount
 * sets the range of positions it will ask for.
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
import com.alterio.myneta.models.AssetsModel;

import java.util.List;

public class AssetsAdapter extends RecyclerView.Adapter<AssetsAdapter.AssetsHolder> {
    /**
     * Read on every bind and count, so after changing or replacing this list a notify call is
     * needed before the RecyclerView shows the new rows.
     */
    public List<AssetsModel> assetsModelList;
    Context context;

    public AssetsAdapter(List<AssetsModel> assetsModelList, Context context) {
        this.assetsModelList = assetsModelList;
        this.context = context;
    }

    @NonNull
    @Override
    public AssetsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.assetsrow,parent,false);
        return new AssetsAdapter.AssetsHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull AssetsHolder holder, int position) {
        holder.tvdesc.setText(assetsModelList.get(position).getAssetDescription());
        holder.tvamount.setText(assetsModelList.get(position).getAssetAmount());
    }

    @Override
    public int getItemCount() {
        return assetsModelList.size();
    }

    public class AssetsHolder extends RecyclerView.ViewHolder {
        TextView tvdesc;
        TextView tvamount;

        public AssetsHolder(@NonNull View itemView) {
            super(itemView);
            tvdesc= itemView.findViewById(R.id.assetDesc);
            tvamount = itemView.findViewById(R.id.assetAmnt);
        }
    }
}

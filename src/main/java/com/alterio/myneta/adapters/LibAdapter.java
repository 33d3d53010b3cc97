/*
 * Shows rows from a list of LibModel in a RecyclerView, each with a description and an amount. It
 * reuses the assetsrow layout and its assetDesc and assetAmnt views, so a change to that layout
 * affects this list and every other adapter here that inflates assetsrow.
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
import com.alterio.myneta.models.LibModel;

import java.util.List;

public class LibAdapter extends RecyclerView.Adapter<LibAdapter.LibHolder> {
    List<LibModel> libModels;
    Context context;

    public LibAdapter(List<LibModel> libModels, Context context) {
        this.libModels = libModels;
        this.context = context;
    }


    @NonNull
    @Override
    public LibHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since the RecyclerView adds the row itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.assetsrow,parent,false);
        return new LibAdapter.LibHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LibHolder holder, int position) {
        // Both texts come straight from the model without trimming, so any surrounding spaces show
        // as they are.
        holder.tvdesc.setText(libModels.get(position).getLibDescription());
        holder.tvamount.setText(libModels.get(position).getLibAmount());
    }

    @Override
    public int getItemCount() {
        return libModels.size();
    }

    public class LibHolder extends RecyclerView.ViewHolder {
        TextView tvdesc;
        TextView tvamount;

        public LibHolder(@NonNull View itemView) {
            super(itemView);
            tvdesc= itemView.findViewById(R.id.assetDesc);
            tvamount = itemView.findViewById(R.id.assetAmnt);
        }
    }
}

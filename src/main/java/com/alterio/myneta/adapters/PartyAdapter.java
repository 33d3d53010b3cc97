/*
 * Shows political parties in a RecyclerView, each card with code, name, address, state, a type
 * label, id and a symbol image loaded by Picasso. Tapping a card calls openParty, which saves the
 * party's details to the PARTY_DETAILS shared preferences and then shows a year-picker dialog. Its
 * two buttons open DonationDetailsActivity or IncomeExpenditureActivity for the chosen year.
 * filterList replaces the backing list and redraws every card.
 */
package com.alterio.myneta.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alterio.myneta.R;
import com.alterio.myneta.models.PartyModel;
import com.alterio.myneta.ui.DonationDetailsActivity;
import com.alterio.myneta.ui.IncomeExpenditureActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PartyAdapter extends RecyclerView.Adapter<PartyAdapter.PartyHolder> {
    /**
     * Public and replaceable through filterList; positions and counts always come from whichever
     * list is current.
     */
    public List<PartyModel> partyModels;
    Context context;
    /**
     * Set to the container of the card inflated most recently; each onCreateViewHolder call
     * overwrites it.
     */
    LinearLayout base;

    public PartyAdapter(List<PartyModel> partyModels, Context context) {
        this.partyModels = partyModels;
        this.context = context;
    }

    @NonNull
    @Override
    public PartyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.partygrid,parent,false);
        base = view.findViewById(R.id.partygridbase);
        return new PartyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PartyHolder holder, int position) {
        holder.tvpartycode.setText(partyModels.get(position).getPartyCode());
        holder.tvpartyname.setText(partyModels.get(position).getPartyName());
        holder.tvpartyAddress.setText(partyModels.get(position).getAddress());
        holder.tvpartyState.setText(partyModels.get(position).getState());

        // Type "national" maps to National Party and "state" to Regional Party; anything else,
        // including other case such as "National", shows Other. equals on getType needs it to be
        // non-null.
        if( partyModels.get(position).getType().equals("national")){
            holder.tvpartytype.setText("National Party");
        }else if(partyModels.get(position).getType().equals("state")){
            holder.tvpartytype.setText("Regional Party");
        }else{
            holder.tvpartytype.setText("Other");
        }


        holder.tvpartyid.setText(partyModels.get(position).getId());
        // A symbol URL of "404" marks a party with no symbol and sets nosymbol at once.
        if(partyModels.get(position).getSymbolURL().equals("404")){
            holder.partysymbol.setImageResource(R.drawable.nosymbol);
        }


        // Picasso shows placeholderimage while loading and nosymbol if the load fails; since the
        // target is the holder's ImageView, a recycled card's earlier request is replaced by this
        // one.
        Picasso.get().load(partyModels.get(position).getSymbolURL()).placeholder(R.drawable.placeholderimage).error(R.drawable.nosymbol).into(holder.partysymbol);

        // Captured as final so the listener opens the party bound now and not one from a later
        // position.
        final PartyModel partyModel = partyModels.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openParty(partyModel);
            }
        });
    }

    /**
     * Stores the party under PARTY_DETAILS, where DonationDetailsActivity and
     * IncomeExpenditureActivity read it, then lets the user pick a year and open either screen
     * with its ITR_YEAR and FY_YEAR.
     */
    void openParty(PartyModel party) {
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // the activity started afterwards in this process reads the new values.
        context.getSharedPreferences("PARTY_DETAILS", Context.MODE_PRIVATE).edit()
                .putString("PARTY_ID", party.getId())
                .putString("PARTY_TITLE", party.getPartyName())
                .putString("PARTY_ADDRESS", party.getAddress())
                .putString("PARTY_STATE", party.getState())
                .putString("PARTY_CODE", party.getPartyCode())
                .apply();
        // Both arrays are read with the same index, so itr_years and fy_years must keep the same
        // length and order; the dialog lists only fyYears.
        final String[] itrYears = context.getResources().getStringArray(R.array.itr_years);
        final String[] fyYears = context.getResources().getStringArray(R.array.fy_years);
        DialogInterface.OnClickListener open = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // setSingleChoiceItems presets the checked row to 0, so year is a valid index
                // whenever fy_years is non-empty; for example picking the third year sends
                // itrYears[2] and fyYears[2].
                int year = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                // One listener serves both buttons: the positive Donations button picks
                // DonationDetailsActivity, and the neutral Income & Expenditure button picks
                // IncomeExpenditureActivity.
                Intent intent = new Intent(context, which == DialogInterface.BUTTON_POSITIVE ? DonationDetailsActivity.class : IncomeExpenditureActivity.class);
                intent.putExtra("ITR_YEAR", itrYears[year]);
                intent.putExtra("FY_YEAR", fyYears[year]);
                context.startActivity(intent);
            }
        };
        // The choice list has no listener of its own, so picking a year only marks it and the
        // dialog stays open until a button is pressed.
        new AlertDialog.Builder(context)
                .setTitle(party.getPartyName())
                .setSingleChoiceItems(fyYears, 0, null)
                .setPositiveButton("Donations", open)
                .setNeutralButton("Income & Expenditure", open)
                .show();
    }

    @Override
    public int getItemCount() {
        return partyModels.size();
    }

    /**
     * notifyDataSetChanged rebinds every card, since no finer change is reported.
     */
    public void filterList(List<PartyModel> filtrdNames) {
        this.partyModels = filtrdNames;
        notifyDataSetChanged();
    }

    public class PartyHolder extends RecyclerView.ViewHolder {
        TextView tvpartyid;
        TextView tvpartycode;
        TextView tvpartyname;
        TextView tvpartytype;
        ImageView partysymbol;
        TextView tvpartyAddress;
        TextView tvpartyState;


        public PartyHolder(@NonNull View itemView) {
            super(itemView);
            tvpartyid = itemView.findViewById(R.id.ppid);
            tvpartycode = itemView.findViewById(R.id.pcode);
            tvpartyname = itemView.findViewById(R.id.pname);
            tvpartytype = itemView.findViewById(R.id.ptype);
            partysymbol = itemView.findViewById(R.id.psymbol);
            tvpartyAddress = itemView.findViewById(R.id.ppAdd);
            tvpartyState = itemView.findViewById(R.id.ppState);
        }
    }
}

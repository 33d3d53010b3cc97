/*
 * Builds one ListView row per SearchModel, showing the candidate's name, party and constituency,
 * and opens CandidateActivity with that candidate's id and folder when the row is tapped. Each
 * getView call inflates the resource layout into a new LinearLayout, finds its views, fills them
 * from the item and attaches the click listener.
 */
package com.alterio.myneta.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alterio.myneta.R;
import com.alterio.myneta.models.SearchModel;
import com.alterio.myneta.ui.CandidateActivity;

import java.util.List;

public class CandidateListAdapter extends ArrayAdapter<SearchModel> {

    int resource;
    String response;
    Context context;
    /**
     * Holds the clickable container of the row most recently built by getView; each call
     * overwrites it.
     */
    LinearLayout base;

    //Initialize adapter
    public CandidateListAdapter(Context context, int resource, List<SearchModel> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        LinearLayout newView;
        // The getters below are trimmed without null checks, so each SearchModel field read here
        // must be non-null.
        final SearchModel searchModel = getItem(position);

        newView = new LinearLayout(getContext());
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li;
        li = (LayoutInflater) getContext().getSystemService(inflater);
        li.inflate(resource, newView, true);

        base = newView.findViewById(R.id.canLinLayout);
        TextView tvname = newView.findViewById(R.id.tvcanRow_name);
        TextView tvparty = newView.findViewById(R.id.tvPartyRow_name);
        TextView tvcons = newView.findViewById(R.id.tvconstRow_name);
        ImageView img = newView.findViewById(R.id.canRowImg);

        tvname.setText(searchModel.getName().trim());

        // A position of "1" or an empty value switches the row image to neta2, and any other value
        // keeps the image the layout sets; for example " 1 " trims to "1" and gets neta2.
        if(searchModel.getPosition().trim().equals("1") || searchModel.getPosition().trim().equals("") ){
            img.setImageResource(R.drawable.neta2);
        }
        tvparty.setText(searchModel.getParty().trim());

        tvcons.setText("Constituency: "+searchModel.getConstituencyName().trim());



        // A constituency of "-" hides the whole line, so no "Constituency: -" text is shown.
        if(searchModel.getConstituencyName().trim().equals("-")){
            tvcons.setVisibility(View.GONE);

        }

        // searchModel is final, so the listener captures this row's item and not one from a later
        // call.
        base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(),CandidateActivity.class);
                intent.putExtra("id",searchModel.getId());
                intent.putExtra("folder",searchModel.getFolder());
                getContext().startActivity(intent);
            }
        });




        return newView;
    }
}

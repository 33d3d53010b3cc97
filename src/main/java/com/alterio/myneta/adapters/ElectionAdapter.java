/*
 * Lists elections in a ListView, each row showing the election name and two tappable labels: one
 * opens CandidateListActivity with the winner list, the other opens ConstituencyActivity. The
 * adapter itself is the click listener for every label. getView stores the row's ElectionModel as
 * each label's tag, and onClick reads the tag back and branches on the view id. Rows are reused
 * from convertView when the ListView offers one.
 */
package com.alterio.myneta.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alterio.myneta.R;
import com.alterio.myneta.models.ElectionModel;
import com.alterio.myneta.ui.CandidateListActivity;
import com.alterio.myneta.ui.ConstituencyActivity;

import java.util.List;

public class ElectionAdapter extends ArrayAdapter<ElectionModel> implements View.OnClickListener  {

    int resource;
    String response;
    Context context;
    //Initialize adapter
    public ElectionAdapter(Context context, int resource, List<ElectionModel> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LinearLayout newView;
        final ElectionModel electionModel = getItem(position);

        if (convertView == null) {
            newView = new LinearLayout(getContext());
            String inflater = Context.LAYOUT_INFLATER_SERVICE;
            LayoutInflater li;
            li = (LayoutInflater) getContext().getSystemService(inflater);
            li.inflate(resource, newView, true);
        } else {
            newView = (LinearLayout) convertView;
        }


        //Handle TextViews and display string from your list
        TextView tvwinners = newView.findViewById(R.id.tvelection_winner);
        TextView tvcandidates = newView.findViewById(R.id.tvelection_candidate);
        TextView tvname = newView.findViewById(R.id.tvelection_name);

        tvname.setText(electionModel.getElectionName().trim());

        // The tag is set again on every bind, so a recycled row's labels point at the item now
        // shown rather than the one the row was first built for.
        tvwinners.setTag(electionModel);
        tvwinners.setOnClickListener(this);
        tvcandidates.setTag(electionModel);
        tvcandidates.setOnClickListener(this);

        return newView;
    }

    @Override
    public void onClick(View view) {
        // The tag set in getView supplies the item, so one shared listener serves all rows.
        ElectionModel electionModel = (ElectionModel)view.getTag();
        // Only the two label ids start an activity; a click from any other view does nothing.
        if (view.getId() == R.id.tvelection_winner){
            Intent intent = new Intent(getContext(),CandidateListActivity.class);
            intent.putExtra("list_type","winner_list");
            intent.putExtra("electionName",electionModel.getElectionName().trim());
            // No constituency is chosen on this path, so the id is sent as the fixed string "0"
            // with list_type winner_list.
            intent.putExtra("constituencyId","0");
            intent.putExtra("mynetaFolder",electionModel.getMynetaFolder().trim());
            getContext().startActivity(intent);
        }else if(view.getId()==R.id.tvelection_candidate){
            // This path sends only the election name and folder, with no list_type or constituency
            // id.
            Intent intent = new Intent(getContext(),ConstituencyActivity.class);
            intent.putExtra("electionName",electionModel.getElectionName().trim());
            intent.putExtra("mynetaFolder",electionModel.getMynetaFolder().trim());

            getContext().startActivity(intent);
        }


    }
}

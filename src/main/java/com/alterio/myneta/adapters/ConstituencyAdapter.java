/*
 * Lists constituencies in a ListView, each row showing the name in title case and opening
 * CandidateListActivity for that constituency when the name is tapped. getView reuses convertView
 * when the ListView supplies one and otherwise inflates the resource layout into a new
 * LinearLayout. Either way the text and click listener are set again for the current item. The
 * static capitalize helper does the title-casing.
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
import com.alterio.myneta.models.ConstituencyModel;
import com.alterio.myneta.ui.CandidateListActivity;

import java.util.List;

public class ConstituencyAdapter extends ArrayAdapter<ConstituencyModel> {

    int resource;
    Context context;

    //Initialize adapter
    public ConstituencyAdapter(Context context, int resource, List<ConstituencyModel> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final LinearLayout newView;
        final ConstituencyModel constituencyModel = getItem(position);

        // A recycled row already holds the inflated layout, so only the text and listener below
        // need replacing; the cast relies on every row coming from the branch above.
        if (convertView == null) {
            newView = new LinearLayout(getContext());
            String inflater = Context.LAYOUT_INFLATER_SERVICE;
            LayoutInflater li;
            li = (LayoutInflater) getContext().getSystemService(inflater);
            li.inflate(resource, newView, true);
        } else {
            newView = (LinearLayout) convertView;
        }

        TextView tvname = newView.findViewById(R.id.tvconstituency_name);



        // The name is lowered before capitalize, so "NEW DELHI" shows as "New Delhi".
        tvname.setText(capitalize(constituencyModel.getName().trim().toLowerCase()));

        tvname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), CandidateListActivity.class);
                        intent.putExtra("id",constituencyModel.getId());
                        intent.putExtra("mynetaFolder",constituencyModel.getFolder());
                        // The id goes out under both id and constituencyId, alongside list_type
                        // candidate_list, for CandidateListActivity to read.
                        intent.putExtra("list_type","candidate_list");
                        intent.putExtra("electionName",constituencyModel.getElectionName().trim());
                        intent.putExtra("constituencyName",constituencyModel.getName().trim());
                        intent.putExtra("constituencyId",constituencyModel.getId());
                        getContext().startActivity(intent);                    }
        });

        return newView;
    }

    /**
     * Splits on single spaces, upper-cases the first letter of each non-empty word and rejoins
     * with one space; for example "north  goa" splits into "north", "", "goa" and becomes "North
     * Goa", since an empty word adds neither text nor a separator. An empty string returns empty.
     */
    public static String capitalize(String str) {
        String[] words = str.toLowerCase().split(" ");
        StringBuilder capitalizeWord = new StringBuilder();
        for(int i=0; i<words.length; i++){
            String word = words[i];
            // No separator goes before the first word, so the result starts with a space only when
            // the input does.
            if (i > 0 && word.length() > 0) {
                capitalizeWord.append(" ");
            }
            // empty words come from repeated spaces or an empty name
            if (word.length() > 0) {
                // Only the first character changes; the rest stays lower case from the toLowerCase
                // above.
                word = word.substring(0, 1).toUpperCase() + word.substring(1);
            }
            capitalizeWord.append(word);
        }
        return capitalizeWord.toString();
    }
}

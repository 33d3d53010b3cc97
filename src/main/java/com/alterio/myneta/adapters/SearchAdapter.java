/*
 * Turns each SearchModel in the list into a row showing name, party, constituency and election,
 * and opens CandidateActivity for that record when the row's inner layout is tapped. getView
 * inflates the layout resource given to the constructor into a fresh LinearLayout on every call,
 * fills four TextViews from the item's trimmed strings, and attaches a click listener that sends
 * the item's id and folder as extras.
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
import com.alterio.myneta.models.SearchModel;
import com.alterio.myneta.ui.CandidateActivity;

import java.util.List;

public class SearchAdapter extends ArrayAdapter<SearchModel> {
	Context context;
	String response;
	/**
	 * Layout resource id kept from the constructor and inflated for every row in getView.
	 */
	int resource;
	LinearLayout  base;



	public SearchAdapter(Context context, int resource, List<SearchModel> snippetList) {
		super(context, resource, snippetList);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		SearchModel modelPo = getItem(position);
		LinearLayout mlayout;
		mlayout = new LinearLayout(getContext());
		String inflater = Context.LAYOUT_INFLATER_SERVICE;

		LayoutInflater vi;
		vi = (LayoutInflater) getContext().getSystemService(inflater);
		vi.inflate(resource, mlayout, true);
		// base is reassigned on each getView call, so it only ever refers to the most recently
		// built row.
		base = mlayout.findViewById(R.id.srLinLayout);
		final TextView cName = mlayout
				.findViewById(R.id.srcanRow_name);
		final TextView cParty = mlayout
				.findViewById(R.id.srPartyRow_name);
		final TextView cConst = mlayout
				.findViewById(R.id.srconstRow_name);
		final TextView cElection = mlayout
				.findViewById(R.id.srelectionRow_name);
		// Every field is trimmed before display, so the model must hold non-null strings for all
		// four values.
		cName.setText(modelPo.getName().trim());
		cParty.setText(modelPo.getParty().trim());
		cConst.setText("Constituency: " + modelPo.getConstituencyName().trim());
		cElection.setText(modelPo.getElectionName().trim());
// A constituency of "-" after trimming hides that line instead of showing "Constituency: -".
if (modelPo.getConstituencyName().trim().equals("-")){
	cConst.setVisibility(View.GONE);
}
		base.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent in = new Intent(getContext(), CandidateActivity.class);
				in.putExtra("id", modelPo.getId());
				in.putExtra("folder", modelPo.getFolder());

				getContext().startActivity(in);
			}
		});

		return mlayout;
	}

}

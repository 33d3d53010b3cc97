/*
 * Downloads the whole party list once through AppUtils.fetch, keeps it in partyModels as the
 * unfiltered source, and shows it in a two-column grid. After every edit, a TextWatcher builds a
 * filtered copy from that source and hands it to the adapter, so narrowing or widening the search
 * needs no new request. The adapter is created before the data arrives and is attached only once
 * the answer has been parsed.
 */
package com.alterio.myneta.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alterio.myneta.R;
import com.alterio.myneta.adapters.PartyAdapter;
import com.alterio.myneta.models.PartyModel;
import com.alterio.myneta.utils.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The political parties in a grid, narrowed to those whose name or code holds the typed text.
 * PartyAdapter opens a party's accounts.
 */
public class PoliticalPartyActivity extends AppCompatActivity {
    String partyListURL = "https://app.party-data.example/ppwAPI/getPartyList.php";
    List<PartyModel> partyModels = new ArrayList<>();
    PartyAdapter partyAdapter;
    BottomNavigationView bottomNavigationView;
    RecyclerView partyList;
    EditText partySearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_political_party);
        bottomNavigationView = findViewById(R.id.bottmnav);
        bottomNavigationView.setOnNavigationItemSelectedListener(AppUtils.navigation(this));
        // Created over the same list object that the fetch later fills, so attaching it at the end
        // shows the parsed parties without any copy.
        partyAdapter = new PartyAdapter(partyModels, this);
        partyList = findViewById(R.id.partyList);
        // Two columns; the grid fills row by row in list order.
        partyList.setLayoutManager(new GridLayoutManager(this, 2));
        partySearch = findViewById(R.id.partySearch);
        partySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed and lower-cased once per edit. An empty text is contained in every
                // string, so clearing the box brings back all the parties.
                String text = editable.toString().trim().toLowerCase();
                List<PartyModel> filtered = new ArrayList<>();
                for (PartyModel party : partyModels) {
                    // Case-insensitive substring match on either field; for example, "abc" matches
                    // a party whose code is "ABC" or whose name contains "Abc".
                    if (party.getPartyName().toLowerCase().contains(text) || party.getPartyCode().toLowerCase().contains(text)) {
                        filtered.add(party);
                    }
                }
                // Only the adapter's view changes. partyModels itself is never altered by
                // filtering, so each later edit starts again from the full set.
                partyAdapter.filterList(filtered);
            }
        });

        AppUtils.fetch(this, partyListURL, new AppUtils.ResultListener() {
            @Override
            public void onResult(JSONObject response) throws JSONException {
                JSONArray result = response.getJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    JSONObject party = result.getJSONObject(i);
                    PartyModel model = new PartyModel();
                    model.setId(party.getString("id"));
                    model.setPartyCode(party.getString("code"));
                    model.setPartyName(party.getString("name"));
                    model.setType(party.getString("type"));
                    model.setAddress(party.getString("address"));
                    model.setState(party.getString("state"));
                    model.setSymbolURL(party.getString("symbol"));
                    partyModels.add(model);
                }
                // Attached only after every party has been added; if parsing fails partway
                // through, the grid stays empty.
                partyList.setAdapter(partyAdapter);
            }
        });
    }
}

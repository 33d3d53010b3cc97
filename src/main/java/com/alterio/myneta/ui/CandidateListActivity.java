/*
 * Builds one request URL from three intent extras in onCreate and fetches it once through
 * AppUtils.fetch. On success, the "result" array becomes SearchModel rows for the list.
 * SearchActivity also uses the static candidates parser, so both screens expect the same seven
 * keys on each candidate object. The constituency heading hides itself when the intent carries no
 * constituency name.
 */
package com.alterio.myneta.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alterio.myneta.R;
import com.alterio.myneta.adapters.CandidateListAdapter;
import com.alterio.myneta.models.SearchModel;
import com.alterio.myneta.utils.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists candidates by "list_type": "candidate_list" (one constituency's), "winner_list" (an
 * election's winners) or "rs" (Rajya Sabha), from "mynetaFolder" and "constituencyId", under the
 * election's and, where given, the constituency's name. CandidateListAdapter opens a profile.
 */
public class CandidateListActivity extends AppCompatActivity {
    /**
     * Base URL ending in "list_type="; onCreate appends the query values once, and from then on
     * the field holds the full URL.
     */
    String candidateListURL = "https://app.candidate-data.example/api/androidAPI/ver_1.2/index.php?type=candidates&list_type=";
    List<SearchModel> searchModels = new ArrayList<>();
    BottomNavigationView bottomNavigationView;
    ListView candidateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate_list);
        bottomNavigationView = findViewById(R.id.bottmnav);
        bottomNavigationView.setOnNavigationItemSelectedListener(AppUtils.navigation(this));
        candidateList = findViewById(R.id.candidateList);
        ((TextView) findViewById(R.id.tvListElection)).setText(getIntent().getStringExtra("electionName"));
        TextView tvConstituency = findViewById(R.id.tvListConstituency);
        // hasExtra checks that the key is present, not its value, so a name sent as null keeps the
        // view visible with empty text.
        if (getIntent().hasExtra("constituencyName")) {
            tvConstituency.setText(getIntent().getStringExtra("constituencyName"));
        } else {
            tvConstituency.setVisibility(View.GONE);
        }

        // The extras are appended without encoding, and a missing extra turns into the text "null"
        // through string concatenation; for example, no constituencyId gives
        // "&constituency_id=null".
        candidateListURL += getIntent().getStringExtra("list_type") + "&myneta_folder=" + getIntent().getStringExtra("mynetaFolder")
                + "&constituency_id=" + getIntent().getStringExtra("constituencyId");
        AppUtils.fetch(this, candidateListURL, new AppUtils.ResultListener() {
            @Override
            public void onResult(JSONObject response) throws JSONException {
                // Runs only on a successful answer. A missing "result" key throws JSONException,
                // which fetch turns into the parse-error toast, and the list then never gets an
                // adapter.
                searchModels.addAll(candidates(response.getJSONArray("result")));
                candidateList.setAdapter(new CandidateListAdapter(CandidateListActivity.this, R.layout.candidaterow, searchModels));
            }
        });
    }

    /**
     * Reads the candidates of a list or a search answer.
     */
    public static List<SearchModel> candidates(JSONArray result) throws JSONException {
        // Keeps the array's order. Each getString throws on a missing key, so one incomplete
        // candidate aborts the whole list instead of skipping that row.
        List<SearchModel> models = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            JSONObject candidate = result.getJSONObject(i);
            SearchModel model = new SearchModel();
            model.setId(candidate.getString("id"));
            model.setFolder(candidate.getString("folder"));
            model.setName(candidate.getString("name"));
            model.setParty(candidate.getString("party"));
            model.setConstituencyName(candidate.getString("constituency"));
            model.setElectionName(candidate.getString("election"));
            model.setPosition(candidate.getString("position"));
            models.add(model);
        }
        return models;
    }
}

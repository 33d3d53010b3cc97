/*
 * Appends the election type, and for a state its URL-encoded name, to the base URL, then fetches
 * it once through AppUtils.fetch. Each result's "name" and "folder" are mapped into an
 * ElectionModel. The list appears only after every result has been read; a parse failure leaves it
 * empty while fetch shows the error toast.
 */
package com.alterio.myneta.ui;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.alterio.myneta.R;
import com.alterio.myneta.adapters.ElectionAdapter;
import com.alterio.myneta.models.ElectionModel;
import com.alterio.myneta.utils.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the elections of one kind: "electiontype" is "recent", "ls" or "lb" from the home pages,
 * or "state" with the "state" extra from StateActivity. ElectionAdapter opens Winners and
 * Candidates.
 */
public class ElectionActivity extends AppCompatActivity {
    String electionURL = "https://app.candidate-data.example/api/androidAPI/ver_1.2/index.php?type=elections&electiontype=";
    List<ElectionModel> electionModels = new ArrayList<>();
    BottomNavigationView bottomNavigationView;
    ListView electionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_election);
        bottomNavigationView = findViewById(R.id.bottmnav);
        bottomNavigationView.setOnNavigationItemSelectedListener(AppUtils.navigation(this));
        electionList = findViewById(R.id.electionList);

        // Appended as given; if the extra is missing, concatenation writes "null" into the query.
        electionURL += getIntent().getStringExtra("electiontype");
        if (getIntent().hasExtra("state")) {
            // Uri.encode escapes spaces and other reserved characters, so a name like "Tamil Nadu"
            // is sent as "Tamil%20Nadu".
            electionURL += "&state=" + Uri.encode(getIntent().getStringExtra("state"));
        }
        AppUtils.fetch(this, electionURL, new AppUtils.ResultListener() {
            @Override
            public void onResult(JSONObject response) throws JSONException {
                JSONArray result = response.getJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    JSONObject election = result.getJSONObject(i);
                    ElectionModel model = new ElectionModel();
                    model.setElectionName(election.getString("name"));
                    model.setMynetaFolder(election.getString("folder"));
                    electionModels.add(model);
                }
                // Set once per fetch; because the models list is a field, a second answer on the
                // same instance would append to the rows already there.
                electionList.setAdapter(new ElectionAdapter(ElectionActivity.this, R.layout.electionrow, electionModels));
            }
        });
    }
}

/*
 * Reads the election name and folder from the intent, shows the name as the heading, and sends the
 * folder, appended to the constituency URL, through AppUtils.fetch. Each result object supplies
 * only an id and a name. The folder and election name are copied from the intent onto every model,
 * so all rows of the list carry the same election as the screen.
 */
package com.alterio.myneta.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alterio.myneta.R;
import com.alterio.myneta.adapters.ConstituencyAdapter;
import com.alterio.myneta.models.ConstituencyModel;
import com.alterio.myneta.utils.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the constituencies of the election named by "electionName" and "mynetaFolder";
 * ConstituencyAdapter opens a constituency's candidates.
 */
public class ConstituencyActivity extends AppCompatActivity {
    String constituencyURL = "https://app.candidate-data.example/api/androidAPI/ver_1.2/index.php?type=constituencies&myneta_folder=";
    List<ConstituencyModel> constituencyModels = new ArrayList<>();
    BottomNavigationView bottomNavigationView;
    ListView constituencyList;
    /**
     * Kept in fields so the anonymous listener can still read them when the answer arrives, after
     * onCreate has returned.
     */
    String electionName, mynetaFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_constituency);
        bottomNavigationView = findViewById(R.id.bottmnav);
        bottomNavigationView.setOnNavigationItemSelectedListener(AppUtils.navigation(this));
        constituencyList = findViewById(R.id.constituencyList);
        electionName = getIntent().getStringExtra("electionName");
        mynetaFolder = getIntent().getStringExtra("mynetaFolder");
        ((TextView) findViewById(R.id.tvConstElection)).setText(electionName);

        // The folder is appended without encoding. The fetch sits in onCreate, so a re-created
        // activity asks the server again.
        AppUtils.fetch(this, constituencyURL + mynetaFolder, new AppUtils.ResultListener() {
            @Override
            public void onResult(JSONObject response) throws JSONException {
                JSONArray result = response.getJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    JSONObject constituency = result.getJSONObject(i);
                    ConstituencyModel model = new ConstituencyModel();
                    model.setId(constituency.getString("id"));
                    model.setName(constituency.getString("name"));
                    model.setFolder(mynetaFolder);
                    model.setElectionName(electionName);
                    constituencyModels.add(model);
                }
                // The adapter is set only after the loop. The list stays empty until the whole
                // answer parses, and a JSONException partway through leaves the models added so
                // far unseen.
                constituencyList.setAdapter(new ConstituencyAdapter(ConstituencyActivity.this, R.layout.constituencyrow, constituencyModels));
            }
        });
    }
}

/*
 * Runs a name search from either the button or the keyboard action; both call search(). search()
 * clears the old results, checks the query, and fetches the URL-encoded name through
 * AppUtils.fetch. CandidateListActivity.candidates parses the results, so a search answer uses the
 * same candidate keys as the lists. The message view serves as both the prompt and the no-result
 * notice.
 */
package com.alterio.myneta.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alterio.myneta.R;
import com.alterio.myneta.adapters.SearchAdapter;
import com.alterio.myneta.models.SearchModel;
import com.alterio.myneta.utils.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches candidates by name; SearchAdapter opens a result's profile. Search sits at menu index
 * 2.
 */
public class SearchActivity extends AppCompatActivity {
    String searchURL = "https://app.candidate-data.example/api/androidAPI/ver_1.2/index.php?type=search&name=";
    BottomNavigationView bottomNavigationView;
    EditText searchText;
    TextView searchMessage;
    ListView searchList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        bottomNavigationView = findViewById(R.id.bottmnav);
        bottomNavigationView.setOnNavigationItemSelectedListener(AppUtils.navigation(this));
        searchText = findViewById(R.id.searchText);
        searchMessage = findViewById(R.id.searchMessage);
        searchList = findViewById(R.id.searchList);
        Button searchButton = findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                search();
                // Returns true for any actionId, so every editor action, not only a search key,
                // starts a search and consumes the event.
                return true;
            }
        });
    }

    /**
     * An empty query sends nothing; otherwise the results replace the list, or the message says
     * none matched.
     */
    void search() {
        String name = searchText.getText().toString().trim();
        // The old adapter is cleared first, so a blank or failed search never leaves the previous
        // results on screen.
        searchList.setAdapter(null);
        if (name.isEmpty()) {
            searchMessage.setText("Enter a candidate's name");
            return;
        }
        // Clears an earlier prompt or no-result message before the new request goes out.
        searchMessage.setText("");
        // Uri.encode escapes the typed text; a query of "ab cd" is sent as "ab%20cd".
        AppUtils.fetch(this, searchURL + Uri.encode(name), new AppUtils.ResultListener() {
            @Override
            public void onResult(JSONObject response) throws JSONException {
                List<SearchModel> results = CandidateListActivity.candidates(response.getJSONArray("result"));
                // An empty answer still gets an adapter with no rows, shown beside this message.
                if (results.isEmpty()) {
                    searchMessage.setText("No candidate found");
                }
                searchList.setAdapter(new SearchAdapter(SearchActivity.this, R.layout.searchrow, results));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks Search as checked each time the screen comes back to the front.
        bottomNavigationView.getMenu().getItem(2).setChecked(true);
    }
}

/*
 * Shows the states from the R.array.states string resource in a simple one-line list. A tap starts
 * ElectionActivity with electiontype "state" and the tapped name. This screen sends no request;
 * the election lookup happens on the next screen.
 */
package com.alterio.myneta.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.alterio.myneta.R;
import com.alterio.myneta.utils.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Lists the states; a tap opens ElectionActivity with that state's assembly elections.
 */
public class StateActivity extends AppCompatActivity {
    BottomNavigationView bottomNavigationView;
    ListView stateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state);
        bottomNavigationView = findViewById(R.id.bottmnav);
        bottomNavigationView.setOnNavigationItemSelectedListener(AppUtils.navigation(this));
        stateList = findViewById(R.id.stateList);
        // Final so that the click listener can index it. The adapter shows this same array, so a
        // click position always matches its name.
        final String[] states = getResources().getStringArray(R.array.states);
        stateList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, states));
        stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StateActivity.this, ElectionActivity.class);
                intent.putExtra("electiontype", "state");
                // The raw resource text is passed on; ElectionActivity URL-encodes it, so names
                // with spaces need no change here.
                intent.putExtra("state", states[position]);
                startActivity(intent);
            }
        });
    }
}

/*
 * Shows the about screen with a bottom navigation bar and links to four web pages. onCreate
 * inflates the layout and attaches the navigation listener, which starts the home, search, donate
 * or contact screen for the matching item. onStart re-marks the second navigation item as checked
 * each time the screen becomes visible. openWebViewAct maps a tapped view's id to a title and a
 * type key and starts AdrWebFilesActivity, which uses those two extras to choose its header and
 * page.
 */
package com.alterio.myneta.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alterio.myneta.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class AboutActivity extends AppCompatActivity {
BottomNavigationView bottomNavigationView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        bottomNavigationView = findViewById(R.id.bottmnav);
        bottomNavigationView.setOnNavigationItemSelectedListener(listener);

    }
    private BottomNavigationView.OnNavigationItemSelectedListener listener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Ids not listed here start nothing, yet the method still returns true.
            switch (item.getItemId()) {

                case R.id.home:

                    Intent in = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(in);
                     break;
               case R.id.search:

                    Intent searchIntent = new Intent(getApplicationContext(), SearchActivity.class);
                    startActivity(searchIntent);
                     break;

                case R.id.donate:

                    Intent donateIntent = new Intent(getApplicationContext(), AdrDonationActivity.class);
                    startActivity(donateIntent);
                    break;

                case R.id.contact:

                    Intent contactIntent = new Intent(getApplicationContext(), ContactActivity.class);
                    startActivity(contactIntent);
                    break;

            }
            // Returning true lets the bar show the tapped item as selected; returning false would
            // leave the highlight where it was.
            return true;
        }
    };
    @Override
    protected void onStart() {
        super.onStart();
        // Index 1 is a position in the menu, not an id, so reordering the menu items changes which
        // one is highlighted; calling this in onStart restores the mark after returning from
        // another screen.
        bottomNavigationView.getMenu().getItem(1).setChecked(true);
    }
    /**
     * The extras title and type must match the keys AdrWebFilesActivity reads; a view id outside
     * the four cases does nothing.
     */
    public  void openWebViewAct(View view){
        switch (view.getId()){
            case R.id.adrAbout:
                Intent i = new Intent(this,AdrWebFilesActivity.class);
                i.putExtra("title","About ADR");
                i.putExtra("type","adr");
                startActivity(i);
                break;
            case R.id.mynetabout:
                Intent in = new Intent(this,AdrWebFilesActivity.class);
                in.putExtra("title","About Myneta");
                in.putExtra("type","myneta");
                startActivity(in);
                break;
            case R.id.tvfaq:
                Intent ia = new Intent(this,AdrWebFilesActivity.class);
                ia.putExtra("title","FAQs");
                ia.putExtra("type","faq");
                startActivity(ia);
                break;
            case R.id.tvprivacy:
                Intent privacyIntent = new Intent(this,AdrWebFilesActivity.class);
                privacyIntent.putExtra("title","Privacy and Terms of Use");
                privacyIntent.putExtra("type","privacy");
                startActivity(privacyIntent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

/*
 * Shows contact options for the app's user: one handler inflates a directions layout into a
 * dialog, one opens a fixed map address, and one picks one of five fixed social page addresses by
 * the clicked view's id, each handed to whatever app accepts an ACTION_VIEW intent. A bottom
 * navigation bar starts the other main screens, and the bar's fifth item is marked checked every
 * time this screen starts.
 */
package com.alterio.myneta.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alterio.myneta.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ContactActivity extends AppCompatActivity {


    /**
     * Map address opened unchanged by openGoogleMap; no other method reads it.
     */
    String mapURL="https://www.google.co.in/maps/place/Example+Office/@28.0000000,77.0000000,15z";
    BottomNavigationView bottomNavigationView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        bottomNavigationView = findViewById(R.id.bottmnav);
        bottomNavigationView.setOnNavigationItemSelectedListener(listener);
    }

    public void openADRDirections(View view)
    {
        // A new dialog is built on every call; with no buttons set, it closes only through the
        // builder's default cancel behaviour, such as back or a touch outside.
        View view1 = getLayoutInflater().inflate(R.layout.adr_directions,null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(view1);
        alertDialogBuilder.create().show();
    }

    public void openGoogleMap(View view)
    {
        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(mapURL)));
    }

    public void openSocialMedia(View view)
    {
         // Ids with no case fall through the switch, so a view that matches none starts nothing.
         switch (view.getId())
         {
             case R.id.whatsappchat:
                 startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://api.whatsapp.com/send?phone=910000000000")));
                 break;
             case R.id.tweet:
                 startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://twitter.com/example_org")));
                 break;
             case R.id.facebookpage:
                 startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/example.page")));
                 break;
             case R.id.linkedinpage:
                 startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.linkedin.com/company/example-org")));
                 break;
             case R.id.instafeed:
                 startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.instagram.com/example_org/")));
                 break;

         }
    }


    /**
     * Has no case for the contact item, so tapping it while already here starts no screen.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener listener=new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            switch (item.getItemId()){
                case R.id.home:
                    Intent i1=new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(i1);
                    break;
                case R.id.search:
                    Intent i2=new Intent(getApplicationContext(),SearchActivity.class);
                    startActivity(i2);
                    break;
                case R.id.donate:
                    Intent i3=new Intent(getApplicationContext(),AdrDonationActivity.class);
                    startActivity(i3);
                    break;
                case R.id.about:
                    Intent i4=new Intent(getApplicationContext(),AboutActivity.class);
                    startActivity(i4);
                    break;
            }
            // Returning true for every id lets the bar show the tapped item as selected.
            return  true;
        }
    };

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

    @Override
    protected void onStart() {
        // Done in onStart rather than onCreate so that coming back from another screen, whose tap
        // already moved the highlight in this bar, checks the fifth item again; getItem(4) needs
        // the menu to hold at least five items.
        super.onStart();

        //visually selecting my current activity button
        bottomNavigationView.getMenu().getItem(4).setChecked(true);
    }
}

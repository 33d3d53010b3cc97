/*
 * Shows one of four fixed web pages under a header title, chosen by the title and type extras of
 * the starting intent as sent from AboutActivity. onCreate reads both extras, sets the header,
 * configures the WebView and loads the page matching the type key. Back first walks the WebView's
 * own page history and leaves the activity only when there is none. The bottom navigation listener
 * starts any of the five main screens.
 */
package com.alterio.myneta.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alterio.myneta.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class AdrWebFilesActivity extends AppCompatActivity {
BottomNavigationView bottomNavigationView;
WebView webView;
/**
 * Both values come from the intent extras and are set once in onCreate.
 */
String title,type;
TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adr_web_files);
        bottomNavigationView = findViewById(R.id.bottmnav);
        bottomNavigationView.setOnNavigationItemSelectedListener(listener);
        textView = findViewById(R.id.tvabouttype);
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        textView.setText(title);
        webView = findViewById(R.id.webViewAbout);
        webView.setWebViewClient(new WebViewClient());
        webView.canGoBack();
        webView.getSettings().setLoadsImagesAutomatically(true);//activate or not display pictures
        webView.getSettings().setJavaScriptEnabled(true);//activate JavasSript
        // OVER_SCROLL_NEVER turns off the overscroll glow at the page edges.
        webView.setOverScrollMode(webView.OVER_SCROLL_NEVER);
        webView.canGoBack();
        webView.canGoForward();
           // The type extra must be present and one of adr, myneta, faq or privacy; any other
           // value leaves the WebView blank while the header still shows the title.
           switch(type){
               case "adr":
                   webView.loadUrl("https://app.myneta.info/aboutpages/aboutadr.html");
                   break;
               case "myneta":
                   webView.loadUrl("https://app.myneta.info/aboutpages/aboutmyneta.html");
                   break;
               case "faq":
                   webView.loadUrl("https://app.myneta.info/aboutpages/adrfaq.html");
                   break;
               case "privacy":
                   webView.loadUrl("https://app.myneta.info/aboutpages/adrprivacy.html");
                   break;
           }

    }
    @Override
    public void onBackPressed() {
        // For example, after following two links inside the page, the first two back presses
        // return to earlier pages and the third leaves the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        else{
            super.onBackPressed();
        }
    }
    private BottomNavigationView.OnNavigationItemSelectedListener listener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Handles all five ids, since none of them is this screen; unlike the other screens
            // there is no onStart here that checks an item.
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
                case R.id.about:

                    Intent aboutIntent = new Intent(getApplicationContext(), AboutActivity.class);
                    startActivity(aboutIntent);
                    break;
                case R.id.contact:

                    Intent contactIntent = new Intent(getApplicationContext(), ContactActivity.class);
                    startActivity(contactIntent);
                    break;

            }
            // Returning true lets the bar show the tapped item as selected.
            return true;
        }
    };

}

/*
 * Shows a donation web page inside a WebView below a bottom navigation bar. onCreate sets up the
 * bar's listener and configures the WebView with its own client, image loading and JavaScript,
 * then loads a fixed page. The listener starts the home, search, about or contact screen, and
 * onStart marks the fourth navigation item as checked.
 */
package com.alterio.myneta.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alterio.myneta.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class AdrDonationActivity extends AppCompatActivity {
BottomNavigationView bottomNavigationView;
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adr_donation);
        bottomNavigationView = findViewById(R.id.bottmnav);
        bottomNavigationView.setOnNavigationItemSelectedListener(listener);
        webView = findViewById(R.id.adrWebview);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.canGoBack();
        webView.getSettings().setLoadsImagesAutomatically(true);//activate or not display pictures
        webView.getSettings().setJavaScriptEnabled(true);//activate JavasSript
        webView.loadUrl("https://pages.razorpay.com/ADR_donation_page");
    }
    private BottomNavigationView.OnNavigationItemSelectedListener listener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {

                case R.id.home:

                    Intent in = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(in);
                    break;
                case R.id.search:

                    Intent searchIntent = new Intent(getApplicationContext(), SearchActivity.class);
                    startActivity(searchIntent);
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
            // Returns true for every item so the bar moves its selection; ids not handled start
            // nothing.
            return true;
        }
    };
    @Override
    protected void onStart() {
        super.onStart();
        // Index 3 is the fourth menu position, so the mark depends on menu order; onStart
        // reapplies it after returning here.
        bottomNavigationView.getMenu().getItem(3).setChecked(true);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

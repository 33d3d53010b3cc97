/*
 * Shows one party's donations for a year: party details come from saved preferences and the year
 * from the starting intent, and together they build a query URL for a JSON request and a web page
 * address for the more-info button. When a network is present, an AsyncTask shows a loading dialog
 * and queues a Volley request; the response fills the summary views and then either a pager of
 * donors or a zero-donation notice, while the error listener maps failure types to toasts. Both
 * callbacks close the loading dialog, so it has to exist before the request is queued. The bottom
 * bar starts the other main screens.
 */
package com.alterio.myneta.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alterio.myneta.R;
import com.alterio.myneta.adapters.DonorAdapter;
import com.alterio.myneta.models.DonorModel;
import com.alterio.myneta.utils.AppUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class DonationDetailsActivity extends AppCompatActivity {

    ViewPager donorPager;

    TextView pTitle,pCode,pState,pAddress,totalDonation,noOfDonor,avgDonation,fiscalYear,tvZeroDonation;
    ScrollView scrollView;
    ImageView pSymbol;
    Button moreInfoBtn;
    /**
     * year and fy_Year come from the intent extras ITR_YEAR and FY_YEAR; year goes into both URLs
     * while fy_Year is only displayed, and a missing extra is null and concatenates as the text
     * null.
     */
    String partyID,partyTitle,partyAddress,partyState,partyCode,year,fy_Year;
    /**
     * Base query address ending in ?; onCreate appends the parameters once, and each new activity
     * instance starts again from this base.
     */
    String donationURL="https://app.party-data.example/ppwAPI/getDonationDetails.php?";
    String mynetaDonationURL;

    RequestQueue requestQueue;
    DonorAdapter donorAdapter;
    /**
     * Filled by the response listener and passed to donorAdapter at construction; the pager
     * receives the adapter only after the list has been filled.
     */
    List<DonorModel> donorModelList=new ArrayList<>();


    BottomNavigationView bottomNavigationView;
    /**
     * Returns true for every item so the tapped item shows as selected; an id with no case starts
     * nothing.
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
                case R.id.contact:
                    Intent i5=new Intent(getApplicationContext(),ContactActivity.class);
                    startActivity(i5);
                    break;

            }
            return  true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation_details);

        year=getIntent().getStringExtra("ITR_YEAR");
        fy_Year=getIntent().getStringExtra("FY_YEAR");
        // Keys absent from PARTY_DETAILS read as empty strings, so with nothing stored the id and
        // all the displayed texts are empty.
        SharedPreferences shr=getSharedPreferences("PARTY_DETAILS",MODE_PRIVATE);
        partyID=shr.getString("PARTY_ID","");
        partyTitle=shr.getString("PARTY_TITLE","");
        partyAddress=shr.getString("PARTY_ADDRESS","");
        partyState=shr.getString("PARTY_STATE","");
        partyCode=shr.getString("PARTY_CODE","");

        // Values are appended without encoding; for example pp_id 12 and year 2019 give
        // ...?pp_id=12&year=2019, the address the POST request is sent to.
        donationURL+="pp_id="+partyID+"&year="+year;

        requestQueue= Volley.newRequestQueue(this);

        fiscalYear=findViewById(R.id.fiscalYear);
        pTitle=findViewById(R.id.DpartyName);
        pCode=findViewById(R.id.DpartyCode);
        pState=findViewById(R.id.DpartyState);
        pAddress=findViewById(R.id.DpartyAddress);
        pSymbol=findViewById(R.id.DpartyIcon);

        totalDonation=findViewById(R.id.tvTotalDonAmnt);
        noOfDonor=findViewById(R.id.tvTotalDon);
        avgDonation=findViewById(R.id.tvAvgDonAmnt);

        scrollView=findViewById(R.id.scrollViewDonations);
        tvZeroDonation=findViewById(R.id.tvZeroDonation);

        moreInfoBtn=findViewById(R.id.moreInfobtn);

        donorPager=findViewById(R.id.donorPager);
        // Padding values are raw pixels, not density-independent units.
        donorPager.setPadding(80,0,80,0);

        // The adapter is built now but set on the pager only once the donors are parsed.
        donorAdapter=new DonorAdapter(donorModelList,DonationDetailsActivity.this);

        // The placeholder shows while the image loads, and the no-symbol image replaces it if the
        // load fails.
        Picasso.get().load("http://party-data.example/party/lib/img/party/"+partyID+".png")
                .placeholder(R.drawable.placeholderimage)
                .error(R.drawable.nosymbol)
                .into(pSymbol);

        fiscalYear.setText("FY "+fy_Year);
        pTitle.setText(partyTitle);
        // The code is wrapped in parentheses, so an empty code shows as ().
        pCode.setText("("+partyCode+")");
        pState.setText(partyState);
        pAddress.setText(partyAddress);


        bottomNavigationView=findViewById(R.id.bottmnav);
        bottomNavigationView.setOnNavigationItemSelectedListener(listener);

        //Building Donation Link to Open in Browser to get more Info.
        mynetaDonationURL="http://party-data.example/party/index.php?action=donation&year="+year+"&id="+partyID;


        //checking internet availability
        if (!AppUtils.isNetworkAvailable(DonationDetailsActivity.this)){

            // With no network this branch sends no request, so the summary views keep their layout
            // text and the loading dialog never appears.
            AlertDialog.Builder builderInternet=new AlertDialog.Builder(this);
            builderInternet.setMessage("Turn on Mobile Data or WiFi");

            builderInternet.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent=new Intent(Intent.ACTION_MAIN);
                    // Targets one settings screen by explicit package and class name rather than
                    // by an action, and the wireless settings where that screen is missing.
                    ComponentName comp=new ComponentName("com.android.phone",
                            "com.android.phone.NetworkSetting");
                    intent.setComponent(comp);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                }
            });
            builderInternet.show();

        }
        else {
            // execute runs onPreExecute on this thread before doInBackground, so the loader exists
            // before the request whose callbacks dismiss it is queued.
            GetDonationData getDonationData=new GetDonationData(DonationDetailsActivity.this);
            getDonationData.execute();
        }



        moreInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Intent to open URL in Browser
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(mynetaDonationURL));
                // Opens the page built from the same year and party id as the query.
                startActivity(intent);
            }
        });
    }





    /**
     * Uses the task only to set up and queue the request: doInBackground returns right after
     * queueing, and Volley delivers the response or error to the listeners on the main thread,
     * which is why those listeners can update views directly.
     */
    public class GetDonationData extends AsyncTask<Void,Void, Void> {

        AlertDialog.Builder loaderBuilder;
        /**
         * Inflated when the task object is created, through the enclosing activity's inflater.
         */
        final View loaderlayout=getLayoutInflater().inflate(R.layout.loading_layout,null);
        AlertDialog loader;

        public GetDonationData(DonationDetailsActivity donationDetailsActivity) {

            // The activity passed in becomes the dialog's context, while the inflated layout above
            // still comes from the enclosing activity instance.
            loaderBuilder=new AlertDialog.Builder(donationDetailsActivity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //Opens loading Dialog Builder
            loaderBuilder.setView(loaderlayout);
            loader=loaderBuilder.create();
            // Touches outside no longer close the loader; back can still cancel it because the
            // dialog stays cancelable.
            loader.setCanceledOnTouchOutside(false);
            loader.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs right after the request is queued, well before any reply, so the loader is not
            // closed here.
            super.onPostExecute(aVoid);

        }

        @Override
        protected Void doInBackground(Void... voids) {

            // POST with a null body, so the parameters travel only in the URL's query string.
            JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,
                    donationURL, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        // Both arrays are read before any view changes, so a response missing
                        // either key goes straight to the parse-error branch with every view
                        // untouched.
                        JSONArray summaryArray = response.getJSONArray("summary");
                        JSONArray resultsArray = response.getJSONArray("results");

                        // Each entry overwrites the same three views, so only the last summary
                        // entry stays shown; an empty array leaves them as they were.
                        for (int i = 0; i < summaryArray.length(); i++) {

                            JSONObject jsonObjectSummary = summaryArray.getJSONObject(i);

                            // Amount and its words are joined with ~, for example a total of Rs.
                            // 500.00 with words Five Hundred gives Rs. 500.00~Five Hundred.
                            totalDonation.setText(jsonObjectSummary.getString("total").trim() + "~" + jsonObjectSummary.getString("total_words"));
                            noOfDonor.setText(jsonObjectSummary.getString("no_of_donors").trim());
                            avgDonation.setText(jsonObjectSummary.getString("avg").trim() + "~" + jsonObjectSummary.getString("avg_words"));

                        }

                        //If by chance the Donation amount comes to be 0, then hide scroll view which has donor data
                        if (totalDonation.getText().toString().equals("Rs. 0.00~")) {

                            // The test matches only a total of exactly Rs. 0.00 with empty
                            // total_words; any other spelling of zero goes to the donor branch,
                            // and with an empty summary array the layout's own text is what gets
                            // compared.
                            scrollView.setVisibility(View.GONE);
                            tvZeroDonation.setVisibility(View.VISIBLE);
                        } else {

                            // Donors are added to the list in response order, which also sets
                            // their rank.
                            for (int j = 0; j < resultsArray.length(); j++) {

                                JSONObject jsonObjectResults = resultsArray.getJSONObject(j);

                                DonorModel donorModel = new DonorModel();
                                donorModel.setName(jsonObjectResults.getString("name"));
                                donorModel.setAddress(jsonObjectResults.getString("address"));
                                donorModel.setPanGiven(jsonObjectResults.getString("pan_given"));
                                donorModel.setAmount(jsonObjectResults.getString("amount") + "~" + jsonObjectResults.getString("amount_words"));
                                donorModel.setcMode(jsonObjectResults.getString("mode"));
                                // Rank comes from the position in the array, so the first entry
                                // gets #1 and the tenth #10.
                                donorModel.setRank("#" + String.valueOf(j + 1));

                                donorModelList.add(donorModel);
                            }
                            // Setting the adapter after the loop lets the pager read the complete
                            // list in one pass.
                            donorPager.setAdapter(donorAdapter);
                        }

                        // The loader closes here once every field above has been read.
                        loader.dismiss();

                    } catch (Exception e) {
                        // A missing key makes getString throw, which ends the parsing; views
                        // already set keep their new text, and the parse error shows.
                        e.printStackTrace();
                        loader.dismiss();
                        Toast.makeText(getApplicationContext(), "Parse Error (because of invalid json or xml)", Toast.LENGTH_SHORT).show();

                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // The loader closes first, whatever the error type.
                    loader.dismiss();
                    // Checks run in order and the first match picks the message, so an error
                    // meeting two tests, such as a ServerError whose cause is a socket error, gets
                    // the earlier one.
                    if (error instanceof NoConnectionError) {

                        // A NoConnectionError is split by the device's own state: an active or
                        // connecting network puts the blame on the server, no network on the
                        // device, and a null ConnectivityManager counts as no network.
                        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetwork = null;
                        if (cm != null) {
                            activeNetwork = cm.getActiveNetworkInfo();
                        }
                        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {

                            Toast.makeText(getApplicationContext(), "Server is not connected to internet.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Your device is not connected to internet", Toast.LENGTH_SHORT).show();
                        }

                    } else if (error.getCause() instanceof MalformedURLException) {
                        Toast.makeText(getApplicationContext(), "Bad Request", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ParseError || error.getCause() instanceof IllegalStateException
                            || error.getCause() instanceof JSONException
                            || error.getCause() instanceof XmlPullParserException) {
                        Toast.makeText(getApplicationContext(), "Parse Error (because of invalid json or xml)", Toast.LENGTH_SHORT).show();
                    } else if (error.getCause() instanceof OutOfMemoryError) {
                        Toast.makeText(getApplicationContext(), "Out Of Memory Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof AuthFailureError) {
                        Toast.makeText(getApplicationContext(), "Server couldn't find the authenticated request", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
                        Toast.makeText(getApplicationContext(), "Server not responding", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException
                            || error.getCause() instanceof ConnectTimeoutException
                            || error.getCause() instanceof SocketException
                            || (error.getCause() != null && error.getCause().getMessage() != null
                            && error.getCause().getMessage().contains("Connection timed out"))) {
                        Toast.makeText(getApplicationContext(), "Connection timed out", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "An unknown error occurred", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            //Timeout in 7 seconds
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(7000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Retries and backoff keep Volley's defaults, so the error listener may run only after
            // a retry has also failed.
            requestQueue.add(jsonObjectRequest);
            // Null is the only result; onPostExecute ignores it.
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue's dispatcher threads end with the screen.
        requestQueue.stop();
    }
}

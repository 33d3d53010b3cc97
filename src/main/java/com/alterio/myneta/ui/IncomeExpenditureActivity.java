/*
 * Shows one party's income and expenditure statement for a fiscal year. Party details come from
 * the PARTY_DETAILS shared preferences and the year comes from the launching intent; together they
 * form the query of a single JSON request. onCreate fills the header views and wires four
 * RecyclerViews to adapters over empty model lists, then either shows a network dialog or starts
 * GetIncomeExpData. That task shows a loading dialog and enqueues a Volley request. The request's
 * listeners fill the totals and lists or report the error, and dismiss the dialog. A bottom
 * navigation bar opens other screens on top of this one.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alterio.myneta.R;
import com.alterio.myneta.adapters.AssetsAdapter;
import com.alterio.myneta.adapters.ExpAdapter;
import com.alterio.myneta.adapters.IncomeAdapter;
import com.alterio.myneta.adapters.LibAdapter;
import com.alterio.myneta.models.AssetsModel;
import com.alterio.myneta.models.ExpModel;
import com.alterio.myneta.models.IncomeModel;
import com.alterio.myneta.models.LibModel;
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

public class IncomeExpenditureActivity extends AppCompatActivity {

    RecyclerView assetsList, libList, incomeList, explist;
    /**
     * The four model lists start empty and are filled only by the response listener in
     * GetIncomeExpData. Nothing clears them, so they hold the rows of at most one response per
     * activity instance.
     */
    List<AssetsModel> assetsModels = new ArrayList<>();
    List<LibModel> libModels = new ArrayList<>();
    List<IncomeModel> incomeModels = new ArrayList<>();
    List<ExpModel> expModels = new ArrayList<>();
    AssetsAdapter assetsAdapter;
    LibAdapter libAdapter;
    IncomeAdapter incomeAdapter;
    ExpAdapter expAdapter;

    /**
     * Created in onCreate and stopped in onDestroy, so requests live only as long as this screen.
     */
    RequestQueue requestQueue;
    TextView fiscalYear, pTitle, pCode, pState, pAddress, totalAssets, totalLib, totalIncome, totalExp;
    ImageView pSymbol;
    /**
     * year is sent to the server as the year parameter, while fy_Year is only displayed in the
     * fiscal year header.
     */
    String year, fy_Year;

    /**
     * The base ends in "?" so onCreate can append the parameters directly. The field initializer
     * runs once per activity instance, so the parameters are appended exactly once.
     */
    String incomeExpURL = "https://app.myneta.info/ppwAPI/getIncomeExp.php?";

    String partyID, partyTitle, partyAddress, partyState, partyCode;

    BottomNavigationView bottomNavigationView;
    //bottom nav bar
    private BottomNavigationView.OnNavigationItemSelectedListener listener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
            // Every branch starts a new activity without finishing this one, so Back returns here.
            // true is returned even for an id with no case, which still marks the tapped item as
            // selected.
            switch (menuItem.getItemId()) {
                case R.id.home:
                    Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(homeIntent);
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
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_expenditure);
        // getStringExtra returns null when an extra is absent; string concatenation would then
        // write "null" into the header and the query.
        year = getIntent().getStringExtra("ITR_YEAR");
        fy_Year = getIntent().getStringExtra("FY_YEAR");

        // Missing keys yield empty strings rather than null, so the setText calls and
        // concatenations below never receive null.
        SharedPreferences pref = getSharedPreferences("PARTY_DETAILS", Context.MODE_PRIVATE);
        partyID = pref.getString("PARTY_ID", "");
        partyTitle = pref.getString("PARTY_TITLE", "");
        partyAddress = pref.getString("PARTY_ADDRESS", "");
        partyState = pref.getString("PARTY_STATE", "");
        partyCode = pref.getString("PARTY_CODE", "");

        fiscalYear = findViewById(R.id.fiscalYear);
        pTitle = findViewById(R.id.IpartyName);
        pCode = findViewById(R.id.IpartyCode);
        pState = findViewById(R.id.IpartyState);
        pAddress = findViewById(R.id.IpartyAddress);
        pSymbol = findViewById(R.id.IpartyIcon);
        totalAssets = findViewById(R.id.tvTotalAssets);
        totalLib = findViewById(R.id.tvTotalLib);
        totalIncome = findViewById(R.id.tvTotalIncome);
        totalExp = findViewById(R.id.tvTotalExp);
        // The symbol image is looked up by the same party ID that the data request uses. Picasso
        // shows the placeholder while loading and the nosymbol drawable if the load fails.
        Picasso.get().load("http://myneta.info/party/lib/img/party/" + partyID + ".png").placeholder(R.drawable.placeholderimage).error(R.drawable.nosymbol).into(pSymbol);
        fiscalYear.setText("FY " + fy_Year);
        pTitle.setText(partyTitle);
        pCode.setText("(" + partyCode + ")");
        pState.setText(partyState);
        pAddress.setText(partyAddress);
        //bottom nav bar
        bottomNavigationView = findViewById(R.id.bottmnav);
        bottomNavigationView.setOnNavigationItemSelectedListener(listener);

        // With a party ID of 12 and a year of 2019, the URL becomes the base followed by
        // "pp_id=12&year=2019". The values are inserted exactly as stored.
        incomeExpURL = incomeExpURL + "pp_id=" + partyID + "&year=" + year;

        // Each activity instance gets its own queue, so the stop in onDestroy affects only this
        // screen's requests.
        requestQueue = Volley.newRequestQueue(this);
        // The adapters are built now over the still-empty lists but are attached to their
        // RecyclerViews only after a response has been parsed.
        assetsAdapter = new AssetsAdapter(assetsModels, this);
        libAdapter = new LibAdapter(libModels, this);
        incomeAdapter = new IncomeAdapter(incomeModels, this);
        expAdapter = new ExpAdapter(expModels, this);
        // Each RecyclerView needs its own LayoutManager, because one manager cannot be attached to
        // two RecyclerViews.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager libLayoutManager = new LinearLayoutManager(this);
        // All four setOrientation calls target linearLayoutManager. The other three managers keep
        // LinearLayoutManager's default orientation, which is also vertical.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager incomeLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager expLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        assetsList = findViewById(R.id.assetsList);
        libList = findViewById(R.id.libList);
        incomeList = findViewById(R.id.incomeList);
        explist = findViewById(R.id.expList);
        // Every divider takes its orientation from linearLayoutManager, which is vertical, so each
        // list gets horizontal lines between rows.
        DividerItemDecoration assetsDecoration = new DividerItemDecoration(assetsList.getContext(), linearLayoutManager.getOrientation());
        DividerItemDecoration libDecoration = new DividerItemDecoration(libList.getContext(), linearLayoutManager.getOrientation());
        DividerItemDecoration incomeDecoration = new DividerItemDecoration(incomeList.getContext(), linearLayoutManager.getOrientation());
        DividerItemDecoration expDecoration = new DividerItemDecoration(explist.getContext(), linearLayoutManager.getOrientation());
        assetsList.setLayoutManager(linearLayoutManager);
        assetsList.addItemDecoration(assetsDecoration);
        libList.setLayoutManager(libLayoutManager);
        libList.addItemDecoration(libDecoration);
        incomeList.setLayoutManager(incomeLayoutManager);
        incomeList.addItemDecoration(incomeDecoration);
        explist.setLayoutManager(expLayoutManager);
        explist.addItemDecoration(expDecoration);

        // Without a network no request is made. The dialog only offers a network settings
        // screen, and nothing in this method retries the load afterwards.
        if (!AppUtils.isNetworkAvailable(IncomeExpenditureActivity.this)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Turn on Mobile Data or WiFi");
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    // This explicit component starts that one settings activity, not a chooser;
                    // where it is missing, the wireless settings open instead.
                    final ComponentName cn = new ComponentName("com.android.phone", "com.android.phone.NetworkSetting");
                    intent.setComponent(cn);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                }
            });

            // If the dialog is dismissed without OK, the screen keeps its filled header and four
            // empty lists, and no request is ever made.
            alertDialogBuilder.show();

        } else {
            new GetIncomeExpData(IncomeExpenditureActivity.this).execute();
        }

    }

    /**
     * Wraps the Volley request in an AsyncTask only to show a loading dialog around it. The
     * network work itself happens on Volley's threads, not in doInBackground.
     */
    public class GetIncomeExpData extends AsyncTask<Void, Void, Void>{
        /**
         * The loading layout is inflated without a parent when the task is constructed, which
         * happens on the UI thread in onCreate.
         */
        final View loaderlayout = getLayoutInflater().inflate(R.layout.loading_layout, null);
        AlertDialog.Builder loaderBuilder;
        AlertDialog loader;

        public GetIncomeExpData(IncomeExpenditureActivity incomeExpenditureActivity){
            loaderBuilder = new AlertDialog.Builder(incomeExpenditureActivity);
        }
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground. Touches outside the dialog do not close
            // it, so it stays until a listener dismisses it.
            super.onPreExecute();
            loaderBuilder.setView(loaderlayout);
            loader = loaderBuilder.create();
            loader.setCanceledOnTouchOutside(false);
            loader.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs as soon as doInBackground has enqueued the request, long before any response
            // arrives. That is why the loader is dismissed in the Volley listeners instead of
            // here.
            super.onPostExecute(aVoid);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A POST with a null body: every parameter travels in the URL query built in onCreate.
            // Volley calls both listeners on the main thread, so they can touch the views
            // directly.
            JsonObjectRequest incomeExpRequest = new JsonObjectRequest(Request.Method.POST, incomeExpURL, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // All five arrays are read before anything is parsed. A missing key throws
                        // JSONException, which jumps to the catch below, and neither the totals
                        // nor the lists change.
                        JSONArray totalAmountJson = response.getJSONArray("summary");
                        JSONArray assetsJson = response.getJSONArray("assets");
                        JSONArray libJson = response.getJSONArray("liabilities");
                        JSONArray incomeJson = response.getJSONArray("income");
                        JSONArray expJson = response.getJSONArray("expenditures");
                        // Each summary element overwrites all four totals, so the last element
                        // wins. An empty summary array leaves the totals showing whatever the
                        // layout defines.
                        for (int i = 0; i < totalAmountJson.length(); i++){
                            JSONObject object = totalAmountJson.getJSONObject(i);
                            // Only the asset total is trimmed; the other totals are shown exactly
                            // as received.
                            totalAssets.setText(object.getString("total_assets").trim());
                            totalLib.setText(object.getString("total_liabilities"));
                            totalIncome.setText(object.getString("total_income"));
                            totalExp.setText(object.getString("total_exp"));
                        }

                        // Descriptions and amounts are kept as the strings received, with no
                        // number parsing, so any formatting from the server reaches the adapters
                        // unchanged.
                        for (int i = 0; i < assetsJson.length(); i++){
                            JSONObject assets = assetsJson.getJSONObject(i);
                            AssetsModel model = new AssetsModel();
                            model.setAssetDescription(assets.getString("description"));
                            model.setAssetAmount(assets.getString("amount"));
                            assetsModels.add(model);
                        }
                        for (int i = 0; i < libJson.length(); i++){
                            JSONObject lib = libJson.getJSONObject(i);
                            LibModel model = new LibModel();
                            model.setLibDescription(lib.getString("description"));
                            model.setLibAmount(lib.getString("amount"));
                            libModels.add(model);
                        }
                        for (int i = 0; i < incomeJson.length(); i++){
                            JSONObject income = incomeJson.getJSONObject(i);
                            IncomeModel model = new IncomeModel();
                            model.setIncomeDescription(income.getString("description"));
                            model.setIncomeaAmount(income.getString("amount"));
                            incomeModels.add(model);
                        }
                        for (int i = 0; i < expJson.length(); i++){
                            JSONObject exp = expJson.getJSONObject(i);
                            ExpModel model = new ExpModel();
                            model.setExpDescription(exp.getString("description"));
                            model.setExpAmount(exp.getString("amount"));
                            expModels.add(model);
                        }
                        // This point is reached only if all five loops finished. An exception in
                        // any loop skips these calls, so a partially filled list never gets an
                        // adapter and never appears.
                        assetsList.setAdapter(assetsAdapter);
                        libList.setAdapter(libAdapter);
                        incomeList.setAdapter(incomeAdapter);
                        explist.setAdapter(expAdapter);

                        // On success the loader closes only after the adapters are attached.
                        loader.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                        loader.dismiss();
                        Toast.makeText(getApplicationContext(), "Parse Error (because of invalid json or xml)", Toast.LENGTH_SHORT).show();

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The loader is dismissed before anything else, so every error branch closes
                    // it. The branches below are tested in order and only the first match shows a
                    // toast.
                    loader.dismiss();
                    if (error instanceof NoConnectionError) {

                        // A NoConnectionError is split into two cases by checking whether the
                        // device itself has an active network. With a network, the failure is
                        // reported as the server's; without one, as the device's.
                        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(
                                Context.CONNECTIVITY_SERVICE);

                        NetworkInfo activeNetwork = null;
                        if (cm != null) {
                            activeNetwork = cm.getActiveNetworkInfo();
                        }
                        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {

                            Toast.makeText(getApplicationContext(), "Server is not connected to internet.",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    "Your device is not connected to internet", Toast.LENGTH_SHORT).show();
                        }
                    } else if (error.getCause() instanceof MalformedURLException) {
                        Toast.makeText(getApplicationContext(), "Bad Request",
                                Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ParseError || error.getCause() instanceof IllegalStateException || error.getCause() instanceof JSONException
                            || error.getCause() instanceof XmlPullParserException) {
                        Toast.makeText(getApplicationContext(), "Parse Error (because of invalid json or xml)",
                                Toast.LENGTH_SHORT).show();
                    } else if (error.getCause() instanceof OutOfMemoryError) {
                        Toast.makeText(getApplicationContext(), "Out Of Memory Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof AuthFailureError) {
                        Toast.makeText(getApplicationContext(), "Server couldn't find the authenticated request",
                                Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
                        Toast.makeText(getApplicationContext(), "Server not responding", Toast.LENGTH_SHORT)
                                .show();
                    } else if (error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException
                            || error.getCause() instanceof ConnectTimeoutException
                            || error.getCause() instanceof SocketException
                            || (error.getCause() != null && error.getCause().getMessage() != null && error.getCause().getMessage().contains("Connection timed out"))) {
                        Toast.makeText(getApplicationContext(), "Connection timed out", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(getApplicationContext(), "An unknown error occurred", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The first attempt waits 7000 ms. Volley's default of one retry with a backoff
            // multiplier of 1 raises the timeout to 7000 + 7000 × 1 = 14000 ms for the second and
            // last attempt, before the error listener runs.
            incomeExpRequest.setRetryPolicy(new DefaultRetryPolicy(
                    7000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Enqueueing starts the request on Volley's threads. doInBackground then returns null
            // immediately, which triggers the empty onPostExecute.
            requestQueue.add(incomeExpRequest);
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

/*
 * Shows one candidate's profile, fetched by the id and folder passed in the starting Intent, and
 * lets the user share it by email or as plain text. onCreate binds the views and the floating
 * share menu, then checks for a network: with none it only offers the settings screen, otherwise
 * it starts GetCandidateData and attaches the share listeners. GetCandidateData shows a loading
 * dialog and queues a Volley request; the response callback fills cm and the views, then builds
 * emailSubject, emailMessage and smsMessage, which the share buttons read. The bottom navigation
 * opens the app's other screens, and onDestroy stops the request queue.
 */
package com.alterio.myneta.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alterio.myneta.R;
import com.alterio.myneta.models.CandidateModel;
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
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class CandidateActivity extends AppCompatActivity {

    /**
     * These are filled from the parsed response; before it arrives they show whatever the layout
     * defines.
     */
    TextView tvcandidatename, tvelection, tvconstituency, tvCases, tvSerious, tvAge, tvEdu, tvParty, tvProf,tvImmov,tvMov,tvLiab,tvTotAsset;
    ImageView headerimage,crimemeter;
    /**
     * Both are replaced in onCreate by getStringExtra, which gives null for a missing extra;
     * string concatenation then writes the text null into the request URL.
     */
    String candidate_id = "", myneta_folder = "";
    /**
     * doInBackground appends the folder and then "&id=" plus the id, so folder X and id 42 end the
     * URL in myneta_folder=X&id=42.
     */
    String can_URL = "https://app.candidate-data.example/api/androidAPI/ver_1.2/index.php?type=candidate&myneta_folder=";
    RequestQueue requestQueue;
    ArrayList<CandidateModel> candidateModelArrayList = new ArrayList<>();
    /**
     * Set only inside the response callback, so it stays null until a response has been parsed.
     */
    public CandidateModel cm;
    BottomNavigationView bottomNavigationView;
    /**
     * True while the share buttons are shown; fab_main's listener reads and flips it on every tap.
     */
    Boolean isOpen = false;
    /**
     * Both stay null until a response is parsed, and the email button checks emailMessage for
     * that.
     */
    String emailMessage, emailSubject;
    String smsMessage;
    private FloatingActionButton fab_main, fab1_sms, fab2_email, fab3_facebook, fab4_twitter,fab5_whatsapp;
    private Animation fab_open, fab_close, fab_clock, fab_anticlock;
    TextView tv_sms, tv_email, tv_facebook, tv_twitter,tv_whatsapp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate);
        candidate_id = getIntent().getStringExtra("id");
        myneta_folder = getIntent().getStringExtra("folder");
        tvcandidatename = findViewById(R.id.candidateHead);
        tvelection = findViewById(R.id.canElectionName);
        tvconstituency = findViewById(R.id.canConstiName);
        tvParty = findViewById(R.id.canPartyName);
        tvAge = findViewById(R.id.canAge);
        tvEdu = findViewById(R.id.canEducation);
        tvProf = findViewById(R.id.canProfession);
        tvTotAsset = findViewById(R.id.canTotalAssets);
        tvMov = findViewById(R.id.canMovable);
        tvImmov = findViewById(R.id.canImmovable);
        tvLiab = findViewById(R.id.canLiabilities);
        tvCases = findViewById(R.id.canCases);
        tvSerious = findViewById(R.id.canSerious);
        headerimage = findViewById(R.id.cantitleImage);
        crimemeter = findViewById(R.id.crimeOmeter);
        bottomNavigationView = findViewById(R.id.bottmnav);
        bottomNavigationView.setOnNavigationItemSelectedListener(listener);
        // One queue per screen, created here and stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        fab_main =  findViewById(R.id.fab);
        fab2_email =  findViewById(R.id.fab2);
        fab3_facebook =  findViewById(R.id.fab3);
        fab4_twitter =  findViewById(R.id.fab4);
        fab5_whatsapp = findViewById(R.id.fab5);

        // The open and close animations are played on the share buttons; the clockwise and
        // anticlockwise rotations are played on the main button.
        fab_close = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fab_close);
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fab_open);
        fab_clock = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fab_rotate_clock);
        fab_anticlock = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fab_rotate_anticlock);

        tv_email = findViewById(R.id.textView2);
        tv_facebook = findViewById(R.id.tv_facebook);
        tv_twitter = findViewById(R.id.tv_twitter);
        tv_whatsapp = findViewById(R.id.tv_whatsapp);

        // Each tap moves the menu to the other state. Labels, animations and clickability change
        // together, so a share button takes taps only while the menu is open.
        fab_main.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(isOpen){
                    tv_email.setVisibility(View.INVISIBLE);
                    tv_facebook.setVisibility(View.INVISIBLE);
                    tv_twitter.setVisibility(View.INVISIBLE);
                    tv_whatsapp.setVisibility(View.INVISIBLE);
                    fab2_email.startAnimation(fab_close);
                    fab3_facebook.startAnimation(fab_close);
                    fab4_twitter.startAnimation(fab_close);
                    fab5_whatsapp.startAnimation(fab_close);
                    fab_main.startAnimation(fab_anticlock);
                    fab2_email.setClickable(false);
                    fab3_facebook.setClickable(false);
                    fab4_twitter.setClickable(false);
                    fab5_whatsapp.setClickable(false);
                    isOpen=false;
                }
                else{
                    tv_email.setVisibility(View.VISIBLE);
                    tv_facebook.setVisibility(View.VISIBLE);
                    tv_twitter.setVisibility(View.VISIBLE);
                    tv_whatsapp.setVisibility(View.VISIBLE);
                    fab2_email.startAnimation(fab_open);
                    fab3_facebook.startAnimation(fab_open);
                    fab4_twitter.startAnimation(fab_open);
                    fab5_whatsapp.startAnimation(fab_open);
                    fab_main.startAnimation(fab_clock);
                    fab2_email.setClickable(true);
                    fab3_facebook.setClickable(true);
                    fab4_twitter.setClickable(true);
                    fab5_whatsapp.setClickable(true);
                    isOpen=true;
                }
            }
        });


        // With no network, no request is sent and no share listener is attached. The fetch is
        // started only from onCreate, so coming back from the settings screen does not load the
        // profile.
        if (!AppUtils.isNetworkAvailable(CandidateActivity.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CandidateActivity.this);
            builder.setMessage("Turn on Mobile Data or WiFi");

            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i1 = new Intent(Intent.ACTION_MAIN);
                            // This targets the phone app's network settings screen by explicit
                            // package and class name, or the wireless settings where it is missing.
                            i1.setClassName("com.android.phone", "com.android.phone.NetworkSetting");
                            try {
                                startActivity(i1);
                            } catch (ActivityNotFoundException ex) {
                                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                            }
                        }
                    });

            builder.show();
        } else {
            // Volley delivers responses on the main thread, so the callback cannot run before
            // onCreate has returned and these listeners are in place.
            new GetCandidateData(CandidateActivity.this).execute();
            fab2_email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // There is no email to send until the profile has loaded.
                    if (emailMessage == null) {
                        return;
                    }

                    // The type is text/html and the body is passed through Html.fromHtml, so the
                    // receiving app gets styled text rather than raw tags.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/html");

                    i.putExtra(Intent.EXTRA_SUBJECT,emailSubject);
                    i.putExtra(Intent.EXTRA_TEXT  , Html.fromHtml(emailMessage));

                    // If no app can handle the chooser, the exception is caught and a toast is
                    // shown instead.
                    try {
                        startActivity(Intent.createChooser(i, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(CandidateActivity.this, "No email clients installed", Toast.LENGTH_SHORT).show();
                    }


                }
            });

            // The chooser title names a service, but the Intent names no package, so the user may
            // pick any app that takes plain text. Twitter and WhatsApp below work the same way
            // with the same smsMessage.
            fab3_facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");

                    intent.putExtra(Intent.EXTRA_TEXT, smsMessage);
                    startActivity(Intent.createChooser(intent, "Share on Facebook"));

                }
            });


            fab4_twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");

                    intent.putExtra(Intent.EXTRA_TEXT, smsMessage);
                    startActivity(Intent.createChooser(intent, "Share on Twitter"));
                }
            });


            fab5_whatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");

                    intent.putExtra(Intent.EXTRA_TEXT, smsMessage);
                    startActivity(Intent.createChooser(intent, "Share on WhatsApp"));
                }
            });
            // Setting a click listener makes a view clickable: the share buttons start closed.
            fab2_email.setClickable(false);
            fab3_facebook.setClickable(false);
            fab4_twitter.setClickable(false);
            fab5_whatsapp.setClickable(false);
        }
    }

    /**
     * An inner class, so it reads and writes the activity's fields and views directly.
     * onPreExecute shows the loader on the main thread, and doInBackground only builds and queues
     * the request. The loader is closed by the Volley callbacks, not by onPostExecute.
     */
    public class GetCandidateData extends AsyncTask<Void, Void, Void> {
        AlertDialog loader;
        AlertDialog.Builder loaderBuilder;
        /**
         * Inflated with the activity's inflater when the task is built, which happens in onCreate
         * on the main thread.
         */
        final View loaderlayout = getLayoutInflater().inflate(R.layout.loading_layout, null);

        /**
         * The builder gets the activity as its context, and the dialog it creates is shown over
         * that activity.
         */
        public GetCandidateData(CandidateActivity candidateActivity) {
            loaderBuilder = new AlertDialog.Builder(candidateActivity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loaderBuilder.setView(loaderlayout);
            loader = loaderBuilder.create();
            // Taps outside the dialog do not close it; the back key is not blocked here.
            loader.setCanceledOnTouchOutside(false);
            loader.show();
        }

        /**
         * Runs as soon as the request is queued, well before any response, so the loader must stay
         * open here.
         */
        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A POST with a null body: the folder and id go only in the query string.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                    can_URL + myneta_folder + "&id=" + candidate_id, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // A missing "result" key throws JSONException here, which goes to
                                // the catch below.
                                JSONArray jarr = response.getJSONArray("result");
                                // Only the first element of "result" is used. An empty array
                                // throws a JSONException, and so does any key missing from the
                                // getString calls below. Nothing after the failing line runs: the
                                // catch closes the loader and shows the parse error.
                                JSONObject obj = jarr.getJSONObject(0);
                                cm = new CandidateModel();
                                cm.setId(candidate_id);
                                cm.setName(obj.getString("name"));
                                cm.setAge(obj.getString("age"));
                                cm.setEducation(obj.getString("education"));
                                cm.setParty(obj.getString("party"));
                                cm.setProfession(obj.getString("profession"));
                                cm.setConstituencyName(obj.getString("constituency"));
                                cm.setElectionName(obj.getString("election"));
                                cm.setPan(obj.getString("pan"));
                                cm.setTotalAsset(obj.getString("total_assets"));
                                cm.setMovableAsset(obj.getString("movable_assets"));
                                cm.setImmovableAsset(obj.getString("immovable_assets"));
                                cm.setLiabilities(obj.getString("liabilities"));
                                cm.setTotalCases(obj.getString("total_cases"));
                                cm.setSeriousIPC(obj.getString("serious_ipc"));
                                cm.setMynetaUrl(obj.getString("myneta_url"));
                                cm.setScanUrl(obj.getString("scan_url"));
                                cm.setComUrl(obj.getString("com_url"));
                                cm.setPosition(obj.getString("position"));

                                // A position of exactly "1" selects the neta2 header; any other
                                // string, including "01" or " 1", selects neta.
                                if(cm.getPosition().equals("1"))
                                    headerimage.setImageResource(R.drawable.neta2);
                                else
                                    headerimage.setImageResource(R.drawable.neta);

                                // The text fields are trimmed; the asset and case figures below
                                // are shown exactly as received.
                                tvcandidatename.setText(cm.getName().trim());
                                tvelection.setText(cm.getElectionName().trim());
                                tvEdu.setText(cm.getEducation().trim());
                                tvParty.setText(cm.getParty().trim());
                                tvProf.setText(cm.getProfession().trim());
                                tvAge.setText(cm.getAge().trim());
                                tvconstituency.setText(cm.getConstituencyName().trim());
                                tvTotAsset.setText(cm.getTotalAsset());
                                tvMov.setText(cm.getMovableAsset());
                                tvImmov.setText(cm.getImmovableAsset());
                                tvLiab.setText(cm.getLiabilities());
                                tvCases.setText(cm.getTotalCases());
                                tvSerious.setText(cm.getSeriousIPC());

                                // Glide loads the image at com_url into crimemeter, keyed to the
                                // application context rather than this activity.
                                Glide.with(getApplicationContext())
                                        .load(cm.getComUrl())
                                        .into(crimemeter);

                                // Plain text for the three share buttons. For name A and party P
                                // it begins "A, Party:-P, Election:-".
                                smsMessage = cm.getName() + ", Party:-" + cm.getParty() + ", Election:-" + cm.getElectionName() + ", Constituency:-" + cm.getConstituencyName() + ", Education:-" + cm.getEducation() + ", Total assets: " + cm.getTotalAsset() + ", Total Cases:- " + cm.getTotalCases() + "MyNeta Profile Link:- " + cm.getMynetaUrl();
                                emailSubject = cm.getName() + " (" + cm.getParty() + ") :Self declared information in " + cm.getElectionName();
                                // Assigned with = rather than +=, so a later response rebuilds the
                                // body instead of appending to it.
                                emailMessage = "Dear Friend,<br><br>";
                                // The parsed values are inserted straight into the HTML, which
                                // Html.fromHtml later renders.
                                emailMessage += "Self declared information of " + cm.getName() + " (" + cm.getParty() + ") has been shared with you via <a href=https://play.google.com/store/apps/details?id=com.example.candidateapp target=_blank>Myneta Android app</a>";
                                emailMessage += "<h3>Shared information is as follows:</h3>---------------------------------------------------------------------<br>";
                                emailMessage += "<b>Name:</b>&nbsp;<i>" + cm.getName() + "</i><br>";
                                emailMessage += "<b>Election:</b>&nbsp;<i>" + cm.getElectionName() + "</i><br>";
                                emailMessage += "<b>Party:</b>&nbsp;<i>" + cm.getParty() + "</i><br>";
                                emailMessage += "<b>Age:</b>&nbsp;<i>" + cm.getAge() + "</i><br>";
                                emailMessage += "<b>Education:</b>&nbsp;<i>" + cm.getEducation() + "</i><br>";
                                emailMessage += "<b>Profession:</b>&nbsp;<i>" + cm.getProfession() + "</i><br>";
                                emailMessage += "<b>Constituency Name:</b>&nbsp;<i>" + cm.getConstituencyName() + "</i><br>";
                                emailMessage += "<b>Total Assets:</b>&nbsp;<i>" + cm.getTotalAsset() + "</i><br>";
                                emailMessage += "<b>Movable Assets:</b>&nbsp;<i>" + cm.getMovableAsset() + "</i><br>";
                                emailMessage += "<b>Immovable Assets:</b>&nbsp;<i>" + cm.getImmovableAsset() + "</i><br>";
                                emailMessage += "<b>Liabilities:</b>&nbsp;<i>" + cm.getLiabilities() + "</i><br>";
                                emailMessage += "<b>Total Cases:</b>&nbsp;<i>" + cm.getTotalCases() + "</i><br>";
                                emailMessage += "<b>Serious Charges:</b>&nbsp;<i>" + cm.getSeriousIPC() + "</i><br>";
                                emailMessage += "<b>Profile Link:</b>&nbsp;" + cm.getMynetaUrl() + "<br>---------------------------------------------------------------------";
                                emailMessage += "<br><b>Disclaimer:</b> The primary source for the data used is the sworn affidavit provided by the candidate himself/herself";
                                emailMessage += "<br><br><b>Visit candidate-data.example for criminal, financial and other details about your neta.You can also visit to civic-analysis.example for different analysis.</b>";
                                emailMessage += "<br><br>Thanks,<br> Civic Watch Team";

                                // Here the loader is dismissed after every field, view and share
                                // text has been filled without an exception.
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
                    // Dismissing first means every branch below leaves the loader closed.
                    loader.dismiss();
                    // A NoConnectionError is blamed on the server when the device reports an
                    // active, connected network, and on the device otherwise. The local cm here
                    // hides the CandidateModel field of the same name.
                    if (error instanceof NoConnectionError) {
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
                    }
                    else if (error.getCause() instanceof MalformedURLException) {
                        Toast.makeText(getApplicationContext(), "Bad Request", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ParseError || error.getCause() instanceof IllegalStateException || error.getCause() instanceof JSONException || error.getCause() instanceof XmlPullParserException) {
                        Toast.makeText(getApplicationContext(), "Parse Error (because of invalid json or xml)", Toast.LENGTH_SHORT).show();
                    } else if (error.getCause() instanceof OutOfMemoryError) {
                        Toast.makeText(getApplicationContext(), "Out Of Memory Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof AuthFailureError) {
                        Toast.makeText(getApplicationContext(), "Server couldn't find the authenticated request", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
                        Toast.makeText(getApplicationContext(), "Server not responding", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException
                            || error.getCause() instanceof ConnectTimeoutException
                            || error.getCause() instanceof SocketException || (error.getCause() != null
                            && error.getCause().getMessage() != null
                            && error.getCause().getMessage().contains("Connection timed out"))) {
                        Toast.makeText(getApplicationContext(), "Connection timed out", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "An unknown error occurred", Toast.LENGTH_SHORT).show();
                    }
                }
            });
                    /* Add your Requests to the RequestQueue to execute */
            request.setRetryPolicy(new DefaultRetryPolicy(
                    7000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));
            requestQueue.add(request);

            // The request runs on the queue's own threads, so the task's background work ends here
            // at once.
            return null;
        }
    }

    /**
     * Each item starts a new screen on top of this one without finishing it, so back returns here.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener listener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.search:
                    Intent intent1 = new Intent(getApplicationContext(), SearchActivity.class);
                    startActivity(intent1);
                    break;
                case R.id.about:
                    Intent it = new Intent(getApplicationContext(), AboutActivity.class);
                    startActivity(it);
                    break;
                case R.id.contact:
                    Intent contact = new Intent(getApplicationContext(), ContactActivity.class);
                    startActivity(contact);
                    break;
                case R.id.home:
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(i);
                    break;
                case R.id.donate:
                    Intent donate = new Intent(getApplicationContext(), AdrDonationActivity.class);
                    startActivity(donate);
                    break;
            }
            // Returns true for every item, even an id that matches no case, so any tapped item is
            // shown as selected.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue's dispatcher threads end with the screen.
        requestQueue.stop();
    }
}

package com.alterio.myneta.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alterio.myneta.R;
import com.alterio.myneta.ui.AboutActivity;
import com.alterio.myneta.ui.AdrDonationActivity;
import com.alterio.myneta.ui.ContactActivity;
import com.alterio.myneta.ui.MainActivity;
import com.alterio.myneta.ui.SearchActivity;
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

import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * What the screens share: the network check, and for the screens written after the first ones,
 * their bottom navigation and their request to the data servers.
 */
public class AppUtils {

    /**
     * True when the device has an active network that is connected or connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * The bottom navigation listener: each item starts its screen, except the item of the screen
     * that shows the bar. Returning true marks the tapped item as selected.
     */
    public static BottomNavigationView.OnNavigationItemSelectedListener navigation(final Activity activity) {
        return new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Class<?> screen = null;
                switch (item.getItemId()) {
                    case R.id.home:
                        screen = MainActivity.class;
                        break;
                    case R.id.about:
                        screen = AboutActivity.class;
                        break;
                    case R.id.search:
                        screen = SearchActivity.class;
                        break;
                    case R.id.donate:
                        screen = AdrDonationActivity.class;
                        break;
                    case R.id.contact:
                        screen = ContactActivity.class;
                        break;
                }
                if (screen != null && screen != activity.getClass()) {
                    activity.startActivity(new Intent(activity.getApplicationContext(), screen));
                }
                return true;
            }
        };
    }

    /**
     * Receives a successful answer. A JSONException closes the loader and shows the parse error,
     * as on the first screens.
     */
    public interface ResultListener {
        void onResult(JSONObject response) throws JSONException;
    }

    /**
     * Asks the data servers as the first networked screens do. Offline it shows the "Turn on
     * Mobile Data or WiFi" dialog and sends nothing; otherwise it shows the loader and POSTs url,
     * then hands the answer to the listener, or shows the failure's toast, and closes the loader.
     */
    public static void fetch(final AppCompatActivity activity, String url, final ResultListener listener) {
        if (!isNetworkAvailable(activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Turn on Mobile Data or WiFi");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setClassName("com.android.phone", "com.android.phone.NetworkSetting");
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                }
            });
            builder.show();
            return;
        }
        AlertDialog.Builder loaderBuilder = new AlertDialog.Builder(activity);
        loaderBuilder.setView(activity.getLayoutInflater().inflate(R.layout.loading_layout, null));
        final AlertDialog loader = loaderBuilder.create();
        loader.setCanceledOnTouchOutside(false);
        loader.show();
        // One queue a request: it stops once the answer is in.
        final RequestQueue queue = Volley.newRequestQueue(activity.getApplicationContext());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        queue.stop();
                        try {
                            listener.onResult(response);
                            loader.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loader.dismiss();
                            Toast.makeText(activity.getApplicationContext(), "Parse Error (because of invalid json or xml)", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                        loader.dismiss();
                        showError(activity.getApplicationContext(), error);
                    }
                });
        request.setRetryPolicy(new DefaultRetryPolicy(7000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * The first matching kind of failure names the toast, in the order of the first screens'
     * error listeners.
     */
    public static void showError(Context context, VolleyError error) {
        String message;
        if (error instanceof NoConnectionError) {
            // A device that still has a network blames the server.
            message = isNetworkAvailable(context) ? "Server is not connected to internet." : "Your device is not connected to internet";
        } else if (error.getCause() instanceof MalformedURLException) {
            message = "Bad Request";
        } else if (error instanceof ParseError || error.getCause() instanceof IllegalStateException
                || error.getCause() instanceof JSONException || error.getCause() instanceof XmlPullParserException) {
            message = "Parse Error (because of invalid json or xml)";
        } else if (error.getCause() instanceof OutOfMemoryError) {
            message = "Out Of Memory Error";
        } else if (error instanceof AuthFailureError) {
            message = "Server couldn't find the authenticated request";
        } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
            message = "Server not responding";
        } else if (error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException
                || error.getCause() instanceof ConnectTimeoutException || error.getCause() instanceof SocketException
                || (error.getCause() != null && error.getCause().getMessage() != null
                && error.getCause().getMessage().contains("Connection timed out"))) {
            message = "Connection timed out";
        } else {
            message = "An unknown error occurred";
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

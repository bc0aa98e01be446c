/*
 * Shows a list of apps fetched as a JSON array from the static url, and sends a tap on an entry to
 * its market page. onCreate builds the toolbar, then the RecyclerView with an adapter that shares
 * the apps list, then queues a cacheable Volley request. Each parsed element is appended to that
 * list and announced to the adapter, so rows appear as the response is read. Fetch and parse
 * errors are logged and shown as toasts.
 */
package in.talsara.moreapps;

import a.b.h.a.l;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import app.shared.moreapps.AppInfo;
import app.shared.moreapps.AppListAdapter;
import app.shared.moreapps.IdRes;
import app.shared.moreapps.LayoutRes;
import app.shared.moreapps.RequestManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreActivity extends l implements AppListAdapter.OnItemClickListener {

    public static final String TAG = MoreActivity.class.getSimpleName();

    public static String getTag() {
        return TAG;
    }

    /**
     * Read once, in onCreate, as the request address.
     */
    public static String url;
    public ArrayList<AppInfo> apps;
    public RecyclerView recyclerView;
    public AppListAdapter adapter;
    public Toolbar toolbar;

    @Override
    public void onItemClick(int pos, AppInfo app) {
        // The package name becomes the id in a market URI; with no app to handle that scheme,
        // a toast says so.
        String url = app.packageName;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url));
        // FLAG_ACTIVITY_NEW_TASK starts the market screen in a new task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Failed to open: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.content_more);
        toolbar = findViewById(IdRes.toolbar);
        a(toolbar);
        l().a("More Apps");
        l().c(true);
        l().d(true);

        apps = new ArrayList<>();

        recyclerView = findViewById(IdRes.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds the same apps list that the response handler fills. That is why adding
        // to apps and then calling notifyItemInserted is enough to show a row.
        adapter = new AppListAdapter(getApplicationContext(), apps, this);
        // The toolbar's navigation button closes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setAdapter(adapter);

        Request<JSONArray> jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray arr) {

                // The try sits inside the loop, so an element missing icon_url, title or package_
                // is reported and skipped, while the others are still added.
                for (int i = 0; i < arr.length(); i++) {
                    try {
                        JSONObject jObj = arr.getJSONObject(i);
                        AppInfo app = new AppInfo(jObj.getString("icon_url"), jObj.getString("title"), jObj.getString("package_"));
                        apps.add(app);
                        // Notifying after each add, with the new last index, keeps the adapter in
                        // step with the list one row at a time.
                        adapter.notifyItemInserted(apps.size() - 1);
                    } catch (JSONException e) {
                        Log.e(TAG, "Doh! " + e.getMessage());
                        Toast.makeText(getApplicationContext(), "Failed to load: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // String.valueOf turns a null error message into the text null before logging.
                Log.e(TAG, String.valueOf(error.getMessage()));
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // Lets Volley store this response in its cache and serve it from there.
        jsonArrayRequest.setShouldCache(true);

        // The request is handed to RequestManager's queue and completes later, so the list stays
        // empty until the response arrives.
        RequestManager.getInstance().addToRequestQueue(jsonArrayRequest);
    }
}

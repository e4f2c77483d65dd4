/*
 * Lists the categories of either games or videos, chosen by the integer "Type" extra. onCreate
 * reads the extra, titles the action bar and sets up a vertical list. When a network is available,
 * it then starts GetGames, which parses the matching asset off the main thread. onPostExecute adds
 * the parsed categories to categoriesData and binds them through an ItemAdapter.
 */
package com.px.projxapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemListActivity extends AppCompatActivity {

    String strType;
    int type = 0;
    /**
     * The asset to load. It stays games.json unless readExtra picks videos.json.
     */
    private String mTypeValue="games.json";
    private ArrayList<Category> categoriesData = new ArrayList<>();
    RecyclerView recyclerview;
    LinearLayoutManager mLayoutManager;
    ItemAdapter adapter;
    public static final String tag="ItemListActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);

        // Must run before the title is set, because it fills strType.
        readExtra();

        // When Type is neither 0 nor 1, strType stays null and the concatenation shows the text
        // "null".
        getSupportActionBar().setTitle(""+strType);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerview = findViewById(R.id.recyclerview);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);

        // With no network, no load starts, so the list never gets an adapter and stays empty.
        if (AppUtil.isNetworkAvailable(this)) {
            new GetGames().execute();
        }

    }

    public void readExtra() {
        // A missing extra defaults to 0, which selects games. Any value other than 0 or 1 keeps
        // games.json and leaves strType null.
        int intType = getIntent().getIntExtra("Type", 0);
        type = intType;
        if (intType == 1) {
            mTypeValue = "videos.json";
            strType="Videos";
        } else if (intType == 0) {
            mTypeValue = "games.json";
            strType="Games";
        }

    }

    public class GetGames extends AsyncTask<String, Integer, JSONObject> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // A failure to create or show the dialog is swallowed, so pd may be null or not
                // showing; onPostExecute checks both before dismissing.
                pd = new ProgressDialog(ItemListActivity.this);
                pd.show();
            } catch (Exception ex) {
            }
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            try {
                // The asset is read and parsed on the background thread. loadJSONFromAsset already
                // turns its own failures into null.
                return AppUtil.loadJSONFromAsset(ItemListActivity.this, mTypeValue);
            } catch (Exception ex) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            // A null result or a missing "Category" key adds nothing, but loadList still runs and
            // binds an empty list.
            if (json != null) {
                try {
                    if (json.has("Category") && !json.isNull("Category")) {
                        JSONArray dataArray = json.getJSONArray("Category");
                        // addAll appends, so categories from another run of this task would be
                        // added to those already present.
                        categoriesData.addAll(Category.getCategoryList(dataArray));
                    }
                } catch (Exception ex) {
                }
            }
            try {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            } catch (Exception ex) {
            }
            // Runs after the dialog is dismissed, whatever the parse outcome.
            loadList();
        }
    }

    private void loadList(){
        // A new adapter is built on each call over the shared categoriesData list, and
        // notifyDataSetChanged asks the list to redraw from it.
        adapter = new ItemAdapter(ItemListActivity.this, categoriesData, type);
        recyclerview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in onCreate arrives as android.R.id.home and simply closes this
        // screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows one category's items from a bundled JSON asset in a two-column grid. The launching intent
 * supplies the title, the category index and a Type that picks videos.json for 1 and games.json
 * for 0, with games.json kept for any other value. GetGames reads the asset off the main thread,
 * parses the categories and copies the items of the category at pos; loadList then binds them to
 * ContentAdapterNew. When AppUtil reports no network, no load starts and no adapter is set.
 */
package com.px.projxapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeeAllActivity extends AppCompatActivity{



    ContentAdapterNew adapter;
    RecyclerView recyclerview;
    GridLayoutManager mLayoutManager;
    private ArrayList<Category> categoriesData = new ArrayList<Category>();
    ArrayList<Content> contentArrayList = new ArrayList<Content>();
    /**
     * Stays in effect when Type is neither 0 nor 1; strType is then left null.
     */
    private String mTypeValue = "games.json";

    int pos ;
    int type;
    public static final String tag = "SeeAllActivity";
    String strType;

    String strName ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all);

        strName = getIntent().getStringExtra("Name");
        // Index into the parsed categories, defaulting to 0 when the extra is absent.
        pos = getIntent().getIntExtra("position",0);
        type = getIntent().getIntExtra("Type", 0);


        if (type == 1) {
            mTypeValue = "videos.json";
            strType = "Videos";
        } else if (type == 0) {
            mTypeValue = "games.json";
            strType = "Games";
        }

        getSupportActionBar().setTitle(""+strName);
        getSupportActionBar ().setDisplayHomeAsUpEnabled(true);

        recyclerview = findViewById (R.id.recyclerview);
        mLayoutManager = new GridLayoutManager(this,2);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);

        // Without a network, no load runs and the grid stays empty.
        if(AppUtil.isNetworkAvailable(SeeAllActivity.this)){
            new GetGames().execute();
        }
    }

    public class GetGames extends AsyncTask<String, Integer, JSONObject> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Errors creating or showing the dialog are swallowed; the dismiss step checks pd
                // for null and isShowing.
                pd = new ProgressDialog(SeeAllActivity.this);
                pd.show();
            } catch (Exception e) {

            }
        }


        @Override
        protected JSONObject doInBackground(String... args) {
            try {
                // Any read or parse failure becomes null, which onPostExecute treats as having no
                // categories.
                return AppUtil.loadJSONFromAsset(SeeAllActivity.this,mTypeValue);
            }catch (Exception e){
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {

            super.onPostExecute(result);
            try {
                if (result != null) {
                    // Checking both has and isNull skips parsing when the key is missing or holds
                    // JSON null.
                    if (result.has("Category")&& !result.isNull("Category")) {
                        JSONArray  categoryArr = result.getJSONArray("Category");
                        categoriesData.addAll(Category.getCategoryList(categoryArr));
                    }
                }

                // If pos is out of range (pos 3 with two categories) or nothing was parsed, get
                // throws, the catch swallows it, and the list stays empty.
                contentArrayList.addAll(categoriesData.get(pos).getContentArrayList());

            }catch (Exception e){

            }
            try {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            } catch (Exception e) {

            }
            // Runs whatever happened above, so the grid always gets an adapter, possibly with zero
            // items.
            loadList();
        }

    }



    private void loadList(){

        adapter = new ContentAdapterNew(SeeAllActivity.this,contentArrayList,type);
        recyclerview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The up arrow enabled in onCreate arrives as android.R.id.home; finishing returns to the
        // previous screen.
        if(id==android.R.id.home){
            finish();
            return  true;
        }
        return super.onOptionsItemSelected(item);
    }



}

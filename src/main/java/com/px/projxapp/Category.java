/*
 * Models one category of a JSON feed: its ID, name, icon and list of content items.
 * getCategoryList walks a JSON array and turns each object into a Category through
 * getCategoryFromJson. getCategoryFromJson passes the nested "Content" array to
 * Content.getContentList.
 */
package com.px.projxapp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category {

    String Icon;
    String Name;

    int ID;

    /**
     * Stays null when the JSON object has no non-null "Content" key, so callers must check it
     * before use.
     */
    ArrayList<Content> contentArrayList;


    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public ArrayList<Content> getContentArrayList() {
        return contentArrayList;
    }

    public void setContentArrayList(ArrayList<Content> contentArrayList) {
        this.contentArrayList = contentArrayList;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }


    /**
     * Gives an empty list, not null, for a null or empty array. A failure on one element ends the
     * loop silently and keeps only the categories parsed before it.
     */
    public static ArrayList<Category> getCategoryList(JSONArray dataArray) {
        ArrayList<Category> categoryArrayList = new ArrayList<>();
        if (dataArray != null) {
            try {
                if (dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jsonObject = dataArray.getJSONObject(i);
                        categoryArrayList.add(getCategoryFromJson(jsonObject));
                    }
                }
            } catch (Exception ex) {
            }
        }
        return categoryArrayList;
    }

    private static Category getCategoryFromJson(JSONObject jsonObject) {
        Category category = new Category();
        try {

            // Each key is read only when it is present and not JSON null. A missing key leaves the
            // field at its default: 0 for ID and null for the strings. A type mismatch throws
            // JSONException, which is swallowed, so fields set before it keep their values.
            if (jsonObject.has("ID") && !jsonObject.isNull("ID")) {
                category.setID(jsonObject.getInt("ID"));
            }

            if (jsonObject.has("Name") && !jsonObject.isNull("Name")) {
                category.setName(jsonObject.getString("Name"));
            }
            if (jsonObject.has("Icon") && !jsonObject.isNull("Icon")) {
                category.setIcon(jsonObject.getString("Icon"));
            }
            if (jsonObject.has("Content") && !jsonObject.isNull("Content")) {
                category.setContentArrayList(Content.getContentList(jsonObject.getJSONArray("Content")));
            }

        } catch (JSONException e) {
        }
        return category;
    }

}

package com.px.projxapp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Content {

    String Title;
    String Thumbnail;
    String Content;


    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }


    /**
     * Builds one Content per array element and returns an empty list for null or empty input. An
     * exception stops the loop but keeps the items already added.
     */
    public static ArrayList<Content> getContentList(JSONArray dataArray) {
        ArrayList<Content> contentArrayList = new ArrayList<>();
        if (dataArray != null) {
            try {
                for (int i = 0; i < dataArray.length(); i++) {
                    contentArrayList.add(getContentFromJson(dataArray.getJSONObject(i)));
                }
            } catch (Exception ex) {
            }
        }
        return contentArrayList;
    }

    /**
     * A field whose key is absent or JSON null keeps its default, null. A type error ends parsing
     * there, so fields read later stay unset.
     */
    private static Content getContentFromJson(JSONObject jsonObject) {
        Content content = new Content();
        try {
            if (jsonObject.has("Title") && !jsonObject.isNull("Title")) {
                content.setTitle(jsonObject.getString("Title"));
            }
            if (jsonObject.has("Thumbnail") && !jsonObject.isNull("Thumbnail")) {
                content.setThumbnail(jsonObject.getString("Thumbnail"));
            }
            if (jsonObject.has("Content") && !jsonObject.isNull("Content")) {
                content.setContent(jsonObject.getString("Content"));
            }
        } catch (JSONException e) {
        }
        return content;
    }

}

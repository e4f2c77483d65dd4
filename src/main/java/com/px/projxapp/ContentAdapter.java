/*
 * Binds a list of Content items into child_item rows for RecyclerView. Each row shows a title, a
 * thumbnail loaded with Glide, and one of two tap targets. Tapping either target starts
 * PlayActivity with the item's content passed as the "link" extra. ItemAdapter builds one of these
 * for each category preview row.
 */
package com.px.projxapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;

import java.util.ArrayList;

/**
 * Adapter for one horizontal preview row. When type is 1 the video play icon is shown; any other
 * value shows the other icon.
 */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.MyView> {

    private ArrayList<Content> contentArrayList;
    Context context;
    /**
     * Set once for the whole adapter, not per item, so every row of one adapter shows the same
     * icon.
     */
    int type = 0;

    public ContentAdapter(Context context, ArrayList<Content> contentArrayList, int type) {
        this.contentArrayList = contentArrayList;
        this.context = context;
        this.type = type;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.child_item, parent, false);

        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        try {
            // The whole bind sits inside one try block. An exception is logged, and the holder
            // keeps whatever state it had reached, which can include views from its previous item.
            holder.textView.setText(contentArrayList.get(position).getTitle());

            // Any exception from building the GlideUrl or starting the load is swallowed here, so
            // the icon and click setup below still run.
            try {
                final String thumb = contentArrayList.get(position).getThumbnail();
                Glide.with(context).load(new GlideUrl(thumb)).into(holder.imageView);
            } catch (Exception ex) {
            }

            // Both visibilities are written, not just the one to show, because a recycled holder
            // would otherwise keep an icon visible from its earlier bind.
            if (type == 1) {
                holder.imagePlayVideo.setVisibility(View.VISIBLE);
                holder.imagePlay.setVisibility(View.GONE);
            } else {
                holder.imagePlay.setVisibility(View.VISIBLE);
                holder.imagePlayVideo.setVisibility(View.GONE);
            }
            // startActivity is called through a cast to Activity, so the context given to this
            // adapter must be an Activity; ItemListActivity supplies one through ItemAdapter.
            holder.imagePlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PlayActivity.class);
                    intent.putExtra("link", contentArrayList.get(position).getContent());
                    ((Activity) context).startActivity(intent);
                }
            });
            holder.imagePlayVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PlayActivity.class);
                    intent.putExtra("link", contentArrayList.get(position).getContent());
                    ((Activity) context).startActivity(intent);
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
            Log.e("ContentAdapter","Exception : "+ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // ItemAdapter always passes a new ArrayList here, so the list it gives is never null.
        return contentArrayList.size();
    }

    /**
     * Caches the row's title, thumbnail and two icon views, looked up once for each inflated row.
     */
    public class MyView extends RecyclerView.ViewHolder {

        public TextView textView;
        ImageView imageView, imagePlay, imagePlayVideo;

        public MyView(View view) {
            super(view);
            textView = view.findViewById(R.id.textCategoryName);
            imageView = view.findViewById(R.id.image_video);

            imagePlay = view.findViewById(R.id.image_play_game);
            imagePlayVideo = view.findViewById(R.id.image_play_round);
        }
    }
}

/*
 * Binds Content items into content_item_new rows and loads each thumbnail with Glide as a bitmap.
 * A tap on the play icon, the video icon or anywhere on the row starts PlayActivity with the
 * item's content as the "link" extra. Only the thumbnail load is guarded; the title, icon and
 * click setup run outside any try block.
 */
package com.px.projxapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;

import java.util.ArrayList;

public class ContentAdapterNew extends RecyclerView.Adapter<ContentAdapterNew.MyView> {

    private ArrayList<Content> contentArrayList;
    Context context;
    /**
     * Fixed at construction and shared by every row of this adapter.
     */
    int type = 0;

    public ContentAdapterNew(Context context, ArrayList<Content> contentArrayList, int type) {
        this.contentArrayList = contentArrayList;
        this.context = context;
        this.type = type;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_item_new, parent, false);

        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        // The title is set before the guarded thumbnail block, so a failed image load never leaves
        // the title unset.
        holder.textView.setText(contentArrayList.get(position).getTitle());
        try {
            final String thumb = contentArrayList.get(position).getThumbnail();
            // asBitmap decodes the source as a still bitmap, so an animated image shows a single
            // frame.
            Glide.with(context)
                    .asBitmap()
                    .load(new GlideUrl(thumb))
                    .into(holder.imageView);
        } catch (Exception ex) {
        }
        // Both icons are set on every bind because recycled holders keep their last visibility.
        // When type is 1 the video icon shows; otherwise the play icon shows.
        if (type == 1) {
            holder.imagePlayVideo.setVisibility(View.VISIBLE);
            holder.imagePlay.setVisibility(View.GONE);
        } else {
            holder.imagePlay.setVisibility(View.VISIBLE);
            holder.imagePlayVideo.setVisibility(View.GONE);
        }

        // All three listeners build the same intent, so the icons and the row itself lead to the
        // same screen.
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
        // Making the whole row clickable means a tap outside the visible icon has the same effect
        // as tapping the icon.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PlayActivity.class);
                intent.putExtra("link", contentArrayList.get(position).getContent());
                ((Activity) context).startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contentArrayList.size();
    }

    /**
     * Holds the row's title, thumbnail and two icon views, found once per inflated row and reused
     * across binds.
     */
    public class MyView extends RecyclerView.ViewHolder {

        public TextView textView;
        public ImageView imageView;
        public ImageView imagePlay, imagePlayVideo;

        public MyView(View view) {
            super(view);
            textView =  view.findViewById(R.id.textCategoryName);
            imageView = view.findViewById(R.id.image_video);

            imagePlay =  view.findViewById(R.id.image_play_game);
            imagePlayVideo = view.findViewById(R.id.image_play_round);
        }
    }
}

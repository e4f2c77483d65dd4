/*
 * Drives the outer category list. Each parent_tem row shows a category name, a horizontal preview
 * list fed by a new ContentAdapter, and a see-all button. All preview lists share one
 * RecycledViewPool, so child rows from one category can be reused in another. The see-all button
 * starts SeeAllActivity with the type, category name and row position as extras.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyView> {

    private ArrayList<Category> categoryArrayList;
    Context context;

    /**
     * Replaced with a new list on every bind, so it only holds the preview of the row bound last.
     * Each child adapter keeps its own list.
     */
    private ArrayList<Content> contentArrayList = new ArrayList<>();

    private RecyclerView.RecycledViewPool recycledViewPool;

    ContentAdapter contentAdapter;
    int type = 0;

    public ItemAdapter(Context context, ArrayList<Category> categoryArrayList, int type) {
        this.categoryArrayList = categoryArrayList;
        this.context = context;
        // Created once per adapter and handed to every child RecyclerView in onBindViewHolder,
        // which lets child rows be shared across categories.
        recycledViewPool = new RecyclerView.RecycledViewPool();
        this.type = type;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.parent_tem, parent, false);

        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {

        holder.textView.setText(categoryArrayList.get(position).getName());

        // Preview row shows up to the first three items of the category, none when it has no
        // "Content" list.
        contentArrayList=new ArrayList<>();
        ArrayList<Content> items = categoryArrayList.get(position).getContentArrayList();
        if (items != null) {
            // For a category with 5 items, subList(0, 3) copies items 0 to 2. With 2 items, min
            // gives 2 and both are copied. An empty list adds nothing.
            contentArrayList.addAll(items.subList(0, Math.min(3, items.size())));
        }

        // A new child adapter on every bind keeps the preview tied to this row's category, even
        // when the holder last showed another one.
        contentAdapter = new ContentAdapter(context, contentArrayList, type);

        holder.recyclerview.setAdapter(contentAdapter);
        holder.recyclerview.setRecycledViewPool(recycledViewPool);

        holder.imageSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SeeAllActivity.class);
                intent.putExtra("Type", type);
                intent.putExtra("Name", categoryArrayList.get(position).getName());
                // The row index in categoryArrayList as of this bind, passed so the next screen
                // can tell which category was chosen.
                intent.putExtra("position",  position);
                ((Activity) context).startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryArrayList.size();
    }

    public class MyView extends RecyclerView.ViewHolder {

        public TextView textView;
        RecyclerView recyclerview;
        ImageView imageSeeAll;
        LinearLayoutManager mLayoutManager;

        public MyView(View view) {
            super(view);
            textView = view.findViewById(R.id.textCategoryName);
            imageSeeAll = view.findViewById(R.id.imageSeeAll);

            recyclerview = view.findViewById(R.id.rv_child);

            // Each holder builds its own horizontal LinearLayoutManager, because a layout manager
            // can be attached to only one RecyclerView at a time.
            mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            // Tells RecyclerView that the child list's size does not depend on its contents, so it
            // can skip a full relayout when items change.
            recyclerview.setHasFixedSize(true);
            recyclerview.setNestedScrollingEnabled(false);
            recyclerview.setItemAnimator(new DefaultItemAnimator());
            recyclerview.setLayoutManager(mLayoutManager);

        }
    }
}

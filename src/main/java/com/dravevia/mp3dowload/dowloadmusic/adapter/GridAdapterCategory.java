/*
 * Backs a grid of categories: each cell shows a category's drawable and name. A tap hands that
 * category to the OnCategoryClick listener when one was given. Callers fill the public categories
 * list directly, and the grid changes only after they notify the adapter.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.model.Category;

import java.util.ArrayList;

public class GridAdapterCategory extends RecyclerView.Adapter{
    public Context context;
    public OnCategoryClick listener;

    /**
     * The list starts empty, and nothing in this class adds to it.
     */
    public ArrayList<Category> categories = new ArrayList<>();
    public GridAdapterCategory(Context context, OnCategoryClick listener){
        this.context=context;
        this.listener=listener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_category_big,parent,false);

        // Create the ViewHolder
        GridViewHolder h = new GridViewHolder(v);

        return h;
    }

    /**
     * Replace contents of an inflated item view
     *
     * @param holder   the holder for the item View
     * @param position the index of the item in the list of items
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Get an instance of ViewHolder from the holder
        GridViewHolder viewHolder = (GridViewHolder) holder;
        Category item = categories.get(position);
        // getImg_resource must return a drawable resource id, since it goes to setImageResource.
        viewHolder.icon.setImageResource(item.getImg_resource());
        viewHolder.title.setText(item.getName());

        // The handler reads categories.get(position) at tap time rather than the bound item. It
        // therefore returns whatever now sits at the position captured at bind time.
        viewHolder.itemView.setOnClickListener(v -> {
            if(listener!=null){
                // The listener is optional: with none, taps do nothing.
                listener.onCategorySelected(categories.get(position));
            }
        });
    }


    /**
     * A list size
     *
     * @return list size
     */
    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder{

        public ImageView icon;
        public TextView title;

        public GridViewHolder(View itemView) {
            super(itemView);

            icon=(ImageView) itemView.findViewById(R.id.imV_image);
            title=(TextView) itemView.findViewById(R.id.tv_song_name);
        }
    }

    public interface OnCategoryClick {
        public void onCategorySelected(Category category);

    }
}

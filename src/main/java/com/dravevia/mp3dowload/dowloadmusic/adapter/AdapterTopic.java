/*
 * Shows topic categories as tiles: onCreateViewHolder inflates item_topic into a TopicViewHolder,
 * and onBindViewHolder writes the category name and colour into its one TextView. A tap on a row
 * hands that category to the OnTopicClickListener. The categories list is public and starts empty,
 * so nothing shows until a caller fills it and notifies the adapter.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.model.Category;

import java.util.ArrayList;

public class AdapterTopic extends RecyclerView.Adapter {
    public Context context;
    public OnTopicClickListener listener;
    public ArrayList<Category> categories = new ArrayList<>();

    public AdapterTopic(Context context, OnTopicClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicViewHolder viewHolder = (TopicViewHolder) holder;
        Category item = categories.get(position);
        viewHolder.tvTopic.setText(item.getName());
        // a topic carries a colour (AppConstants.getRandomColor()) instead of an image
        viewHolder.tvTopic.setBackgroundColor(item.getImg_resource());
        // The handler looks the category up when the tap happens, using the position captured at
        // bind time. It does nothing when no listener was given.
        viewHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTopicClick(categories.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTopic;

        public TopicViewHolder(View itemView) {
            super(itemView);
            tvTopic = (TextView) itemView.findViewById(R.id.tvTopic);
        }
    }

    public interface OnTopicClickListener {
        void onTopicClick(Category category);
    }
}

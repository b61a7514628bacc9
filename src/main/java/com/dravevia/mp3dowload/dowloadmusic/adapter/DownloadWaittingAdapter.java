/*
 * Shows the download waiting queue in a RecyclerView. A non-null AudioExtract becomes a row with
 * title, formatted duration, thumbnail and an action button, while a null entry becomes a loading
 * row from the progress_dialog layout. The adapter keeps the list it is given, so the caller's
 * edits show after a notify. The action button reaches DownloadMp3Service through the listener
 * cast to DownloadingFragment, removes the item's id from waitingQueue, then rebuilds the rows
 * from the service's waiting list. A content row at position 0 is bound hidden.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;
import com.bumptech.glide.Glide;
import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.model.AudioExtract;
import com.dravevia.mp3dowload.dowloadmusic.service.DownloadMp3Service;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.downloading.DownloadingFragment;

import java.util.ArrayList;

public class DownloadWaittingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied; null entries are allowed and mark loading rows.
     */
    public ArrayList<AudioExtract> audioExtracts;
    public Context context;

    public OnItemWaitDownloadClick listener;


    public DownloadWaittingAdapter(Context context, ArrayList<AudioExtract> audioExtracts, OnItemWaitDownloadClick listener) {
        this.context = context;
        this.audioExtracts = audioExtracts;
        this.listener = listener;
    }

    /**
     * Holds the loading row and binds nothing.
     */
    public static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(@NonNull View v) {
            super(v);
        }
    }

    public class VideoHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView subtitle;
        public ImageView thumbnail;
        public ImageButton actionButton;
        public ConstraintLayout container;

        @SuppressLint("WrongViewCast")
        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.
                    image_view_thumbnail_video);
            title = (TextView) itemView.findViewById(R.id.text_info_title);
            subtitle = (TextView) itemView.findViewById(R.id.tv_song_name);

            actionButton = (ImageButton) itemView.findViewById(R.id.image_button_action);
            container = (ConstraintLayout) itemView.findViewById(R.id.container_video);


        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns type 0 for a real item and 1 for a null placeholder; onCreateViewHolder picks
        // the layout from this.
        AudioExtract audioExtract = audioExtracts.get(position);
        if (audioExtract != null)
            return 0;
        else
            return 1;
    }

    @Override
    public int getItemCount() {
        return audioExtracts.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if(viewType == 0) {
            return new VideoHolder(inflater.inflate(R.layout.item_video_waiting,parent,false));
        }
        return new LoadHolder(inflater.inflate(R.layout.progress_dialog,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof VideoHolder)) return; // a null entry's loading row has nothing to bind
        VideoHolder viewHolder = (VideoHolder) holder;
        AudioExtract  audioExtract =  audioExtracts.get(position);
        viewHolder.title.setText(audioExtract.getTitle());
        viewHolder.subtitle.setText(AppUtils.formatDuration(audioExtract.getDuration()));

                    // Loading through the application context ties the request to the app rather
                    // than to the hosting screen's lifecycle.
                    Glide.with(context.getApplicationContext())
                            .load(audioExtract.getThumbnail())
                            .into(viewHolder.thumbnail);
        viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        if (listener == null) return;
                        // The listener must be a DownloadingFragment, since its downloadService is
                        // read through a cast. The service is used both to drop the queued id and
                        // to reach the fragment it refreshes.
                        DownloadMp3Service service = ((DownloadingFragment) listener).downloadService;
                        service.waitingQueue.remove(audioExtract.getId());
                        // The rows are rebuilt from the service's current waiting list rather than
                        // removing one row here, so the shown list follows the queue.
                        service.downloadingFragment.setupWaitingList(service.getWaitingList());

            }
        });
            // Position 0 is bound as a zero-size, gone view, so the first entry is not seen; the
            // size check always holds because position 0 exists.
            if(position == 0){
                if(audioExtracts.size() > 0){

                    holder.itemView.setVisibility(View.GONE);
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0,0));
                }
            }else {
                // Other positions reset visibility and size, because a holder collapsed at
                // position 0 can be recycled to another position and would otherwise stay hidden.
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

    }
    /**
     * It has no methods; it only carries the fragment that the click handler casts back.
     */
    public interface OnItemWaitDownloadClick {
    }
}

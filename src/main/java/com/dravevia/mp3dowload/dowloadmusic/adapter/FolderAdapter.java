package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.model.Folder;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.ListSongActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.folder.ActivityFolder;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows folders with song counts. The list is public and filled by the caller, and this adapter
 * never calls notify itself.
 */
public class FolderAdapter extends RecyclerView.Adapter {
    public Context context;
    public OnItemFolderClickListener listener;
    /**
     * A list of folders to be displayed.
     */


    public List<Folder> folders = new ArrayList<>();
    /**
     * Create a new adapter to display a list of folders.
     *
     * @param context The current context.
     */
    public FolderAdapter(Context context, OnItemFolderClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Create a new ViewHolder for this RecyclerView
     *
     * @param parent   the parent view
     * @param viewType the item type
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // corresponding to an item in the RecyclerView
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_music, parent, false);

        // Create the ViewHolder
        RecyclerViewHolder h = new RecyclerViewHolder(v);

        return h;
    }

    /**
     * Replace contents of an inflated item view
     *
     * @param holder   the holder for the item View
     * @param position the index of the item in the list of items
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Get an instance of ViewHolder from the holder
        final RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        Folder item = folders.get(position);

        viewHolder.title.setText(item.name);
        // The song count is followed by the localized label, so 12 songs reads "12" plus a space
        // plus the label.
        viewHolder.songCount.setText(""+item.getNumberOfSongs()+" "+context.getString(R.string.free_songs));

        // The position is captured at bind time.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(position, item, viewHolder, v));

        // Only a folder whose name matches exactly, case included, gets the downloaded-folder
        // icon. Every other folder uses the shared thumbnail. The name must not be null.
        boolean isDownloaded = item.name.equals("GS MUSIC DOWNLOADER");
        viewHolder.icon.setImageResource(isDownloaded ? R.drawable.shape_ic_folder_downloaded : AppConstants.getThumbnailDrawable());

    }


    /**
     * A list size
     *
     * @return list size
     */
    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * The listener has to be an ActivityFolder, because other implementations fail the cast. Taps
     * within one second of the last launch recorded on that activity are ignored. The folder is
     * passed under "folder_extra".
     */
    public void onItemClick(int position, Folder data, RecyclerViewHolder viewHolder, View view) {
        if (listener != null) {
            ActivityFolder activity = (ActivityFolder) listener;
            // ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000L) {
                Intent intent = new Intent(activity, ListSongActivity.class);
                intent.putExtra("folder_extra", data);
                activity.startActivity(intent);
                // The time is stamped only after a launch, so ignored taps do not extend the wait.
                activity.lastClickTime = SystemClock.elapsedRealtime();
            }
        }
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        // as the title
        public TextView title;
        public TextView songCount;

        public ImageView icon;

        public RecyclerViewHolder(@NonNull View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.text_info_title);
            songCount = (TextView) view.findViewById(R.id.text_info_subtitle);

            icon = (ImageView) view.findViewById(R.id.image_view_thumbnail_video);

        }


    }


    /**
     * This interface declares no methods. An implementation is only checked for null and then cast
     * to the activity.
     */
    public interface OnItemFolderClickListener {
    }
}

/*
 * Shows the names of the user's equalizer presets as rows, each with a name and a delete icon, and
 * draws the selected row's name in an accent colour and the rest in black. Tapping a row moves the
 * selection and reports the tapped name to the click listener. Tapping delete removes every preset
 * row with that name from the preset table, removes the name from the list, moves the selection so
 * it stays on the same name where possible, and reports the index shifted by ten to the delete
 * listener. The names list is the caller's own list object, so the caller sees each removal.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.database.EqualizerDao;
import com.dravevia.mp3dowload.dowloadmusic.database.EqualizerSqliteHelper;

import java.util.ArrayList;

/** Names of the user's equalizer presets in the save-preset dialog: pick one to overwrite, or delete it. */
public class PresetNameAdapter extends RecyclerView.Adapter {
    public Context context;
    public EqualizerDao equalizerDao;
    public ArrayList<String> names;
    public OnPresetNameClickListener listener;
    public OnPresetDeleteListener deleteListener;
    /**
     * Index into names of the highlighted row; it starts at 0, so the first row is highlighted
     * before any tap.
     */
    public int selectedPosition = 0;

    public PresetNameAdapter(Context context, EqualizerDao equalizerDao, ArrayList<String> names,
                             OnPresetNameClickListener listener, OnPresetDeleteListener deleteListener) {
        this.context = context;
        this.equalizerDao = equalizerDao;
        this.names = names;
        this.listener = listener;
        this.deleteListener = deleteListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_preset_name, parent, false);
        return new PresetNameViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PresetNameViewHolder viewHolder = (PresetNameViewHolder) holder;
        String name = names.get(position);
        viewHolder.tvName.setText(name);
        // Only the row whose position equals selectedPosition gets the accent colour, so both the
        // old and the new row must be rebound after a change.
        viewHolder.tvName.setTextColor(selectedPosition == position ? Color.parseColor("#fa8334") : Color.BLACK);
        viewHolder.itemView.setOnClickListener(v -> {
            int old = selectedPosition;
            // Reads the holder's current position instead of the bound position, because a
            // deletion shifts rows without rebinding every holder.
            selectedPosition = holder.getAdapterPosition();
            // Both rows are redrawn so the old one turns black and the new one takes the accent
            // colour.
            notifyItemChanged(old);
            notifyItemChanged(selectedPosition);
            if (listener != null) {
                listener.onPresetNameClick(names.get(selectedPosition));
            }
        });
        viewHolder.imgDelete.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // The DAO's shared database field is reopened as writable before the delete, because
            // other code may have left a read-only handle in it.
            equalizerDao.database = equalizerDao.helper.getWritableDatabase();
            // Deletes by name, so every preset row stored under this name goes at once.
            equalizerDao.database.delete(EqualizerSqliteHelper.PRESET_TABLE, EqualizerSqliteHelper.NAME + " = ?", new String[]{names.get(pos)});
            names.remove(pos);
            // Keeps the highlight on the same name: with 3 selected, deleting row 1 moves it to 2;
            // deleting the selected row itself resets it to the first row.
            if (selectedPosition == pos) {
                selectedPosition = 0;
            } else if (selectedPosition > pos) {
                selectedPosition--;
            }
            // All rows after the removed one shift by one, so the whole list is rebound rather
            // than one item.
            notifyDataSetChanged();
            // For example, deleting the first user preset (pos 0) reports index 10.
            if (deleteListener != null) {
                // user presets follow the ten built-in ones in the spinner
                deleteListener.onPresetDeleted(pos + 10);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public class PresetNameViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView imgDelete;

        public PresetNameViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvPresetName);
            imgDelete = (ImageView) itemView.findViewById(R.id.imgDeletePreset);
        }
    }

    public interface OnPresetNameClickListener {
        void onPresetNameClick(String name);
    }

    public interface OnPresetDeleteListener {
        void onPresetDeleted(int index);
    }
}

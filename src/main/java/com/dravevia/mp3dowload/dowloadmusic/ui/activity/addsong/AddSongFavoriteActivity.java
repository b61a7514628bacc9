/*
 * Lets the user tick local songs and store them in the playlist passed as the FAVORITE_DATA extra.
 * Songs load on a background thread through TrackLoader and arrive in onSongsLoaded. The full list
 * and a filtered search list each get a SongCheckAdapter, and both read and write the one shared
 * selectedSongs list, so a tick made while searching stays when the full list returns. Continue
 * writes every selected song into the playlist's own SQLite database and closes the screen.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.addsong;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.base.BaseActivity;
import com.dravevia.mp3dowload.dowloadmusic.database.SongListDao;
import com.dravevia.mp3dowload.dowloadmusic.database.SongListSqliteHelper;
import com.dravevia.mp3dowload.dowloadmusic.listener.SongListenner;
import com.dravevia.mp3dowload.dowloadmusic.loader.TrackLoader;
import com.dravevia.mp3dowload.dowloadmusic.model.Favorite;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Pick local songs and add them to a playlist (extra "FAVORITE_DATA").
 */
public class AddSongFavoriteActivity extends BaseActivity implements SongListenner {
    @BindView(R.id.btnBack) public ImageButton btnBack;
    @BindView(R.id.edtSearch) public EditText edtSearch;
    @BindView(R.id.toolbarOption) public LinearLayout toolbarOption;
    @BindView(R.id.btnSearch) public ImageButton btnSearch;
    @BindView(R.id.ckbSelectAll) public ImageButton ckbSelectAll;
    @BindView(R.id.rvAddSongToFavorite) public RecyclerView rvAddSongToFavorite;
    @BindView(R.id.rvSearchSong) public RecyclerView rvSearchSong;
    @BindView(R.id.viewSelectAll) public LinearLayout viewSelectAll;
    @BindView(R.id.coordinator) public CoordinatorLayout coordinator;
    @BindView(R.id.btnContinue) public Button btnContinue;
    @BindView(R.id.tvEmpty) public TextView tvEmpty;

    /**
     * The target playlist; its databaseName picks the database that Continue writes to.
     */
    public Favorite favorite;
    public TrackLoader trackLoader;
    public ArrayList<Song> songs = new ArrayList<>();
    /**
     * The subset of songs whose titles match the search text; filterSongs rebuilds it.
     */
    public ArrayList<Song> searchSongs = new ArrayList<>();
    /**
     * Shared by both adapters; membership uses Song.equals, so songs match by id and path.
     */
    public ArrayList<Song> selectedSongs = new ArrayList<>();
    public SongCheckAdapter songAdapter;
    public SongCheckAdapter searchAdapter;
    /**
     * True while the search list is shown; it gates the text watcher and changes what Back does.
     */
    public boolean isSearching = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_song_favorite);
        ButterKnife.bind(this);
        favorite = getIntent().getParcelableExtra("FAVORITE_DATA");

        // The adapters keep references to these lists, not copies, so later clear or addAll calls
        // followed by notifyDataSetChanged show up on screen.
        songAdapter = new SongCheckAdapter(songs);
        rvAddSongToFavorite.setLayoutManager(new LinearLayoutManager(this));
        rvAddSongToFavorite.setAdapter(songAdapter);
        searchAdapter = new SongCheckAdapter(searchSongs);
        rvSearchSong.setLayoutManager(new LinearLayoutManager(this));
        rvSearchSong.setAdapter(searchAdapter);
        // The screen starts in full-list mode.
        rvSearchSong.setVisibility(View.GONE);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Ignores text changes outside search mode, including the setText("") that
                // showSearch(false) makes after clearing isSearching.
                if (isSearching) {
                    filterSongs(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        trackLoader = new TrackLoader(this, this);
        // Sorts ascending by the MediaStore title key.
        trackLoader.sortOrder = "title_key ASC";
        // Loading runs off the main thread; TrackLoader reports back through onSongsLoaded.
        new Thread(() -> trackLoader.load()).start();
    }

    @Override
    public void onSongsLoaded(ArrayList<Song> loadedSongs) {
        // This runs on the loader thread, so list and view changes are moved to the UI thread.
        runOnUiThread(() -> {
            songs.clear();
            songs.addAll(loadedSongs);
            songAdapter.notifyDataSetChanged();
            tvEmpty.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            // Back first leaves search mode, and only finishes the activity when the full list is
            // showing.
            if (isSearching) {
                showSearch(false);
            } else {
                finish();
            }
        } else if (id == R.id.edtSearch) {
            showSearch(true);
        } else if (id == R.id.btnSearch) {
            showSearch(true);
            filterSongs(edtSearch.getText().toString());
            AppUtils.hideKeyboard(edtSearch);
        } else if (id == R.id.ckbSelectAll) {
            // Toggles from the button's own selected state. Select-all takes every loaded song,
            // not just the filtered ones, and deselecting clears every pick.
            boolean selectAll = !ckbSelectAll.isSelected();
            ckbSelectAll.setSelected(selectAll);
            selectedSongs.clear();
            if (selectAll) {
                selectedSongs.addAll(songs);
            }
            songAdapter.notifyDataSetChanged();
            searchAdapter.notifyDataSetChanged();
        } else if (id == R.id.btnContinue) {
            // Opens the playlist's database by name and inserts the selected songs in the order
            // they were picked; with nothing selected it just shows the success message and
            // closes.
            SongListDao songListDao = new SongListDao(new SongListSqliteHelper(this, favorite.databaseName));
            for (Song song : selectedSongs) {
                songListDao.insertSong(song);
            }
            AppUtils.showSuccess(this, R.string.free_done);
            finish();
        }
    }

    public void showSearch(boolean show) {
        // Set first, so the text watcher sees the new mode before the setText below triggers it.
        isSearching = show;
        rvSearchSong.setVisibility(show ? View.VISIBLE : View.GONE);
        rvAddSongToFavorite.setVisibility(show ? View.GONE : View.VISIBLE);
        viewSelectAll.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            // Shows matches for whatever text is already in the box; an empty key matches every
            // song with a non-null title.
            filterSongs(edtSearch.getText().toString());
        } else {
            edtSearch.setText("");
            AppUtils.hideKeyboard(edtSearch);
            // Redraws the full list so ticks changed while searching show there.
            songAdapter.notifyDataSetChanged();
        }
    }

    public void filterSongs(String text) {
        // Matching ignores case and uses Locale.ROOT, so it does not depend on the device
        // language; for example "  Love " becomes "love" and matches "Lovely Day".
        String key = text.trim().toLowerCase(Locale.ROOT);
        searchSongs.clear();
        for (Song song : songs) {
            // Songs without a title never match, even for an empty key.
            if (song.title != null && song.title.toLowerCase(Locale.ROOT).contains(key)) {
                searchSongs.add(song);
            }
        }
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Local songs with a check box; checked songs go to {@link #selectedSongs}.
     */
    public class SongCheckAdapter extends RecyclerView.Adapter<SongCheckAdapter.SongViewHolder> {
        /**
         * The list this adapter shows; the activity owns it.
         */
        public ArrayList<Song> items;

        public SongCheckAdapter(ArrayList<Song> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_song, parent, false);
            return new SongViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SongViewHolder holder, int position) {
            Song song = items.get(position);
            holder.title.setText(song.title);
            holder.artist.setText(song.artist);
            // The tick is taken from selectedSongs, not from the holder, so recycled rows show the
            // right state.
            holder.checkBox.setChecked(selectedSongs.contains(song));
            holder.itemView.setOnClickListener(v -> {
                // Tapping anywhere on the row adds the song to the selection or removes it.
                if (selectedSongs.contains(song)) {
                    selectedSongs.remove(song);
                } else {
                    selectedSongs.add(song);
                }
                holder.checkBox.setChecked(selectedSongs.contains(song));
                // Select-all lights up only when every loaded song is picked: with 3 songs,
                // picking the third gives 3 == 3. An empty list keeps it off.
                ckbSelectAll.setSelected(!songs.isEmpty() && selectedSongs.size() == songs.size());
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class SongViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;
            public TextView title;
            public TextView artist;

            public SongViewHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.checkbox);
                title = itemView.findViewById(R.id.text_info_title);
                artist = itemView.findViewById(R.id.text_info_subtitle);
            }
        }
    }
}

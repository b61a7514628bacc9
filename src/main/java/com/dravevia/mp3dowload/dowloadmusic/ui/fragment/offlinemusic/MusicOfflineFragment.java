/*
 * Builds the local-library page: four entries that open the song list, albums, artists and
 * folders; a two-column grid of four built-in lists; and a vertical list of user playlists read
 * from the favourites DAO of a DialogFavorite. Each list keeps two parallel ArrayLists, the
 * Favorite records and the MostPlaylist rows the adapter shows, and one adapter position indexes
 * both. Creating, renaming and deleting playlists goes through DialogFavorite, whose callbacks,
 * like the sticky CreatePlaylist event, reload the whole playlist list from the DAO. Starts of the
 * album, artist, folder and list activities pass through a one-second click guard.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.fragment.offlinemusic;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.adapter.MostPlaylistAdapter;
import com.dravevia.mp3dowload.dowloadmusic.base.BaseFragment;
import com.dravevia.mp3dowload.dowloadmusic.bus.CreatePlaylist;
import com.dravevia.mp3dowload.dowloadmusic.model.Favorite;
import com.dravevia.mp3dowload.dowloadmusic.model.MostPlaylist;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.ListSongActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.album.ActivityAlbum;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.artist.ActivityArtist;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.folder.ActivityFolder;
import com.dravevia.mp3dowload.dowloadmusic.ui.dialog.DialogFavorite;
import com.dravevia.mp3dowload.dowloadmusic.ui.dialog.DialogFavoriteListener;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.libary.LibaryFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The OFFLINE page of MainActivity: the local library (songs, albums, artists, folders, favourite lists, playlists). */
public class MusicOfflineFragment extends BaseFragment implements DialogFavoriteListener {
    public TextView tvSongs;
    public TextView tvAlbums;
    public TextView tvArtists;
    public TextView tvFolders;
    public TextView btnCreatePlaylist;
    public FrameLayout libaryContainer;
    public NestedScrollView layoutPlaylist;
    public RecyclerView rvFavorite;
    public RecyclerView rvPlaylist;

    public MostPlaylistAdapter favoriteAdapter;
    public MostPlaylistAdapter playlistAdapter;
    /**
     * Rows shown by the adapters; each index matches the Favorite at the same index of favorites
     * or playlists.
     */
    public ArrayList<MostPlaylist> favoriteItems = new ArrayList<>();
    public ArrayList<MostPlaylist> playlistItems = new ArrayList<>();
    public ArrayList<Favorite> favorites = new ArrayList<>();
    public ArrayList<Favorite> playlists = new ArrayList<>();
    public DialogFavorite dialogFavorite;
    /**
     * Time of the last accepted click in SystemClock.elapsedRealtime milliseconds; it is 0 until
     * the first click.
     */
    public long lastClickTime;

    public MusicOfflineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_offline, container, false);
        tvSongs = view.findViewById(R.id.tvSongs);
        tvAlbums = view.findViewById(R.id.tvAlbums);
        tvArtists = view.findViewById(R.id.tvArtists);
        tvFolders = view.findViewById(R.id.tvFolders);
        btnCreatePlaylist = view.findViewById(R.id.btnCreatePlaylist);
        libaryContainer = view.findViewById(R.id.libary_container);
        layoutPlaylist = view.findViewById(R.id.layoutPlaylist);
        rvFavorite = view.findViewById(R.id.rvFavorite);
        rvPlaylist = view.findViewById(R.id.rvPlaylist);

        // Created before loadPlaylists is called, because loadPlaylists reads its favoriteDao.
        dialogFavorite = new DialogFavorite(getContext(), this);

        tvSongs.setOnClickListener(v -> showSongs());
        tvAlbums.setOnClickListener(v -> openActivity(new Intent(getContext(), ActivityAlbum.class)));
        tvArtists.setOnClickListener(v -> openActivity(new Intent(getContext(), ActivityArtist.class)));
        tvFolders.setOnClickListener(v -> openActivity(new Intent(getContext(), ActivityFolder.class)));
        btnCreatePlaylist.setOnClickListener(v -> dialogFavorite.showFavoriteDialog(playlists.size(), null));

        // built-in lists: favourite songs, recently added, most played, recently played
        favorites.clear();
        // Both lists are cleared first because these fields live as long as the fragment instance,
        // while onCreateView runs again each time the view is recreated; without the clear, the
        // four entries would be added twice.
        favoriteItems.clear();
        addFavorite("DEFAULT_FAVORITE", R.drawable.shape_ic_heart, getString(R.string.free_favorite_song));
        addFavorite("RECENTLY_ADDED", R.drawable.png_ic_album, getString(R.string.free_favorite_recently_added));
        addFavorite("MOST_PLAYED", R.drawable.png_ic_album, getString(R.string.free_favorite_most_playing));
        addFavorite("LAST_PLAYED", R.drawable.png_ic_album, getString(R.string.free_favorite_recently_played));
        // A click indexes favorites with the adapter position, which lines up because addFavorite
        // appends to both lists together.
        favoriteAdapter = new MostPlaylistAdapter(getContext(), favoriteItems, position -> openList(favorites.get(position)));
        rvFavorite.setNestedScrollingEnabled(false);
        // Two columns put the four built-in lists in two rows.
        rvFavorite.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvFavorite.setAdapter(favoriteAdapter);

        playlistAdapter = new MostPlaylistAdapter(getContext(), playlistItems, new MostPlaylistAdapter.MostPlaylistOnClickListener() {
            @Override
            public void onItemClick(int position) {
                openList(playlists.get(position));
            }

            @Override
            public boolean onItemLongClick(int position) {
                // The position and the Favorite are captured at the long press and handed on to
                // the rename and delete handlers.
                showPlaylistOptions(position, playlists.get(position));
                return true;
            }
        });
        rvPlaylist.setNestedScrollingEnabled(false);
        rvPlaylist.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPlaylist.setAdapter(playlistAdapter);
        // Must run after playlistAdapter is set, since loadPlaylists calls notifyDataSetChanged on
        // it.
        loadPlaylists();
        return view;
    }

    public void addFavorite(String name, int imageRes, String title) {
        // The key string serves as both constructor arguments of the built-in Favorite.
        favorites.add(new Favorite(name, name));
        favoriteItems.add(new MostPlaylist(imageRes, title));
    }

    public void loadPlaylists() {
        // Rebuilds both playlist lists from the DAO on every call, so positions follow the DAO's
        // order and a renamed or deleted playlist shows up without any index bookkeeping.
        playlists.clear();
        playlistItems.clear();
        for (Favorite favorite : dialogFavorite.favoriteDao.getAllFavorites()) {
            playlists.add(favorite);
            playlistItems.add(new MostPlaylist(R.drawable.png_ic_album, favorite.name));
        }
        playlistAdapter.notifyDataSetChanged();
    }

    /** The "Songs" entry shows the local song list (LibaryFragment) in place of the lists, and back again. */
    public void showSongs() {
        // LibaryFragment is added only once; later taps only toggle visibility, so the child
        // fragment and its state survive being hidden.
        if (getChildFragmentManager().findFragmentById(R.id.libary_container) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.libary_container, new LibaryFragment()).commit();
        }
        // When the container is not visible, the songs are shown and the lists hidden, and the
        // next tap reverses this; tvSongs stays selected while the songs show.
        boolean show = libaryContainer.getVisibility() != View.VISIBLE;
        libaryContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        layoutPlaylist.setVisibility(show ? View.GONE : View.VISIBLE);
        tvSongs.setSelected(show);
    }

    /** Rename or delete a user playlist (DialogFavorite does the work and calls back onPlaylistUpdated / onPlaylistDeleted). */
    public void showPlaylistOptions(int position, Favorite favorite) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_playlist_option);
        dialog.findViewById(R.id.tvRename).setOnClickListener(v -> dialogFavorite.onUpdateClick(position, favorite, dialog, v));
        dialog.findViewById(R.id.tvDelete).setOnClickListener(v -> dialogFavorite.showDeleteConfirm(dialog, favorite, position, v));
        dialog.show();
    }

    public void openList(Favorite favorite) {
        openActivity(new Intent(getContext(), ListSongActivity.class).putExtra("playlist_name", favorite));
    }

    public void openActivity(Intent intent) {
        // Ignore clicks that come less than a second apart
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // An ignored click leaves lastClickTime unchanged: with the last accepted click at 5000
        // ms, a click at 5600 is dropped (600 < 1000) and a click at 6100 opens the activity.
        lastClickTime = SystemClock.elapsedRealtime();
        startActivity(intent);
    }

    /**
     * Sticky, so a CreatePlaylist posted while no subscriber was registered still arrives on
     * registration; removing it afterwards stops it from being delivered again on the next
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCreatePlaylist(CreatePlaylist event) {
        loadPlaylists();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onPlaylistCreatedForSong(Song song) {
        // The list is reloaded before the add-to-playlist dialog reopens for the song.
        loadPlaylists();
        dialogFavorite.showAddToPlaylistDialog(song);
    }

    @Override
    public void onPlaylistUpdated(int position, Favorite favorite) {
        // The position is unused here and in onPlaylistDeleted; the whole list is reloaded
        // instead.
        loadPlaylists();
    }

    @Override
    public void onPlaylistCreated(Favorite favorite) {
        loadPlaylists();
    }

    @Override
    public void onPlaylistDeleted(int position) {
        loadPlaylists();
    }
}

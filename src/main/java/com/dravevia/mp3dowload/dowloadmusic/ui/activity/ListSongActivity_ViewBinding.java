/*
 * Binds the song-list screen's views into ListSongActivity fields and attaches debounced click
 * handlers for the play-all, more and add-song buttons. The constructor looks up each view by id
 * and fails if a required one is missing or has the wrong type. The three clickable views are also
 * kept here so unbind can detach their listeners. A binding can be unbound only once.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.model.Favorite;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.addsong.AddSongFavoriteActivity;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ListSongActivity_ViewBinding implements Unbinder {
    public ListSongActivity target;
    /**
     * Views that carry the click listeners, kept only so unbind can clear them.
     */
    public View viewPlayAll;
    public View viewMore;
    public View viewAddSong;

    public ListSongActivity_ViewBinding(ListSongActivity listSongActivity, View view) {
        this.target = listSongActivity;
        listSongActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        listSongActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        listSongActivity.tv_countSong = Utils.findRequiredViewAsType(view, R.id.tv_countSong, "field 'tv_countSong'", TextView.class);
        listSongActivity.rvListSong = Utils.findRequiredViewAsType(view, R.id.rvListSong, "field 'rvListSong'", RecyclerView.class);
        // The raw view is looked up first so the same object can be cast into the field, stored
        // for unbind and given the listener.
        View button = Utils.findRequiredView(view, R.id.btnPlayAll, "field 'btnPlayAll' and method 'onListenAll'");
        listSongActivity.btnPlayAll = Utils.castView(button, R.id.btnPlayAll, "field 'btnPlayAll'", TextView.class);
        this.viewPlayAll = button;
        button.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                // Play-all needs a non-null, non-empty songs list; otherwise an error message is
                // shown.
                ArrayList<Song> songs = listSongActivity.songs;
                if (songs != null && songs.size() > 0) {
                    MusicPlayerService service = listSongActivity.musicService;
                    // With songs but no bound service, the press does nothing at all.
                    if (service != null) {
                        // Order matters: the playlist and position are set on the bound service
                        // instance first, then the service is started with the offline-data
                        // action, then the player screen opens.
                        service.setPlaylist(listSongActivity.songs, 0);
                        MusicPlayerService playerService = listSongActivity.musicService;
                        // currentPosition is set to 0 directly, in addition to the start index 0
                        // passed to setPlaylist, before updatePlaylist is called.
                        playerService.currentPosition = 0;
                        playerService.updatePlaylist();
                        Intent intent = new Intent(listSongActivity, MusicPlayerService.class);
                        intent.setAction("com.dravevia.mp3dowload.dowloadmusic.ACTION.SETDATAOFFLINEPLAYER");
                        listSongActivity.startService(intent);
                        Intent playerIntent = new Intent(listSongActivity, PlayerActivity.class);
                        playerIntent.addFlags(268435456);
                        listSongActivity.startActivity(playerIntent);
                    }
                } else {
                    AppUtils.showError(listSongActivity, listSongActivity.getString(R.string.free_no_song_to_play));
                }
            }
        });
        listSongActivity.imgThumb = Utils.findRequiredViewAsType(view, R.id.imgThumb, "field 'imgThumb'", CircleImageView.class);
        listSongActivity.root = Utils.findRequiredViewAsType(view, R.id.root, "field 'root'", RelativeLayout.class);
        // The field stays of type View until after this line, so the next two handlers reuse it
        // for each new button.
        button = Utils.findRequiredView(view, R.id.btnMore, "field 'btnMore' and method 'OnClickSort'");
        listSongActivity.btnMore = Utils.castView(button, R.id.btnMore, "field 'btnMore'", ImageButton.class);
        this.viewMore = button;
        button.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                // The more button does nothing until the activity has built its popup menu.
                PopupMenu menu = listSongActivity.popupMenu;
                if (menu != null) {
                    Favorite favorite = listSongActivity.favorite;
                    if (favorite != null) {
                        // Menu item 1 is shown only for a set favorite whose name is none of
                        // RECENTLY_ADDED, MOST_PLAYED or LAST_PLAYED, and is hidden otherwise. For
                        // example, a favorite named "Road trip" shows it, while one named
                        // "MOST_PLAYED" or no favorite hides it. The menu must have at least two
                        // items for getItem(1) to work.
                        if (!favorite.name.equals("RECENTLY_ADDED") && !listSongActivity.favorite.name.equals("MOST_PLAYED")
                                && !listSongActivity.favorite.name.equals("LAST_PLAYED")) {
                            listSongActivity.popupMenu.getMenu().getItem(1).setVisible(true);
                        } else {
                            listSongActivity.popupMenu.getMenu().getItem(1).setVisible(false);
                        }
                    } else {
                        menu.getMenu().getItem(1).setVisible(false);
                    }
                    // Visibility is set on every press before showing, because the favorite can
                    // change between presses.
                    listSongActivity.popupMenu.show();
                }
            }
        });
        button = Utils.findRequiredView(view, R.id.btnAddSong, "field 'btnAddSong' and method 'onClickAddSong'");
        listSongActivity.btnAddSong = Utils.castView(button, R.id.btnAddSong, "field 'btnAddSong'", Button.class);
        this.viewAddSong = button;
        button.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                // Passes the current favorite, which may be null, under FAVORITE_DATA to the
                // add-song screen.
                listSongActivity.startActivity(new Intent(listSongActivity, AddSongFavoriteActivity.class)
                        .putExtra("FAVORITE_DATA", listSongActivity.favorite));
            }
        });
        listSongActivity.tvEmpty = Utils.findRequiredViewAsType(view, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        listSongActivity.adView = Utils.findRequiredViewAsType(view, R.id.adView, "field 'adView'", FrameLayout.class);
        listSongActivity.loadingView = Utils.findRequiredViewAsType(view, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, because target is cleared at the start of the first.
        ListSongActivity listSongActivity = this.target;
        if (listSongActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every bound field is nulled so the activity no longer holds these views after unbind.
        listSongActivity.mToolbar = null;
        listSongActivity.tv_title = null;
        listSongActivity.tv_countSong = null;
        listSongActivity.rvListSong = null;
        listSongActivity.btnPlayAll = null;
        listSongActivity.imgThumb = null;
        listSongActivity.root = null;
        listSongActivity.btnMore = null;
        listSongActivity.btnAddSong = null;
        listSongActivity.tvEmpty = null;
        listSongActivity.adView = null;
        listSongActivity.loadingView = null;
        // The listeners capture listSongActivity, so they are removed from the stored views before
        // those references are dropped.
        this.viewPlayAll.setOnClickListener(null);
        this.viewPlayAll = null;
        this.viewMore.setOnClickListener(null);
        this.viewMore = null;
        this.viewAddSong.setOnClickListener(null);
        this.viewAddSong = null;
    }
}

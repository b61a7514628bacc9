/*
 * Lists the songs found in the app's download folder and plays, shares, deletes, queues or sets
 * them as a ringtone. onCreateView binds the views and gives the adapter the same songs list the
 * fragment fills. onResume reloads the folder through FolderLoader, which reports back through
 * onLoadSongsSuccess, and binds MusicPlayerService, whose connection supplies the musicService
 * that playSong needs. A ringtone request may leave the app for the write-settings screen and park
 * the song until the next resume. A sticky FinishDownload event triggers a reload and is then
 * reset.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.fragment.libary;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.adapter.LocalSongAdapter;
import com.dravevia.mp3dowload.dowloadmusic.base.BaseFragment;
import com.dravevia.mp3dowload.dowloadmusic.bus.FinishDownload;
import com.dravevia.mp3dowload.dowloadmusic.listener.DeleteFileListenner;
import com.dravevia.mp3dowload.dowloadmusic.listener.IntentInterface;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.PlayerActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.libary.presenter.FolderLoader;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.libary.presenter.FolderOfflineListenner;
import com.dravevia.mp3dowload.dowloadmusic.utils.FileProviderApp;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LibaryFragment extends BaseFragment implements FolderOfflineListenner, LocalSongAdapter.OnSongClickListener, DeleteFileListenner {
    /**
     * Elapsed-realtime milliseconds of the last accepted playSong call, used to ignore taps within
     * one second of it.
     */
    public long lastClickTime;
    public long lastLoadTime = 0;


    @BindView(R.id.rv_list_local_song)
    public RecyclerView rv_musicLocal;
    /**
     * The adapter holds this same list object, so refilling it in place updates the adapter
     * without assigning a new list; playSong also hands it to the service.
     */
    public ArrayList<Song> songs = new ArrayList<>();
    public LocalSongAdapter songAdapter;
    @BindView(R.id.empy_view)
    public LinearLayout empy_view;

    @BindView(R.id.txt_count)
    public TextView tv_countsong;
    public FolderLoader folderLoader;

    /**
     * Null until onServiceConnected runs, so playSong does nothing in the gap after a bind
     * request.
     */
    public MusicPlayerService musicService;
    public boolean serviceBound = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.libary_fragment, container, false);
        ButterKnife.bind(this, view);
        songAdapter = new LocalSongAdapter(getContext(), this);
        songAdapter.songs = songs;
        rv_musicLocal.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_musicLocal.setAdapter(songAdapter);
        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a connection that is not registered throws, so any exception here is
        // swallowed.
        if (serviceBound) {
            try {
                getContext().unbindService(serviceConnection);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Shows a full-width, untitled, undimmed dialog; "yes" passes the song, its position and this
     * fragment as the delete listener to AppUtils.deleteSong.
     */
    public final void showDeleteDialog(final Song song, final int position) {
        final Context context = getContext();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_yes);
        dialog.findViewById(R.id.btn_no).setOnClickListener(v -> AppUtils.dismissDialog(dialog, v));
        btn_ok.setOnClickListener(v -> AppUtils.deleteSong(dialog, context, song, position, LibaryFragment.this, v));
        dialog.show();
    }

    /**
     * Dispatches the song's popup menu by item id and returns true for every id, unknown ones
     * included, so the click always counts as handled.
     */
    public boolean onMenuItemClick(final Song song, final int position, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.item_share: {
                FileProviderApp.shareFile(getContext(), song.path);
                break;
            }
            case R.id.item_set_ringtone: {
                setRingtone(song);
                break;
            }
            case R.id.item_delete: {
                showDeleteDialog(song, position);
                break;
            }
            case R.id.add_queue: {
                AppUtils.addToQueue(getContext(), song);
                break;
            }
            default:
                break;
        }
        return true;
    }


    @Override
    public void setRingtone(Song song) {
        // From API 23 on, changing the system ringtone requires the write-settings grant. Without
        // it the per-app settings screen opens and the song waits in RingtoneState.pendingSong
        // until onResume can apply it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getContext())) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
                RingtoneState.pendingSong = song;
            } else {
                applyRingtone(song);
            }
        } else {
            applyRingtone(song);
        }

    }

    @Override
    @SuppressWarnings("deprecation")
    public void applyRingtone(Song song) {
        // A null path ends the method without any message. Otherwise the song's media store row is
        // found by file path and updated with these values. The row's id then forms the content
        // URI set as the default ringtone.
        if (song.path != null) {
            File file = new File(song.path);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, song.title);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, song.title);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);

            @SuppressLint("InlinedApi") Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(song.path);
            // look up the song's media store row
            Cursor cursor = getContext().getContentResolver().query(
                    contentUri, null, MediaStore.MediaColumns.DATA + "=?", new String[]{song.path}, null);

            // If no row matches the path, nothing is updated and no message is shown; the cursor
            // is still closed.
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getCount() > 0) {
                    // The query has no projection, so every column is returned and the first one
                    // is read as the row id.
                    String idSong = cursor.getString(0);
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    getContext().getContentResolver().update(contentUri, values, MediaStore.MediaColumns.DATA + "=?", new String[]{song.path});
                    Uri uri = ContentUris.withAppendedId(contentUri, Long.valueOf(idSong));
                    // Any failure while setting the ringtone, a permission refusal included, is
                    // caught and reported to the user instead of crashing.
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_RINGTONE, uri);
                        AppUtils.showSuccess(getContext(), getString(R.string.free_successful));
                    } catch (Throwable t){
                        t.printStackTrace();
                        AppUtils.showError(getContext(), getString(R.string.free_error));
                    }
                }
                cursor.close();
            }
        }
    }

    /**
     * Removes the row from the shared list and updates the adapter. The range notification rebinds
     * the rows after it so their positions are correct; with 5 songs, removing position 2 leaves 4
     * and rebinds from index 2. An empty list swaps the recycler for the empty view.
     */
    public void removeSong(int position) {
        songAdapter.songs.remove(position);
        songAdapter.notifyItemRemoved(position);
        songAdapter.notifyItemRangeChanged(position, songAdapter.songs.size());
        if (songAdapter.getItemCount() <= 0) {
            rv_musicLocal.setVisibility(View.GONE);
            empy_view.setVisibility(View.VISIBLE);
        }
        int songCount = songAdapter.getItemCount();
        String txtCount = songCount + " " + getString(R.string.free_song);
        tv_countsong.setText(txtCount);
    }

    /**
     * Returns early while the service is unbound or within 1000 ms of the last accepted tap. For
     * example, taps at 5000 and 5600 ms give 600 < 1000, so the second is ignored. The playlist
     * and position go to the bound service before the start action, so the service has its data
     * when the action arrives.
     */
    public void playSong(int position) {
        if (musicService == null) {
            return;
        }
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        musicService.setPlaylist(songs, position);
        musicService.currentPosition = position;
        musicService.updatePlaylist();
        Intent servicePlayer = new Intent(getContext(), MusicPlayerService.class);
        servicePlayer.setAction("com.dravevia.mp3dowload.dowloadmusic.ACTION.SETDATAOFFLINEPLAYER");
        getContext().startService(servicePlayer);

        FragmentActivity activity = getActivity();
        ((IntentInterface) activity).launchIntent(new Intent(activity, PlayerActivity.class));

        // Updated only after a successful start, so rejected taps do not extend the one-second
        // window.
        lastClickTime = SystemClock.elapsedRealtime();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The parked song is applied only once the grant exists; otherwise it stays parked for a
        // later resume.
        if (RingtoneState.pendingSong != null && Settings.System.canWrite(getContext())) {
            applyRingtone(RingtoneState.pendingSong);
            RingtoneState.pendingSong = null;
        }
        // Reloading on every resume picks up files added or removed while the fragment was hidden.
        loadFolders();
        Intent playerService = new Intent(getContext(), MusicPlayerService.class);
        // BIND_AUTO_CREATE starts the service if needed; the return value records whether the bind
        // request was accepted.
        serviceBound = getContext().bindService(playerService, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The binder is cast to the service's own binder class, so it only works when the service runs
     * in this process. A disconnect clears only the flag and leaves musicService set.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            MusicPlayerService.MusicServiceBinder binder = (MusicPlayerService.MusicServiceBinder) iBinder;
            musicService = binder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            serviceBound = false;
        }
    };

    /**
     * Replaces the list's contents in place and then sets visibility and the count text, e.g. "3 "
     * plus the song-count string for three songs.
     */
    @Override
    public void onLoadSongsSuccess(ArrayList<Song> loadedSongs) {
        songs.clear();
        songs.addAll(loadedSongs);
        songAdapter.notifyDataSetChanged();
        rv_musicLocal.setVisibility(songs.isEmpty() ? View.GONE : View.VISIBLE);
        empy_view.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
        tv_countsong.setText(songs.size() + " " + getString(R.string.free_song));
    }

    /**
     * A new loader is created per call for the download folder, with this fragment as its
     * callback.
     */
    public final void loadFolders() {
        folderLoader = new FolderLoader(getContext(), AppUtils.getDownloadFolder(getContext()), this);
        folderLoader.loadSongs();

    }

    /**
     * Being sticky, the last FinishDownload posted before subscription is also delivered, on the
     * main thread. The reload is skipped while views are unbound. Posting a false sticky event
     * replaces the finished one, so the same completion is not replayed to later subscribers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(FinishDownload event) {
        if (event.isFinished) {
            try {
                if (rv_musicLocal != null) {
                    loadFolders();
                }
            } catch (Exception e) {
            }
            EventBus.getDefault().postSticky(new FinishDownload(false));

        }

    }

}

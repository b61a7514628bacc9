/*
 * Looks up each view the downloading screen needs inside the given root view and stores it in the
 * matching fragment field, using ButterKnife's Utils helpers. The stop, pause/resume and restart
 * buttons also get debouncing click listeners that all route to the fragment's single onClick,
 * which must tell them apart by the clicked view. Those three button views are also kept in public
 * fields. All binding happens in the constructor, so the root must already be inflated with every
 * listed id.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.fragment.downloading;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.nativeadsbig.TemplateView;
import com.wang.avi.AVLoadingIndicatorView;

public class DownloadingFragment_ViewBinding implements Unbinder {

    /**
     * Each required lookup throws if its id is missing from source and names the field from the
     * quoted description, so a layout lacking any of these views fails here instead of leaving a
     * null field.
     */
    public DownloadingFragment_ViewBinding(final DownloadingFragment fragment,
            View source) {
        fragment.tv_waitting = Utils.findRequiredViewAsType(source, R.id.tv_waiting, "field 'tv_waitting'", TextView.class);
        fragment.tv_downloading = Utils.findRequiredViewAsType(source, R.id.tv_downloading, "field 'tv_downloading'", TextView.class);
        fragment.view_downloading = Utils.findRequiredViewAsType(source, R.id.view_downloading, "field 'view_downloading'", ConstraintLayout.class);
        fragment.rv_waiting = Utils.findRequiredViewAsType(source, R.id.rv_waiting, "field 'rv_waiting'", RecyclerView.class);


        fragment.img_Thumb = Utils.findRequiredViewAsType(source, R.id.img_Thumb, "field 'img_Thumb'", ImageView.class);
        fragment.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
        fragment.tv_Artist = Utils.findRequiredViewAsType(source, R.id.tv_Artist, "field 'tv_Artist'", TextView.class);
        fragment.progressDownload = Utils.findRequiredViewAsType(source, R.id.progressDownload, "field 'progressDownload'", RoundCornerProgressBar.class);

        fragment.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);

        // The raw View is fetched first so the same instance can be cast into the ImageView field,
        // kept in btnStopView and given the listener.
        View btnStop = Utils.findRequiredView(source, R.id.btnStop, "field 'btnStop' and method 'onClick'");
        fragment.btnStop = Utils.castView(btnStop, R.id.btnStop, "field 'btnStop'", ImageView.class);
        btnStopView = btnStop;
        // DebouncingOnClickListener ignores further taps until the current one's handling is
        // re-enabled on the main thread, so a quick double tap reaches onClick once.
        btnStop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });


        View btnPauseResume = Utils.findRequiredView(source, R.id.btnPauseResume, "field 'btnPauseResume' and method 'onClick'");
        fragment.btnPauseResume = Utils.castView(btnPauseResume, R.id.btnPauseResume, "field 'btnPauseResume'", ImageView.class);
        btnPauseResumeView = btnPauseResume;
        btnPauseResume.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });


        fragment.root_download = Utils.findRequiredViewAsType(source, R.id.root_download, "field 'root_download'", FrameLayout.class);
        fragment.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", AVLoadingIndicatorView.class);

        View btnRestart = Utils.findRequiredView(source, R.id.btnRestart, "field 'btnRestart' and method 'onClick'");
        // Restart is cast to TextView, unlike the ImageView stop and pause/resume buttons, so the
        // layout must declare it as a text view.
        fragment.btnRestart = Utils.castView(btnRestart, R.id.btnRestart, "field 'btnRestart'", TextView.class);
        btnRestartView = btnRestart;
        btnRestart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        fragment.tv_no_process = Utils.findRequiredViewAsType(source, R.id.tv_no_process, "field 'tv_no_process'", TextView.class);
        fragment.native_view = Utils.findRequiredViewAsType(source, R.id.native_view, "field 'native_view'", TemplateView.class);
        // btnOpenFolder is bound only as a field, and no click listener is set on it here.
        fragment.btnOpenFolder = Utils.findRequiredViewAsType(source, R.id.btnOpenFolder, "field 'btnOpenFolder'", TextView.class);
        fragment.tvPath = Utils.findRequiredViewAsType(source, R.id.tvPath, "field 'tvPath'", TextView.class);
    }

    @Override
    public void unbind() {
    }


    /**
     * Holds one of the three clickable views, assigned in the constructor alongside its listener.
     */
    public View btnStopView;


    public View btnPauseResumeView;


    public View btnRestartView;

}

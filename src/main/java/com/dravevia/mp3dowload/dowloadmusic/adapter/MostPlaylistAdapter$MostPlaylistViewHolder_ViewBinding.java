/*
 * Binds a playlist cell's shaped thumbnail and name views to the holder by id and type.
 * ButterKnife fails the binding if a view is missing or of another class.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.google.android.material.imageview.ShapeableImageView;

public class MostPlaylistAdapter$MostPlaylistViewHolder_ViewBinding implements Unbinder {
    public MostPlaylistAdapter$MostPlaylistViewHolder_ViewBinding(MostPlaylistAdapter.MostPlaylistViewHolder target, View source) {
        target.imgThumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'imgThumb'", ShapeableImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

    /**
     * Leaves both holder fields set; nothing is released.
     */
    @Override
    public void unbind() {
    }
}

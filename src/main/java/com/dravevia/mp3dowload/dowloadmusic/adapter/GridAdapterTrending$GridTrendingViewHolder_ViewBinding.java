/*
 * Binds the three views of a trending grid cell to the holder's fields by looking each one up in
 * the item view by id and type. ButterKnife fails the binding if a view is missing or of another
 * class.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevia.mp3dowload.dowloadmusic.R;

public class GridAdapterTrending$GridTrendingViewHolder_ViewBinding implements Unbinder {
    public GridAdapterTrending$GridTrendingViewHolder_ViewBinding(GridAdapterTrending.GridTrendingViewHolder target, View source) {
        target.mThumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mThumb'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    }

    /**
     * Leaves the holder's view fields set; nothing is released here.
     */
    @Override
    public void unbind() {
    }
}

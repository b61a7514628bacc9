/*
 * Fills the five view fields of a BillBoardArtistViewHolder from its row layout when
 * ButterKnife.bind runs in that holder's constructor.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.google.android.material.imageview.ShapeableImageView;

public class BillBoardArtistAdapter$BillBoardArtistViewHolder_ViewBinding implements Unbinder {

    /**
     * Each lookup throws at once, with a message naming the field, if the id is missing from the
     * layout or its view is not of the asked type. A layout change therefore fails here rather
     * than at first use.
     */
    public BillBoardArtistAdapter$BillBoardArtistViewHolder_ViewBinding(BillBoardArtistAdapter.BillBoardArtistViewHolder target, View source) {
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tvArtist, "field 'tvArtist'", TextView.class);
        target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumb'", ShapeableImageView.class);
        target.imgTrendUp = Utils.findRequiredViewAsType(source, R.id.imgTrendUp, "field 'imgTrendUp'", ImageView.class);
        target.tvWekOnTrend = Utils.findRequiredViewAsType(source, R.id.tvWekOnTrend, "field 'tvWekOnTrend'", TextView.class);
    }

    // no reference to the target is kept, so there is nothing to release
    @Override
    public void unbind() {
    }
}

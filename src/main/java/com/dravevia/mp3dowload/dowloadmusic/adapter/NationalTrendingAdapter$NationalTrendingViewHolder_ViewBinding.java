/*
 * Binds the nation label of a trending-region cell to the holder's tvNation field; ButterKnife
 * fails the binding if the view is missing or is not a TextView.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevia.mp3dowload.dowloadmusic.R;

public class NationalTrendingAdapter$NationalTrendingViewHolder_ViewBinding implements Unbinder {
    public NationalTrendingAdapter$NationalTrendingViewHolder_ViewBinding(NationalTrendingAdapter.NationalTrendingViewHolder target, View source) {
        target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}

/*
 * Binds the billboard artist list into the activity and turns taps on the back button into calls
 * of the activity's no-argument onClick(). Both ids must be present in the layout, or the
 * constructor throws.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.artistbillboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ArtistBillboardActivity_ViewBinding implements Unbinder {
    public ArtistBillboardActivity target;

    public View viewBtnBack;

    public ArtistBillboardActivity_ViewBinding(ArtistBillboardActivity target, View source) {
        this.target = target;

        target.rvArtist = Utils.findRequiredViewAsType(source, R.id.rvArtist, "field 'rvArtist'", RecyclerView.class);
        View view;
        // The back button is looked up only to attach the listener. It is not stored on the
        // activity, and the clicked view is not passed on.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}

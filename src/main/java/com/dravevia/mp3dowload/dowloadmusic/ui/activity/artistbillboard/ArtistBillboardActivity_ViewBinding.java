package com.dravevia.mp3dowload.dowloadmusic.ui.activity.artistbillboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ArtistBillboardActivity_ViewBinding implements Unbinder {
    public ArtistBillboardActivity target;

    public View viewBtnBack;

    public ArtistBillboardActivity_ViewBinding(ArtistBillboardActivity target, View source) {
        this.target = target;

        target.rvArtist = Utils.findRequiredViewAsType(source, 2131364004, "field 'rvArtist'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, 2131361921, "method 'onClick'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }
}

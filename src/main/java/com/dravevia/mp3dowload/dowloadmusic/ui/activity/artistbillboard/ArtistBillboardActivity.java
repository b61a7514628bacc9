/*
 * Shows the full artist chart, received as the DATA_BILLBOARD extra, in a vertical list. Tapping
 * an artist opens CategoryActivity, which then searches by that artist's name.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.artistbillboard;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.adapter.BillBoardArtistAdapter;
import com.dravevia.mp3dowload.dowloadmusic.base.BaseActivity;
import com.dravevia.mp3dowload.dowloadmusic.model.BillBoardArtist;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.category.CategoryActivity;

import java.util.ArrayList;

/**
 * The whole BillBoard artist chart (HomeFragment shows only the top 6).
 */
public class ArtistBillboardActivity extends BaseActivity implements BillBoardArtistAdapter.OnBillBoardItemClickListener {
    @BindView(R.id.rvArtist) public RecyclerView rvArtist;
    public BillBoardArtistAdapter artistAdapter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_billboard);
        ButterKnife.bind(this);

        artistAdapter = new BillBoardArtistAdapter(this, this, 1);
        // The list arrives as a Serializable extra; when it is absent, the adapter stays empty
        // instead of failing.
        ArrayList<BillBoardArtist> artists = (ArrayList<BillBoardArtist>) getIntent().getSerializableExtra("DATA_BILLBOARD");
        if (artists != null) {
            artistAdapter.artists.addAll(artists);
        }
        rvArtist.setHasFixedSize(true);
        rvArtist.setLayoutManager(new LinearLayoutManager(this));
        rvArtist.setAdapter(artistAdapter);
    }

    /**
     * Back-button handler that behaves like the system Back.
     */
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onItemClick(BillBoardArtist billBoardArtist) {
        // BillBoardArtist is Serializable, so it goes under DATA_ARTIST, the key CategoryActivity
        // checks first to choose artist mode.
        startActivity(new Intent(this, CategoryActivity.class).putExtra("DATA_ARTIST", billBoardArtist));
    }
}

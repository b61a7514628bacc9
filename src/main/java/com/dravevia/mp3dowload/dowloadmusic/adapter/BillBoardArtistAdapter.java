/*
 * Backs a ranked chart list of BillBoardArtist entries: each row shows a 1-based rank, the display
 * name, a weeks-on-chart line, a trend icon and a thumbnail loaded by Glide from the artwork URL.
 * The mode given to the constructor decides whether only the first six entries show (mode 0) or
 * all of them. Callers fill the public artists list directly. A tap passes the row's
 * BillBoardArtist to the OnBillBoardItemClickListener, and ButterKnife fills the holder's views.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.model.BillBoardArtist;
import com.google.android.material.imageview.ShapeableImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class BillBoardArtistAdapter extends RecyclerView.Adapter {
    /**
     * Callers fill this list directly; nothing here calls notifyDataSetChanged, so changes show
     * only after the caller notifies the adapter.
     */
    public ArrayList<BillBoardArtist> artists = new ArrayList<>();
    public Context context;
    public int mode = 0;
    public BillBoardArtistAdapter(Context context, OnBillBoardItemClickListener listener,int mode) {
        this.mode = mode;
        this.context = context;
        this.listener = listener;
    }
    public OnBillBoardItemClickListener listener;

    public interface OnBillBoardItemClickListener {
        public void onItemClick(BillBoardArtist billBoardArtist);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_billboard_artist, parent, false);
        return new BillBoardArtistViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BillBoardArtistViewHolder viewHolder = (BillBoardArtistViewHolder) holder;
        BillBoardArtist billBoardArtist = artists.get(position);
        // The rank is the position plus one, so the first row shows 1.
        viewHolder.tvNumber.setText(String.valueOf(position+1));
        viewHolder.tvArtist.setText(billBoardArtist.getDisplay_name());
        viewHolder.tvWekOnTrend.setText(""+billBoardArtist.getWeeks_on_chart()+" "+context.getString(R.string.free_week_on_trend));
        // rank_diff values 1, 2 and 3 pick the up, down and reentry drawables.
        if (billBoardArtist.getRank_diff() == 1) {
            viewHolder.imgTrendUp.setImageResource(R.drawable.shape_ic_up_trend);
        } else if (billBoardArtist.getRank_diff() == 2) {
            viewHolder.imgTrendUp.setImageResource(R.drawable.shape_ic_down_trend);
        } else if (billBoardArtist.getRank_diff() == 3) {
            viewHolder.imgTrendUp.setImageResource(R.drawable.png_ic_reentry);

        } else {
            viewHolder.imgTrendUp.setImageDrawable(null); // a recycled row shows no other artist's trend
        }
        // The artwork string is parsed into a URL first. If it cannot be parsed, any Glide request
        // still bound to this recycled view is cleared, so it cannot later overwrite the fallback
        // artist icon set below.
        try {
            String strUrl = billBoardArtist.getArtwork_url_small();
            URL url =new URL(strUrl);
            // The artist icon stays as the placeholder until the artwork arrives.
            Glide.with(context).asDrawable().load(url).placeholder(R.drawable.png_ic_artist).into(viewHolder.imgThumb);
        } catch (MalformedURLException e) {
            Glide.with(context).clear(viewHolder.imgThumb);
            viewHolder.imgThumb.setImageResource(R.drawable.png_ic_artist);
        }
        // The first five rows each get their own rank colour, and row 5 onward uses black.
        if (position == 0) {
            viewHolder.tvNumber.setTextColor(Color.parseColor("#fa8334"));
        } else if (position == 1) {
            viewHolder.tvNumber.setTextColor(Color.parseColor("#2cb016"));
        } else if (position == 2) {
            viewHolder.tvNumber.setTextColor(Color.parseColor("#ffe882"));
        } else if (position == 3) {
            viewHolder.tvNumber.setTextColor(Color.parseColor("#388697"));
        } else if (position == 4) {
            viewHolder.tvNumber.setTextColor(Color.parseColor("#271033"));
        } else {
            viewHolder.tvNumber.setTextColor(Color.parseColor("#000000"));
        }
        // The listener is called without a null check, so the constructor must receive one.
        viewHolder.itemView.setOnClickListener(view -> listener.onItemClick(billBoardArtist));
    }

    @Override
    public int getItemCount() {
        // Mode 0 caps the count at six: with 10 artists it returns 6, with 4 it returns 4. Any
        // other mode shows all entries.
        if (mode == 0)
            return Math.min(artists.size(), 6);
        else
            return artists.size();

    }

    public class BillBoardArtistViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNumber)
        public TextView tvNumber;
        @BindView(R.id.tvArtist)
        public TextView tvArtist;
        @BindView(R.id.imgThumb)
        public ShapeableImageView imgThumb;
        @BindView(R.id.imgTrendUp)
        public ImageView imgTrendUp;
        @BindView(R.id.tvWekOnTrend)
        public TextView tvWekOnTrend;

        public BillBoardArtistViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

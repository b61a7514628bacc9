/*
 * Shows a row of locale names and highlights the selected one. A tap records its position and
 * passes the locale and that position to the listener. Highlighting happens only in
 * onBindViewHolder, which compares each cell's position with selectedPosition.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.model.LocaleLanguage;

import java.util.ArrayList;

public class NationalTrendingAdapter extends RecyclerView.Adapter {
    public Context context;
    public OnNationClickListener listener;
    public ArrayList<LocaleLanguage> locales;
    /**
     * Starts at 0, so the first locale is highlighted until a tap or an outside write changes it.
     * The click itself does not notify, so the old and new cells change colour only when they are
     * next bound.
     */
    public int selectedPosition;

    public NationalTrendingAdapter(Context context, ArrayList<LocaleLanguage> locales, OnNationClickListener listener) {
        this.context = context;
        this.locales = locales;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return locales.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NationalTrendingViewHolder nationalTrendingViewHolder = (NationalTrendingViewHolder) holder;
        LocaleLanguage locale = locales.get(position);
        nationalTrendingViewHolder.tvNation.setText(locale.name);
        nationalTrendingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the listener runs, so a listener that calls notifyDataSetChanged
                // sees the new selection drawn.
                selectedPosition = position;
                if (listener != null) {
                    listener.onNationClick(locales.get(position), position);
                }
            }
        });

        // Both branches set the text colour and the background, so a recycled cell never keeps the
        // other state's look.
        if (selectedPosition == position) {
            nationalTrendingViewHolder.tvNation.setTextColor(Color.WHITE);
            nationalTrendingViewHolder.tvNation.setBackgroundResource(R.drawable.shape_border_playerview);
        } else {
            nationalTrendingViewHolder.tvNation.setTextColor(Color.parseColor("#79797a"));
            nationalTrendingViewHolder.tvNation.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_national, parent, false);
        NationalTrendingViewHolder nationalTrendingViewHolder = new NationalTrendingViewHolder(view);
        return nationalTrendingViewHolder;
    }

    public class NationalTrendingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNation)
        public TextView tvNation;

        public NationalTrendingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnNationClickListener {
        /**
         * Receives the tapped LocaleLanguage and its index in locales.
         */
        void onNationClick(LocaleLanguage locale, int position);
    }
}

/*
 * Shows locales by name in a spinner: getView fills the closed spinner and getDropDownView fills
 * each row of the open list. The drop-down marks the row whose index equals the position field.
 * The owner must set position to the chosen index; it starts at 0, so the first locale is marked
 * until then.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.model.LocaleLanguage;

import java.util.ArrayList;

/** Countries of the trending chart in the home spinner; the selected one is highlighted. */
public class SpinnerTrendingAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<LocaleLanguage> locales;
    public OnSpinnerItemListener listener;
    /**
     * Index of the highlighted drop-down row; nothing in this class changes it.
     */
    public int position;

    public SpinnerTrendingAdapter(Context context, ArrayList<LocaleLanguage> locales, OnSpinnerItemListener listener) {
        this.context = context;
        this.locales = locales;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return locales.size();
    }

    @Override
    public Object getItem(int i) {
        return locales.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(locales.get(i).name);
        return convertView;
    }

    @Override
    public View getDropDownView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        TextView tvNation = (TextView) convertView.findViewById(android.R.id.text1);
        tvNation.setText(locales.get(i).name);
        // Both branches set text colour and background because a recycled convertView may still
        // carry another row's highlight. For example, with position 2, row 2 turns white on the
        // border drawable and every other row turns grey on a transparent background.
        if (position == i) {
            tvNation.setTextColor(Color.WHITE);
            tvNation.setBackgroundResource(R.drawable.shape_border_playerview);
        } else {
            tvNation.setTextColor(Color.parseColor("#79797a"));
            tvNation.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }

    public interface OnSpinnerItemListener {
        void onItemSelected(LocaleLanguage currentItem);
    }
}

/*
 * Feeds a list of strings to a spinner through ArrayAdapter, using the platform's simple spinner
 * layouts for the closed view and the drop-down. The names field keeps a reference to the same
 * list.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** Equalizer preset names shown in the preset spinner. */
public class SpinnerAdapter extends ArrayAdapter<String> {
    public Context context;
    public ArrayList<String> names;

    public SpinnerAdapter(Context context, ArrayList<String> names) {
        super(context, android.R.layout.simple_spinner_item, names);
        this.context = context;
        this.names = names;
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}

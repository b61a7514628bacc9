/*
 * Gives access to the equalizer preset table. getPresets reads every row into CustomPreset objects
 * sorted by the IS_CUSTOM flag and then by id; getPresetNames and getCustomPresets derive from
 * that read. insertPreset and updatePreset write a preset's name and five band levels. Each method
 * gets its database from the helper itself, so open need not be called first.
 */
package com.dravevia.mp3dowload.dowloadmusic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravevia.mp3dowload.dowloadmusic.model.CustomPreset;

import java.util.ArrayList;

import static com.dravevia.mp3dowload.dowloadmusic.database.EqualizerSqliteHelper.*;

/**
 * Reads and writes the equalizer presets, in the order built-ins, user presets, Custom.
 */
public class EqualizerDao {
    public EqualizerSqliteHelper helper;
    public SQLiteDatabase database;

    public EqualizerDao(EqualizerSqliteHelper helper) {
        this.helper = helper;
    }

    public void open() {
        database = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    public ArrayList<CustomPreset> getPresets() {
        ArrayList<CustomPreset> presets = new ArrayList<>();
        database = helper.getReadableDatabase();
        // Rows with IS_CUSTOM 0 come first in insertion order, then the Custom row flagged 1. For
        // example, ten built-ins, one user preset and Custom give the built-ins indexes 0 to 9,
        // the user preset 10 and Custom 11.
        try (Cursor cursor = database.query(PRESET_TABLE, null, null, null, null, null, IS_CUSTOM + " ASC, " + ID + " ASC")) {
            while (cursor.moveToNext()) {
                CustomPreset preset = new CustomPreset();
                preset.name = cursor.getString(cursor.getColumnIndexOrThrow(NAME));
                preset.band1 = cursor.getInt(cursor.getColumnIndexOrThrow(BAND1));
                preset.band2 = cursor.getInt(cursor.getColumnIndexOrThrow(BAND2));
                preset.band3 = cursor.getInt(cursor.getColumnIndexOrThrow(BAND3));
                preset.band4 = cursor.getInt(cursor.getColumnIndexOrThrow(BAND4));
                preset.band5 = cursor.getInt(cursor.getColumnIndexOrThrow(BAND5));
                presets.add(preset);
            }
        }
        return presets;
    }

    public ArrayList<CustomPreset> getCustomPresets() {
        // Returns the same full list, built-ins and Custom included.
        return getPresets();
    }

    public ArrayList<String> getPresetNames() {
        ArrayList<String> names = new ArrayList<>();
        for (CustomPreset preset : getPresets()) {
            names.add(preset.name);
        }
        return names;
    }

    /** Adds a user preset (it sorts just before Custom); returns -1 when the name exists. */
    public long insertPreset(CustomPreset preset) {
        database = helper.getWritableDatabase();
        return database.insert(PRESET_TABLE, null, toValues(preset));
    }

    /** Stores the bands of the preset with this name; returns -1 when there is none. */
    public long updatePreset(CustomPreset preset) {
        database = helper.getWritableDatabase();
        int rows = database.update(PRESET_TABLE, toValues(preset), NAME + " = ?", new String[]{preset.name});
        // update returns 0 when no name matched; mapping that to -1 gives callers the same failure
        // value insert uses.
        return rows > 0 ? rows : -1;
    }

    /**
     * IS_CUSTOM is left out, so an inserted preset takes the column default 0 and an update never
     * changes a row's flag.
     */
    private ContentValues toValues(CustomPreset preset) {
        ContentValues values = new ContentValues();
        values.put(NAME, preset.name);
        values.put(BAND1, preset.band1);
        values.put(BAND2, preset.band2);
        values.put(BAND3, preset.band3);
        values.put(BAND4, preset.band4);
        values.put(BAND5, preset.band5);
        return values;
    }
}
